/*
 * Lists customers or member archives, chosen by the integer "type" extra, in a RecyclerView with a
 * letter side bar for jumping to a row. Each onResume reloads the full list through the presenter
 * unless isScreen is 1. A result from ScreeningActivity fills params with sex, time, symptom and
 * age filters, sets isScreen to 1 and queries. showContructs resets isScreen to 0 after each
 * result, so the next resume shows the whole list again. Tapping a row opens customer detail or
 * the member archive for its id, and the search bar opens SearchCustomerActivity.
 */
package com.dorvezo.dyw.ui.activity.customerinfo;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.CustomerInfoContract;
import com.dorvezo.dyw.model.bean.CustomerInfoBean;
import com.dorvezo.dyw.model.bean.ScreeningBean;
import com.dorvezo.dyw.presenter.activity.CustomerInfoPresenterImpl;
import com.dorvezo.dyw.ui.activity.screening.ScreeningActivity;
import com.dorvezo.dyw.ui.activity.viparchives.VipArchiveActivity;
import com.dorvezo.dyw.ui.adapter.CustomerInfosAdapter;
import com.dorvezo.dyw.ui.widget.SlideBar;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.ActivityUtils;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Describe:顾客资料
 */
public class CustomerInfoActivity extends BaseViewActivity<CustomerInfoContract.Presenter> implements CustomerInfoContract.View, SlideBar.OnTouchLetterChangeListenner, CustomerInfosAdapter.OnItemClickListener {


    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.ll_search)
    LinearLayout etSearch;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.slidebar)
    SlideBar slideBar;
    @BindView(R.id.tv_remind)
    TextView tv_remind;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    private CustomerInfosAdapter customerInfosAdapter;
    /**
     * Runs the delayed hiding of the letter reminder; showLetter clears its queue on each new
     * touch so an earlier hide cannot blank a letter that is still shown.
     */
    private Handler handler = new Handler();
    /**
     * Request code for ScreeningActivity, checked in onActivityResult so that only screening
     * results rebuild the query.
     */
    private int SCREEN_REQUEST_CODE = 100;
    /**
     * With type 0 no user_type is put into params and no title is set, so the search is sent with
     * an empty map.
     */
    private int type = 0;//0：默认无数据加载；1:加载顾客资料；2：加载会员档案
    /**
     * Set to 1 only in onActivityResult and back to 0 in showContructs and onClickItem; while it
     * is 1, onResume skips the full reload and an empty result shows a toast instead of the
     * no-data text.
     */
    private int isScreen = 0;//判断是否筛选过
    /**
     * Shared by onResume and onActivityResult; each clears it before rebuilding, so keys from one
     * query never leak into the other.
     */
    HashMap<String, String> params = new HashMap<>();
    /**
     * Kept after a screening so the next launch of ScreeningActivity receives it as
     * "lastScreening".
     */
    private ScreeningBean screeningBean;//筛选条件

    @Override
    protected int getLayout() {
        return R.layout.activity_customer_info;
    }

    @Override
    protected void initView() {

        customerInfosAdapter = new CustomerInfosAdapter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(customerInfosAdapter);
        customerInfosAdapter.setOnItemClickListener(this);

        slideBar.setOnTouchLetterChangeListenner(this);
    }

    @Override
    protected void initData() {
        super.initData();
        //获取加载类型
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When returning from ScreeningActivity, onActivityResult runs before onResume, so
        // isScreen is already 1 here and the screening query is not overwritten by a full reload.
        if (isScreen == 0) {
            //加载所有数据
            // A screening's sex, time, symptom and age keys are dropped, so only user_type is sent.
            params.clear();
            if (type == 1) {
                //顾客资料
                titleLayout.setTitle("顾客资料");
                params.put("user_type", "1");
            } else if (type == 2) {
                //会员档案
                params.put("user_type", "2");
                titleLayout.setTitle("会员档案");
            }
            // The token is read from shared preferences with "" as the default when none is
            // stored.
            mPresenter.searchCustomers(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);
        }
    }

    @Override
    protected CustomerInfoContract.Presenter initPresenter() {
        return new CustomerInfoPresenterImpl();
    }

    @Override
    public void showContructs(CustomerInfoBean customerInfoBeans) {
        // A null list or a num of 0 both count as empty.
        if (customerInfoBeans.getList() == null || customerInfoBeans.getNum() == 0) {
            if (isScreen == 0) {
                //无数据
                tv_no_data.setVisibility(View.VISIBLE);
                if (type == 1) {
                    //顾客资料
                    tv_no_data.setText("暂无顾客记录");
                } else if (type == 2) {
                    //会员档案
                    tv_no_data.setText("暂无会员记录");
                }
            } else {
                //筛选结果为空，提示对应文字
                showToast("没有符合筛选条件的对象");
            }
            // Passing null clears the rows, so an empty screening result does not leave the
            // earlier list on screen.
            customerInfosAdapter.upData(null);
        } else {
            tv_no_data.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            customerInfosAdapter.upData(customerInfoBeans.getList());
        }
        // Resetting here means a later resume, such as after returning from search, reloads the
        // full list.
        isScreen = 0;
    }

    @OnClick({R.id.tv_choose, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose:
                //筛选
                Intent intent = new Intent(this, ScreeningActivity.class);
                // Passing the last screening lets the screening page start from the previous
                // choices.
                if (screeningBean != null) {
                    intent.putExtra("lastScreening", screeningBean);
                }
                startActivityForResult(intent, SCREEN_REQUEST_CODE);
                break;
            case R.id.ll_search:
                //搜索
                ActivityUtils.newIntent(SearchCustomerActivity.class).putExtra(type, "type").startActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("onActivityResult执行");
        // Any other result code, such as a cancel, leaves params, screeningBean and isScreen
        // unchanged.
        if (requestCode == SCREEN_REQUEST_CODE && resultCode == 200) {
            //页面获取筛选选择结果
            screeningBean = (ScreeningBean) data.getSerializableExtra("screeningBean");
            if (screeningBean != null) {

                params.clear();

                Logger.e("获取筛选结果：" + screeningBean.toString());

                //type，1是顾客资料、2是会员档案
                if (type == 1) {
                    //顾客资料
                    params.put("user_type", "1");
                } else if (type == 2) {
                    //会员档案
                    params.put("user_type", "2");
                }

                //这里固定不用了
                params.put("name", "");

                //设置性别筛选
                String sex = "";
                // Boy and girl give "1,2", boy alone "1", girl alone "2", and neither leaves "".
                if (screeningBean.isCheckedBoy() && screeningBean.isCheckedGril()) {
                    sex = "1,2";
                } else if (screeningBean.isCheckedBoy()) {
                    sex += "1";
                } else if (screeningBean.isCheckedGril()) {
                    sex += "2";
                }
                params.put("sex", sex);

                //筛选时间
                params.put("begin_time", screeningBean.getStartTime() + "");//开始时间
                params.put("end_time", screeningBean.getEndTime() + "");//结束时间


                //筛选症状
                String treats = "";
                // Symptom ids are joined with commas in set iteration order, e.g. {3, 5} builds
                // "3,5," and the trailing comma is cut to give "3,5".
                Set<Integer> selectTreats = screeningBean.getSelectTreats();
                StringBuffer sb = new StringBuffer();
                for (int dex : selectTreats) {
                    sb.append(dex + ",");
                }
                // Trimming only when the set is non-empty keeps an empty selection as "" instead
                // of calling substring on an empty buffer.
                if (selectTreats.size() > 0) {
                    treats = sb.substring(0, sb.length() - 1);
                }
                params.put("symptom", treats);

                //筛选年龄
                String ages = "";
                // Only the age map's keys are sent, for example keys "20" and "30" give "20,30";
                // the map's values are ignored.
                Map<String, String> selectAges = screeningBean.getSelectAges();
                for (String key : selectAges.keySet()) {
                    ages += key + ",";
                }
                if (selectAges.size() > 0) {
                    ages = ages.substring(0, ages.length() - 1);
                }
                params.put("age", ages);

                isScreen = 1;//调用筛选接口后设为1，不再默认查询所有数据
                mPresenter.searchCustomers(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);
            }
        }
    }

    @Override
    public void onTouchLetterChange(boolean isTouch, String letter) {
        //展示对应字母
        showLetter(isTouch, letter);
        //指向对应位置
        int positionByLetter = customerInfosAdapter.getPositionByLetter(letter);
        // Scrolls to the position the adapter reports for the touched letter.
        recycler.smoothScrollToPosition(positionByLetter);

    }

    public void showLetter(boolean isTouch, String letter) {
        // While touching, the letter is shown and any pending hide is cancelled. On release, the
        // reminder hides after 1000 ms.
        if (isTouch) {
            tv_remind.setVisibility(View.VISIBLE);
            //清空所有未响应的任务
            handler.removeCallbacksAndMessages(null);
            tv_remind.setText(letter);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_remind.setVisibility(View.INVISIBLE);
                }
            }, 1000);
        }
    }

    @Override
    public void onClickItem(CustomerInfoBean.CustomerInfo customerInfoBean) {
        isScreen = 0;//跳转其他界面后，回到当前界面，除非调用筛选接口，否则不再展示筛选结果
        // Type 0 opens nothing.
        if (type == 1) {
            //顾客资料,跳转顾客详情,
            Intent intent = new Intent(this, CustomerDetailActivity.class);
            intent.putExtra("user_id", customerInfoBean.getId());
            startActivity(intent);
        } else if (type == 2) {
            //会员档案,跳转到会员档案
            Intent intent = new Intent(this, VipArchiveActivity.class);
            intent.putExtra("user_id", customerInfoBean.getId());
            startActivity(intent);
        }
    }

}
