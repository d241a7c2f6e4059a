/*
 * Builds the data bank's tabbed page: a title bar, a fixed-mode TabLayout with vertical dividers
 * between tabs, and a ViewPager holding six child fragments, one per title. onCreateView inflates
 * and styles the views, then initData fills a FixedPagerAdapter with the titles and fragments and
 * links the tabs to the pager.
 */
package com.dorvezo.dyw.ui.activity.databank;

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

public class DataBankMainFragment extends Fragment {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private FixedPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    /**
     * Order matters: index i is both the tab label and the argument given to the i-th fragment in
     * initData.
     */
    private String[] titles = {"VI资料", "视频", "音频", "图文", "案例", "其他"};

    private TitleLayout titleLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_databankmain, container, false);

        mTabLayout = view.findViewById(R.id.tab_databank_layout);
        mViewPager = view.findViewById(R.id.vp_databank);

        titleLayout = view.findViewById(R.id.activity_titleLayout);
        titleLayout.setTitle("资料库");
        // The first child of a TabLayout is the strip that holds the tab views, so the dividers
        // are set on it; the padding of 25 is in pixels.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(25);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tablayout_divider_vetical));
        initData();
        return view;
    }

    private void initData() {
        mAdapter = new FixedPagerAdapter(getChildFragmentManager());
        mAdapter.setTitles(titles);
        mFragments = new ArrayList<>();
        mFragments.add(DataVIFragment.newInstance(titles[0]));
        mFragments.add(DataVideoFragment.newInstance(titles[1]));
        mFragments.add(DataVoiceFragment.newInstance(titles[2]));
        mFragments.add(DataImageFragment.newInstance(titles[3]));
        mFragments.add(DataCaseFragment.newInstance(titles[4]));
        mFragments.add(DataOtherFragment.newInstance(titles[5]));
        mAdapter.setFragments(mFragments);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter must be set
        // on the pager first.
        mTabLayout.setupWithViewPager(mViewPager);

    }

}
