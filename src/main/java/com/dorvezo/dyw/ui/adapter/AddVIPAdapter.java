/*
 * Serves ViewPager pages from a list of fragments, each with its own tab title, in the order
 * addFragment was called.
 */
package com.dorvezo.dyw.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.dorvezo.dyw.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AddVIPAdapter extends FragmentPagerAdapter {

    List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    List<String> fragmentTitles = new ArrayList<String>();

    public AddVIPAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends the fragment and its title together, so index i in both lists describes the same
     * page, which getPageTitle relies on. It makes no notify call.
     */
    public void addFragment(BaseFragment fragment, String title) {
        fragments.add(fragment);
        fragmentTitles.add(title);
        Log.e("fragmentTitles.size",fragmentTitles.size()+"");
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentTitles.get(position);
    }
}
