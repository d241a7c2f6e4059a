/*
 * Sets up the sales report screen: three tabs labelled daily, weekly and monthly, each backed by a
 * SellReportFragment given the matching index, plus a vertical goods list fed by
 * ReportGoodsItemAdapter. initView wires the tabs to the pager, the presenter comes from
 * initPresenter, and showSoldReport is the view callback that receives a report result.
 */
package com.dorvezo.dyw.ui.activity.sell.report;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.SellReportContract;
import com.dorvezo.dyw.model.bean.SoldReportResult;
import com.dorvezo.dyw.presenter.activity.SellReportContractPresenterImpl;
import com.dorvezo.dyw.ui.activity.activedetail.FixedPagerAdapter;
import com.dorvezo.dyw.ui.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class SellReportActivity extends BaseViewActivity<SellReportContract.Presenter> implements SellReportContract.View{

    @BindView(R.id.tv_before)
    TextView tvBefore;
    @BindView(R.id.tv_after)
    TextView tvAfter;
    @BindView(R.id.tv_report_date)
    TextView tvReportDate;
    @BindView(R.id.tv_amount_collect)
    TextView tvAmountCollect;
    @BindView(R.id.tv_amount_receiver)
    TextView tvAmountReceiver;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tab_activemanage_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_activemanage)
    ViewPager mViewPager;
    /**
     * Tab labels daily, weekly and monthly; their order matches the 0, 1, 2 arguments given to the
     * fragments below.
     */
    private String[] titles = {"日报", "周报", "月报"};
    private List<Fragment> mFragments;
    private FixedPagerAdapter mAdapter;
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.activity_sell_report;
    }
    @Override
    protected void initView() {
        // A TabLayout's first child is its internal strip holding the tab views, so the dividers
        // set here appear between tabs, inset 25 px top and bottom.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(25);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tablayout_divider_vetical));
        mAdapter = new FixedPagerAdapter(getSupportFragmentManager());
        mAdapter.setTitles(titles);
        mFragments = new ArrayList<>();
        mFragments.add(new SellReportFragment(0));
        mFragments.add(new SellReportFragment(1));
        mFragments.add(new SellReportFragment(2));
        mAdapter.setFragments(mFragments);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 3 exceeds the two other pages, so all three report fragments stay alive while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);
        // Builds one tab per pager page, titled from the adapter's page titles, and keeps tab
        // selection and swiping in step.
        mTabLayout.setupWithViewPager(mViewPager);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ReportGoodsItemAdapter adapter = new ReportGoodsItemAdapter(this);
        recyclerView.setAdapter(adapter);
        titleLayout.setTitle("销售报表");
    }
    @Override
    protected SellReportContract.Presenter initPresenter() {
        return new SellReportContractPresenterImpl();
    }

    @Override
    public void showSoldReport(SoldReportResult result) {
    }
}
