/*
 * Builds the membership service screen: it sets the title, adds dividers between tabs, and fills a
 * view pager with two fixed pages, the not-yet-experienced list and the experienced list. Views
 * are bound in onCreateView and unbound in onDestroyView. initData is called only after binding
 * because it uses the bound tab layout and pager.
 */
package com.dorvezo.dyw.ui.activity.membershipservice;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.activity.activedetail.FixedPagerAdapter;
import com.dorvezo.dyw.ui.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberShipServiceMainFragment extends Fragment {

    @BindView(R.id.activity_titleLayout)
    TitleLayout activityTitleLayout;
    /**
     * Holds the binding created in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.tab_membershipservice_layout)
    TabLayout tabMembershipserviceLayout;
    @BindView(R.id.vp_membershipservice)
    ViewPager vpMembershipservice;
    private FixedPagerAdapter mAdapter;
    /**
     * Used both as the tab labels and as the argument passed to each page's newInstance; the order
     * must match mFragments.
     */
    private String[] titles = {"未体验", "已体验"};
    private List<Fragment> mFragments;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_membershipservicemain, container, false);
        unbinder = ButterKnife.bind(this, view);

        activityTitleLayout.setTitle("会员服务");

        // The TabLayout's first child is the strip that holds the tab views, so the divider
        // settings are applied to it.
        LinearLayout linearLayout = (LinearLayout) tabMembershipserviceLayout.getChildAt(0);
        //显示中间分割线，并设置分割线两端的padding
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(25);
        //添加分割线Drawable
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tablayout_divider_vetical));
        initData();

        return view;
    }

    private void initData() {
        // Uses the child fragment manager so the pages belong to this fragment.
        mAdapter = new FixedPagerAdapter(getChildFragmentManager());
        mAdapter.setTitles(titles);
        mFragments = new ArrayList<>();
        mFragments.add(MemberShipUnExpFragment.newInstance(titles[0]));
        mFragments.add(MemberShipExpFragment.newInstance(titles[1]));

        mAdapter.setFragments(mFragments);

        //设置模式
        tabMembershipserviceLayout.setTabMode(TabLayout.MODE_FIXED);
        vpMembershipservice.setAdapter(mAdapter);
        // This creates the tabs from the adapter's titles, so it must come after setAdapter.
        tabMembershipserviceLayout.setupWithViewPager(vpMembershipservice);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }
}
