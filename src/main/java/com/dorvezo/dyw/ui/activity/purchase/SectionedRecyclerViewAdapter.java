/*
 * Flattens groups into one RecyclerView list. Subclasses report the group count, each group's item
 * count and whether it has a footer. getItemCount adds up the rows, and locate walks the groups to
 * turn a flat position into a group, a row kind and an index. The create and bind callbacks then
 * dispatch on that kind. Counts must not change between getItemCount and the calls that use
 * positions, or locate runs past the last group.
 */
package com.dorvezo.dyw.ui.activity.purchase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 分组列表 Adapter：每组依次为一个组头 H、若干条目 VH、可选的组尾 F。
 * 子类给出组数、每组条目数和是否有组尾，并创建、绑定三种 ViewHolder。
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Negative, so they stay apart from any non-negative type. onCreateViewHolder treats every
     * value other than header and footer as an item.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    protected Context mContext;

    public SectionedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            // One header, the group's items and an optional footer per group. A group of 2 items
            // with a footer plus a group of 1 item without one gives 4 + 2 = 6 rows.
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        return count;
    }

    /**
     * Maps an adapter position to {section, view type, position within the section}.
     */
    private int[] locate(int position) {
        // Walks the groups in order, so one lookup costs time linear in the group count. With the
        // groups above, position 4 passes group 0's header, 2 items and footer and lands on group
        // 1's header. Position 5 gives group 1, item 0.
        for (int s = 0; s < getSectionCount(); s++) {
            if (position == 0) {
                return new int[]{s, TYPE_SECTION_HEADER, 0};
            }
            position--;
            int items = getItemCountForSection(s);
            if (position < items) {
                return new int[]{s, TYPE_ITEM, position};
            }
            position -= items;
            if (hasFooterInSection(s)) {
                if (position == 0) {
                    return new int[]{s, TYPE_SECTION_FOOTER, 0};
                }
                position--;
            }
        }
        // Reached only for a position at or past getItemCount, such as 6 in that example.
        throw new IndexOutOfBoundsException("No row at this position");
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * The unchecked casts hold only if each create callback returns the holder type that matches
     * its row kind.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // locate runs again here instead of reusing getItemViewType's result, so each bound row
        // walks the groups twice.
        int[] at = locate(position);
        if (at[1] == TYPE_SECTION_HEADER) {
            onBindSectionHeaderViewHolder((H) holder, at[0]);
        } else if (at[1] == TYPE_SECTION_FOOTER) {
            onBindSectionFooterViewHolder((F) holder, at[0]);
        } else {
            onBindItemViewHolder((VH) holder, at[0], at[2]);
        }
    }
}
