/*
 * Holds rows for a RecyclerView that uses one layout for every row. Subclasses supply the layout
 * id and bind each row through SuperViewHolder, and each list method sends the matching change
 * notification.
 */
package com.dorvezo.dyw.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表 Adapter 基类：持有数据列表 mDataList，每行用 getLayoutId() 的布局，由子类在 onBindItemHolder 中绑定。
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected List<T> mDataList = new ArrayList<>();
    private final LayoutInflater mInflater;

    public ListBaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new SuperViewHolder(mInflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Returns the live list, so changes made through it need the caller to notify the adapter.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Replaces all rows with the given list.
     */
    public void setDataList(Collection<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends rows after the current ones.
     */
    public void addAll(Collection<T> list) {
        // Example: with 3 rows, appending 2 notifies an insert of 2 items at position 3; an empty
        // list makes addAll return false and sends nothing.
        int start = mDataList.size();
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
