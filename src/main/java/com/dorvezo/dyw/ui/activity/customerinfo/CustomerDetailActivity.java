/*
 * Hosts two customer pages, details and treatment plan, in a tabbed pager for the user_id passed
 * in the launching intent. Each page is registered twice: once with the pager adapter under its
 * tab title, and once in fragments, so a page change can call onLazyInitData on the fragment at
 * the same index. The view-contract callbacks are left empty here, and the fragments show the
 * data. Results from launched screens are passed to whichever page is current.
 */
package com.dorvezo.dyw.ui.activity.customerinfo;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseLazyLoadFragment;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.CustomerDetailInfoContract;
import com.dorvezo.dyw.model.bean.CustomerDetailBean;
import com.dorvezo.dyw.model.bean.CustomerTreatBean;
import com.dorvezo.dyw.presenter.activity.CustomerDetailPresenterImpl;
import com.dorvezo.dyw.ui.adapter.AddVIPAdapter;
import com.dorvezo.dyw.ui.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailActivity extends BaseViewActivity<CustomerDetailInfoContract.Presenter> implements CustomerDetailInfoContract.View {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private CustomerDetailFragment customerDetailFragment;
    private CustomerTreatFragment customerTreatFragment;
    private AddVIPAdapter customerAdapter;
    /**
     * The index must match the order pages are added to customerAdapter, because onPageSelected
     * looks fragments up by pager position.
     */
    List<BaseLazyLoadFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected void initView() {
        titleLayout.setTitle("顾客资料");
        String user_id = getIntent().getStringExtra("user_id");
        // Type 1 makes the details page label its edit button for a customer rather than a member.
        customerDetailFragment = CustomerDetailFragment.getInstance(user_id, 1);
        customerTreatFragment = CustomerTreatFragment.getInstance(user_id);
        customerAdapter = new AddVIPAdapter(getSupportFragmentManager());
        customerAdapter.addFragment(customerDetailFragment, "基本信息");
        customerAdapter.addFragment(customerTreatFragment, "调理方案");
        fragments.add(customerDetailFragment);
        fragments.add(customerTreatFragment);
        // With only two pages, a limit of 1 keeps both fragments alive while either is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(customerAdapter);
        // Child 0 of the TabLayout is taken as the LinearLayout that holds the tabs. The divider
        // drawable goes only between tabs, with 25 px padding.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(25);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tablayout_divider_vetical));
        // Links the tabs to the pager once its adapter is set.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection calls onLazyInitData again, so returning to a page repeats its
                // load.
                fragments.get(position).onLazyInitData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override

    protected CustomerDetailInfoContract.Presenter initPresenter() {
        return new CustomerDetailPresenterImpl();
    }

    @Override
    public void showCustomerInfo(CustomerDetailBean customerInfoBean) {

    }

    @Override
    public void showCustomerFristTreat(CustomerTreatBean customerTreatBean) {

    }

    @Override
    public void appointmentSuccess() {

    }

    @Override
    public void changeStoreSuccess() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Page 0 is the details fragment and any other page is the treatment fragment. The request
        // code, result code and data are passed on unchanged.
        if (viewPager.getCurrentItem() == 0) {
            customerDetailFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            customerTreatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
