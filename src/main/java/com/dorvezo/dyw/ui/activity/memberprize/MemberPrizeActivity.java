/*
 * Shows member prizes on two swipeable tabs. Each tab is a PrizeFragment: the first is built with
 * type 1 and the second with type 2, in the same order as the titles array that labels the tabs.
 * Each fragment loads and shows its own list through its own presenter. The activity's own list
 * and dialog callbacks do nothing.
 */
package com.dorvezo.dyw.ui.activity.memberprize;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.MemberPrizeContract;
import com.dorvezo.dyw.model.bean.MemberPrizeListBean;
import com.dorvezo.dyw.presenter.activity.MemberPrizePresenterImpl;
import com.dorvezo.dyw.ui.activity.activedetail.FixedPagerAdapter;
import com.dorvezo.dyw.ui.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberPrizeActivity extends BaseViewActivity<MemberPrizeContract.Presenter>
        implements MemberPrizeContract.View {
    private String[] titles = {"未领取", "已领取"};
    @BindView(R.id.tab_activemanage_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_activemanage)
    ViewPager mViewPager;
    private List<Fragment> mFragments;
    private FixedPagerAdapter mAdapter;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    @Override
    protected MemberPrizeContract.Presenter initPresenter() {
        return new MemberPrizePresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_member_prize;
    }

    @Override
    protected void initView() {
        // The TabLayout's first child is cast to the LinearLayout that holds the tab views.
        // SHOW_DIVIDER_MIDDLE draws the divider drawable only between tabs, inset by 25 px at each
        // end.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(25);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tablayout_divider_vetical));

        mAdapter = new FixedPagerAdapter(getSupportFragmentManager());
        mAdapter.setTitles(titles);
        mFragments = new ArrayList<>();
        // Page index matches the title index, so titles[0] labels the type 1 page and titles[1]
        // labels the type 2 page.
        mFragments.add(new PrizeFragment(1));
        mFragments.add(new PrizeFragment(2));

        mAdapter.setFragments(mFragments);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With a limit of 2, the other page is never torn down when the user swipes, so both
        // fragments keep their loaded lists.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        // This runs after setAdapter because the tabs are created from the adapter's page titles.
        // Called earlier, no tabs would be filled in.
        mTabLayout.setupWithViewPager(mViewPager);
        titleLayout.setTitle("会员奖品");
    }

    /**
     * Left empty; prize results are handled by each PrizeFragment.
     */
    @Override
    public void showPrizeList(List<MemberPrizeListBean> beans) {

    }

    @Override
    public void showConfirmReceiveResult() {

    }

    @Override
    public void showNoMemberDialog() {

    }

    @Override
    public void stopRefresh() {

    }
}
