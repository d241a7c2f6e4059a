/*
 * Shows a purchase record screen with four tabs: a TabLayout over a ViewPager whose pages are four
 * lazily loaded fragments, one per order state. initView styles the tab strip and creates the
 * fragments in the same order as the titles array, so tab i always shows fragment i. It then hands
 * both to a FixedPagerAdapter and binds the tabs to the pager. A page's data is requested only
 * when that page becomes selected, by calling its fragment's onLazyInitData.
 */
package com.dorvezo.dyw.ui.activity.purchase.record;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseLazyLoadFragment;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.PurchaseRecordContract;
import com.dorvezo.dyw.model.bean.PurchaseCancelOrderResult;
import com.dorvezo.dyw.model.bean.PurchaseConfirmOrderResult;
import com.dorvezo.dyw.model.bean.PurchaseGetUploadImageResult;
import com.dorvezo.dyw.model.bean.PurchaseRecordDetailResult;
import com.dorvezo.dyw.model.bean.PurchaseRecordListResult;
import com.dorvezo.dyw.model.bean.PurchaseUploadImageResult;
import com.dorvezo.dyw.presenter.activity.PurchaseRecordPresenterImpl;
import com.dorvezo.dyw.ui.activity.activedetail.FixedPagerAdapter;
import com.dorvezo.dyw.ui.activity.purchase.record.fragment.PurchaseRecordDelieveredFragment;
import com.dorvezo.dyw.ui.activity.purchase.record.fragment.PurchaseRecordDoneFragment;
import com.dorvezo.dyw.ui.activity.purchase.record.fragment.PurchaseRecordObligationFragment;
import com.dorvezo.dyw.ui.activity.purchase.record.fragment.PurchaseRecordToBeShippedFragment;
import com.dorvezo.dyw.ui.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class PurchaseRecordActivity extends BaseViewActivity<PurchaseRecordContract.Presenter> implements PurchaseRecordContract.View{

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private FixedPagerAdapter mAdapter;
    /**
     * Typed as BaseLazyLoadFragment so the page listener can call onLazyInitData; its order is the
     * page order.
     */
    private List<BaseLazyLoadFragment> mFragments;
    /**
     * Holds the same fragment objects as mFragments, typed as plain Fragment for the adapter,
     * because a List<BaseLazyLoadFragment> cannot be passed where a List<Fragment> is expected.
     */
    private List<Fragment> fragments;
    /**
     * Tab labels by index; they must stay in the same order as the fragments added in initView.
     */
    private String[] titles = {
            "待付款", "待发货", "已发货", "已完成"
    };
    private TitleLayout titleLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_purchase_record;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tab_activemanage_layout);
        mViewPager = findViewById(R.id.vp_activemanage);
        titleLayout = findViewById(R.id.activity_titleLayout);
        titleLayout.setTitle("进货记录");

        // The TabLayout's first child is the strip that holds the tab views, so dividers set on it
        // are drawn between tabs; the divider padding of 25 is in pixels.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(25);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tablayout_divider_vetical));

        mAdapter = new FixedPagerAdapter(getSupportFragmentManager());
        mAdapter.setTitles(titles);
        mFragments = new ArrayList<>();
        fragments = new ArrayList<>();
        mFragments.add(new PurchaseRecordObligationFragment());
        mFragments.add(new PurchaseRecordToBeShippedFragment());
        mFragments.add(new PurchaseRecordDelieveredFragment());
        mFragments.add(new PurchaseRecordDoneFragment());
        // Copies references, not fragments, so both lists point at the same four instances.
        fragments.addAll(mFragments);
        mAdapter.setFragments(fragments);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setAdapter(mAdapter);
        // With four pages, a limit of 4 covers every other page from any position, so once created
        // no fragment is torn down when the user switches tabs.
        mViewPager.setOffscreenPageLimit(4);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 切换到某页时才加载该页数据
                mFragments.get(position).onLazyInitData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Creates one tab per adapter page and keeps tab selection and pager position in sync in
        // both directions.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void showRecordList(List<PurchaseRecordListResult> list) {

    }

    @Override
    public void showRecordDetail(PurchaseRecordDetailResult result) {

    }

    @Override
    public void showConfirmOrderResult(PurchaseConfirmOrderResult result) {

    }

    @Override
    public void showCancelOrderResult(PurchaseCancelOrderResult result) {

    }

    @Override
    public void showUploadImageResult(PurchaseUploadImageResult result) {

    }

    @Override
    public void showGetUploadImageResult(PurchaseGetUploadImageResult result) {

    }

    @Override
    protected PurchaseRecordContract.Presenter initPresenter() {
        // A new presenter per activity instance, returned to BaseViewActivity, which stores it.
        return new PurchaseRecordPresenterImpl();
    }
}
