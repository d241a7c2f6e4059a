// Small stand-in for FlowLayout (com.zhy.view.flowlayout, not served by any registry), written for this project from its call sites: only the members the app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Makes one tag view per item for a {@link TagFlowLayout} and holds the preselected positions. */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    /** Positions selected when the layout (re)builds its tags. */
    final Set<Integer> mCheckedPosList = new HashSet<>();
    /** Set by the layout that shows this adapter: rebuilds its tags. */
    Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** Replaces the selected positions (a copy of set) and rebuilds the tags. */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    /** Rebuilds the tags from the data and the selected positions. */
    public void notifyDataChanged() {
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag at position becomes selected. */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag at position stops being selected. */
    public void unSelected(int position, View view) {
    }
}
