/*
 * Shows a member's archive as four tabbed fragments for the user_id from the starting intent. Each
 * fragment is added both to the pager adapter and to a parallel list, in the same order, so a page
 * index maps to one fragment. Choosing a page tells that fragment to load its data lazily.
 * Activity results are forwarded only to the fragment on the current page.
 */
package com.dorvezo.dyw.ui.activity.viparchives;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseLazyLoadFragment;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.VipArchivesContract;
import com.dorvezo.dyw.model.bean.CustomerDetailBean;
import com.dorvezo.dyw.presenter.activity.VipArchivesPresenterImpl;
import com.dorvezo.dyw.ui.activity.customerinfo.CustomerDetailFragment;
import com.dorvezo.dyw.ui.adapter.AddVIPAdapter;
import com.dorvezo.dyw.ui.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class VipArchiveActivity extends BaseViewActivity<VipArchivesContract.Presenter> implements VipArchivesContract.View{

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private AddVIPAdapter customerAdapter;
    private CustomerDetailFragment vipDetailFragment;
    private VipArchiveToningFragment toningFragment;
    private VipArchiveRecordFragment recordFragment;
    private VipArchiveDataFragment dataFragment;

    /**
     * Same order as the pages added to customerAdapter. onPageSelected relies on this to map a
     * position to its fragment.
     */
    List<BaseLazyLoadFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_vip_archives;
    }

    @Override
    protected void initView() {
        titleLayout.setTitle("会员档案");
        String user_id = getIntent().getStringExtra("user_id");

        // All four fragments receive the same user_id taken from the launching intent.
        vipDetailFragment=CustomerDetailFragment.getInstance(user_id,2);
        toningFragment=VipArchiveToningFragment.getInstance(user_id);
        recordFragment=VipArchiveRecordFragment.getInstance(user_id);
        dataFragment=VipArchiveDataFragment.getInstance(user_id);

        customerAdapter = new AddVIPAdapter(getSupportFragmentManager());
        customerAdapter.addFragment(vipDetailFragment,"基本信息");
        customerAdapter.addFragment(toningFragment,"调理方案");
        customerAdapter.addFragment(recordFragment,"调理记录");
        customerAdapter.addFragment(dataFragment,"调理资料 ");

        fragments.add(vipDetailFragment);
        fragments.add(toningFragment);
        fragments.add(recordFragment);
        fragments.add(dataFragment);
        // With an offscreen limit of 3 and four pages, the pager keeps every page's fragment alive
        // instead of recreating it when swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(customerAdapter);

        //设置tablayout分隔线
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(25);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tablayout_divider_vetical));

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each time a page becomes selected, its fragment's lazy load is triggered.
                fragments.get(position).onLazyInitData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected VipArchivesContract.Presenter initPresenter() {
        return new VipArchivesPresenterImpl();
    }

    /**
     * Returns whatever the basic-info fragment currently holds; the activity keeps no copy of its
     * own.
     */
    public CustomerDetailBean getUserInfo(){
        return vipDetailFragment.getCustomerDetailBean();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment on the visible page gets the result. The case numbers follow the order
        // in which the pages were added.
        switch (viewPager.getCurrentItem()){
            case 0:
                vipDetailFragment.onActivityResult(requestCode,resultCode,data);
                break;
            case 1:
                toningFragment.onActivityResult(requestCode,resultCode,data);
                break;
            case 2:
                recordFragment.onActivityResult(requestCode,resultCode,data);
                break;
            case 3:
                dataFragment.onActivityResult(requestCode,resultCode,data);
                break;
        }
    }

}
