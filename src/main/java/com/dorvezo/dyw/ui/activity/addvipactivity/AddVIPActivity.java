/*
 * Runs a two-tab screen for adding or editing a customer's or member's details: one tab for basic
 * information and one for a first plan. Intent extras pick add or edit mode and customer or member
 * wording. They also supply the CustomerDetailBean that both fragments receive. Activity results
 * go to the fragment whose tab is showing.
 */
package com.dorvezo.dyw.ui.activity.addvipactivity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.AddVipContract;
import com.dorvezo.dyw.model.bean.CustomerDetailBean;
import com.dorvezo.dyw.presenter.activity.AddVipPresenterImpl;
import com.dorvezo.dyw.ui.adapter.AddVIPAdapter;
import com.dorvezo.dyw.ui.widget.TitleLayout;

public class AddVIPActivity extends BaseViewActivity<AddVipContract.Presenter> implements AddVipContract.View {

    public static final int ADD_CUSTOMER_INFO = 0x00;
    public static final int CHANGE_CUSTOMER_INFO = 0x01;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;

    private AddVIPFragment addVIPFragment;
    private AddTraetPlanFragment addTraetPlanFragment;
    private AddVIPAdapter addVIPAdapter;
    private int fromType;//==0表示添加会员，其他表示修改资料
    private int userType;//==0表示添加会员，==1表示添加顾客


    @Override
    protected AddVipContract.Presenter initPresenter() {
        return new AddVipPresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_vip;
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        // ADD_CUSTOMER_INFO (0) is also the default for userType, so a missing userType extra
        // gives the member wording.
        fromType = intent.getIntExtra("fromType", ADD_CUSTOMER_INFO);
        userType = intent.getIntExtra("userType", ADD_CUSTOMER_INFO);
        // Any fromType other than 0 counts as edit mode; only a userType of exactly 1 gives
        // customer titles, and any other value gives member titles.
        if (fromType == ADD_CUSTOMER_INFO)
            titleLayout.setTitle(userType == 1 ? "添加顾客" : "添加会员");
        else {
            if (userType == 1)
                titleLayout.setTitle("修改顾客资料");
            else
                titleLayout.setTitle("修改会员资料");
        }
        // The same bean goes to both fragments; fromType goes only to the second.
        CustomerDetailBean customerDetailBean = (CustomerDetailBean) intent.getSerializableExtra("customerInfoBean");
        addVIPFragment = AddVIPFragment.getInstance(customerDetailBean);
        addTraetPlanFragment = AddTraetPlanFragment.getInstance(customerDetailBean, fromType, null);
        addVIPAdapter = new AddVIPAdapter(getSupportFragmentManager());
        addVIPAdapter.addFragment(addVIPFragment,userType==1?"顾客基本信息":"会员基本信息");
        addVIPAdapter.addFragment(addTraetPlanFragment, "首次调理方案");
        // ViewPager raises limits below 1 to its default of 1, so the other tab stays alive
        // anyway.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(addVIPAdapter);

        // Child 0 of a TabLayout is the strip holding the tab views; dividers are drawn only
        // between tabs.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(25);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tablayout_divider_vetical));
        // Tabs are built from the adapter's page titles, so this follows setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Page 0 is the info fragment; any other index goes to the plan fragment.
        if (viewPager.getCurrentItem() == 0)
            addVIPFragment.onActivityResult(requestCode, resultCode, data);
        else
            addTraetPlanFragment.onActivityResult(requestCode, resultCode, data);
    }


}
