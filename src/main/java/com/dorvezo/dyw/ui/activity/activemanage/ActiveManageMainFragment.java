/*
 * Builds the two-tab activity-management page: a title bar, a tab strip with dividers, and a
 * ViewPager. initData puts the self tab and the company tab into a FixedPagerAdapter and links the
 * tabs to the pager. onCreateView has to find the views before it calls initData, because initData
 * uses mTabLayout and mViewPager.
 */
package com.dorvezo.dyw.ui.activity.activemanage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.activity.activedetail.FixedPagerAdapter;
import com.dorvezo.dyw.ui.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class ActiveManageMainFragment extends Fragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private FixedPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    private TitleLayout titleLayout;
    /**
     * Order matters: index 0 labels ActiveSelfFragment and index 1 labels ActiveCompanyFragment,
     * matching the order in which they are added to mFragments.
     */
    private String[] titles = {"自己发布的活动", "公司发布的活动"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activemanage, container, false);
        mTabLayout = view.findViewById(R.id.tab_activemanage_layout);
        mViewPager = view.findViewById(R.id.vp_activemanage);
        titleLayout = view.findViewById(R.id.activity_titleLayout);
        titleLayout.setTitle("活动管理");
        // The first child of a TabLayout is its tab strip, a LinearLayout. Dividers go between
        // tabs only, with 25 px of padding at each end.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(25);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tablayout_divider_vetical));
        initData();
        return view;

    }

    private void initData() {
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        mAdapter = new FixedPagerAdapter(getChildFragmentManager());
        mAdapter.setTitles(titles);
        mFragments = new ArrayList<>();
        mFragments.add(ActiveSelfFragment.newInstance(titles[0]));
        mFragments.add(ActiveCompanyFragment.newInstance(titles[1]));
        mAdapter.setFragments(mFragments);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setAdapter(mAdapter);
        // Called after the pager has its adapter, so the tabs are created from the adapter's pages
        // and titles.
        mTabLayout.setupWithViewPager(mViewPager);

    }
}
