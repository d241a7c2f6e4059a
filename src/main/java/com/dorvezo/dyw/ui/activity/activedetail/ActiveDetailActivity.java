/*
 * Shows the details of one activity as tabs in a ViewPager. initView reads act_id, list_type,
 * toDatabank, is_survey and survey_link from the launching Intent, adds dividers between the tabs
 * and then builds the pages in initData. A list_type of "0" gives two tabs, basic info and data,
 * while any other value gives three, with the applicant list in the middle. onActivityResult
 * passes picker and camera results on to the data fragment only while the data tab is showing.
 */
package com.dorvezo.dyw.ui.activity.activedetail;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.ActiveDetailContract;
import com.dorvezo.dyw.presenter.activity.ActiveDetailPresenterImpl;
import com.dorvezo.dyw.ui.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class ActiveDetailActivity extends BaseViewActivity<ActiveDetailContract.Presenter> implements ActiveDetailContract.View {


    @BindView(R.id.activity_titleLayout)
    TitleLayout activityTitleLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private FixedPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    /**
     * The index of each title matches the position of its fragment in mFragments.
     */
    private String[] titles1 = new String[]{"基本信息", "报名信息", "活动资料"};
    private String[] titles0 = new String[]{"基本信息", "活动资料"};
    private ActiveBasicDataFragment activeBasicDataFragment;
    private ActiveDataFragment activeDataFragment;
    private ApplicantListFragment applicantListFragment;

    private int act_id;
    private String list_type;
    private int is_survey;
    private String survey_link="";
    private int toDatabank = 0;   // 0-默认 1传递成果到活动资料页面  2传递成果到报名页面

    @Override
    protected int getLayout() {
        return R.layout.fragment_activity;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        act_id = intent.getIntExtra("act_id", 0);
        list_type = getIntent().getStringExtra("list_type");
        toDatabank = getIntent().getIntExtra("toDatabank", 0);
        is_survey = getIntent().getIntExtra("is_survey", 0);
        survey_link = getIntent().getStringExtra("survey_link");
        activityTitleLayout.setTitle("活动详情");
        // The cast relies on the first child of TabLayout being the LinearLayout that holds the
        // tab views, so the dividers appear between tabs.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(25);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tablayout_divider_vetical));
        // initData is called here, after the extras are read, because it depends on list_type,
        // act_id and the survey values.
        initData();
    }

    @Override
    protected void initData() {
        mAdapter = new FixedPagerAdapter(getSupportFragmentManager());
        mFragments = new ArrayList<>();
        // list_type must be non-null here. "0" builds two pages, and any other value builds three.
        if (list_type.equals("0")){
            mAdapter.setTitles(titles0);
            activeBasicDataFragment = ActiveBasicDataFragment.newInstance(titles0[0], act_id, list_type,is_survey,survey_link);
            activeDataFragment = ActiveDataFragment.newInstance(titles0[1], act_id, list_type);
            mFragments.add(activeBasicDataFragment);
            mFragments.add(activeDataFragment);
        }else {
            mAdapter.setTitles(titles1);
            activeBasicDataFragment = ActiveBasicDataFragment.newInstance(titles1[0], act_id, list_type, is_survey,survey_link);
            applicantListFragment = ApplicantListFragment.newInstance(titles1[1], act_id);
            activeDataFragment = ActiveDataFragment.newInstance(titles1[2], act_id, list_type);
            mFragments.add(activeBasicDataFragment);
            mFragments.add(applicantListFragment);
            mFragments.add(activeDataFragment);
        }
        mAdapter.setFragments(mFragments);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewpager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // With list_type "0" and toDatabank 1, page 1 is the data tab; with list_type "1" and
        // toDatabank 2, page 1 is the applicant tab. Any other combination stays on page 0.
        if (list_type.equals("0") && toDatabank == 1) {
            viewpager.setCurrentItem(1);
            mAdapter.notifyDataSetChanged();
        }else if (list_type.equals("1") && toDatabank == 2){
            viewpager.setCurrentItem(1);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected ActiveDetailContract.Presenter initPresenter() {
        return new ActiveDetailPresenterImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data tab is page 1 when list_type is "0" and page 2 when it is "1". For example,
        // with list_type "1" and page 1 (applicants) showing, the result is not forwarded.
        switch (viewpager.getCurrentItem()) {
            case 0:
                break;
            case 1:
                if (list_type.equals("0")) {
                    activeDataFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 2:
                if (list_type.equals("1")) {
                    activeDataFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }
}
