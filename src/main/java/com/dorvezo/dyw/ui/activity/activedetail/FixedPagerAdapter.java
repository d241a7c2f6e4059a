/*
 * Serves a fixed list of fragments to a ViewPager, with optional tab titles. The page count comes
 * from the fragment list, so set the fragments before attaching the adapter to a pager.
 */
package com.dorvezo.dyw.ui.activity.activedetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定页数的 Fragment 页面 Adapter：页面来自 setFragments，标签标题来自 setTitles。
 */
public class FixedPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    private List<? extends Fragment> mFragments = new ArrayList<>();

    public FixedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(String[] titles) {
        mTitles = titles;
    }

    /**
     * Does not call notifyDataSetChanged; a caller replacing pages on a pager that is already
     * attached has to call it.
     */
    public void setFragments(List<? extends Fragment> fragments) {
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional. With no titles, or fewer titles than pages (for example 2 titles
        // for 3 pages), the extra pages get null.
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
