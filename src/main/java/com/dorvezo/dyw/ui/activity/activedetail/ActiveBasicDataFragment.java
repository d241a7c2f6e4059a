/*
 * Shows the basic details of one activity and the buttons allowed by its state and by the list it
 * was opened from. The activity id, list type, survey flag and survey link come from the arguments
 * and are read in initView. onResume then asks the presenter for the data with the stored token,
 * and the presenter answers through showActiveBasicData, showFinishActiveResult or
 * showJoinCompanyActiveResult. showActiveBasicData keeps the result in mResult, which the edit
 * button hands to the edit screen; that button sits in a group that showActiveBasicData alone
 * makes visible.
 */
package com.dorvezo.dyw.ui.activity.activedetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.fragment.ActiveBasicDataFragmentContract;
import com.dorvezo.dyw.helper.TimeHelper;
import com.dorvezo.dyw.model.bean.ActiveBasicDataResult;
import com.dorvezo.dyw.presenter.fragment.ActiveBasicDataFragmentPresenterImpl;
import com.dorvezo.dyw.ui.activity.WebViewActivity;
import com.dorvezo.dyw.ui.activity.submitactive.SubmitActiveActivity;
import com.dorvezo.dyw.utils.DateUtil;
import com.dorvezo.dyw.utils.DialogTool;
import com.dorvezo.dyw.utils.HtmlUtil;
import com.dorvezo.dyw.utils.PhotoUtil;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.sendtion.xrichtext.RichTextView;

import java.util.HashMap;

import rx.Subscription;

public class ActiveBasicDataFragment extends BaseViewFragment<ActiveDetailActivity, ActiveBasicDataFragmentContract.Presenter>
        implements ActiveBasicDataFragmentContract.View {
    private static final String KEY = "EXTRA";
    @BindView(R.id.tv_active_name)
    TextView tvActiveName;
    @BindView(R.id.tv_active_time)
    TextView tvActiveTime;
    @BindView(R.id.tv_active_place)
    TextView tvActivePlace;
    @BindView(R.id.tv_active_content)
    RichTextView tvActiveContent;
    @BindView(R.id.iv_active_state)
    ImageView ivActiveState;
    @BindView(R.id.tv_change_active)
    TextView tvChangeActive;
    @BindView(R.id.tv_finish_active)
    TextView tvFinishActive;
    @BindView(R.id.btn_active_submit)
    TextView btnActiveSubmit;
    @BindView(R.id.ll_self_button)
    LinearLayout llSelfButton;
    @BindView(R.id.btn_active_submited)
    TextView btnActiveSubmited;
    @BindView(R.id.fl_company_button)
    FrameLayout flCompanyButton;
    @BindView(R.id.btn_active_not_submit)
    TextView btnActiveNotSubmit;
    @BindView(R.id.ll_submit_area)
    LinearLayout llSubmitArea;
    /**
     * Last result shown, handed whole to the edit screen as an intent extra.
     */
    private ActiveBasicDataResult mResult;
    /**
     * Read in initView from the arguments newInstance sets, so each instance keeps its own
     * activity, also when the system recreates it.
     */
    private int act_id;
    /**
     * In showActiveBasicData "0" leads to the join buttons and "1" to the own-activity buttons, or
     * to the finished state once the start time has passed.
     */
    private String list_type;
    /**
     * Only the value 1 shows the survey button beside the join area.
     */
    private int is_survey;
    private String survey_link;
    private String title;
    private Subscription subsLoading;

    @Override
    protected ActiveBasicDataFragmentContract.Presenter initPresenter() {
        return new ActiveBasicDataFragmentPresenterImpl();
    }

    /**
     * The extra, id, type, survey flag and link all go into the arguments bundle.
     */
    public static ActiveBasicDataFragment newInstance(String extra, int id, String type, int is_survey_p, String survey_link_p) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, extra);
        bundle.putInt("act_id", id);
        bundle.putString("list_type", type);
        bundle.putInt("is_survey", is_survey_p);
        bundle.putString("survey_link", survey_link_p);
        ActiveBasicDataFragment fragment = new ActiveBasicDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_activebaseinfo;
    }

    @Override
    protected void initView(View view) {
        // The fields come from getArguments here, so the fragment must be made through newInstance
        // or be given the same keys.
        act_id = getArguments().getInt("act_id");
        list_type = getArguments().getString("list_type");
        is_survey = getArguments().getInt("is_survey");
        survey_link = getArguments().getString("survey_link");
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> map = new HashMap<>();
        map.put("act_id", "" + act_id);
        mPresenter.getActiveBasicData(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    @Override
    protected void initData() {
    }


    @OnClick({R.id.tv_change_active, R.id.tv_finish_active, R.id.btn_active_submit, R.id.btn_active_not_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_active://编辑
                Intent intent = new Intent(getActivity(), SubmitActiveActivity.class);
                intent.putExtra("activebasicdataresult", mResult);
                startActivity(intent);
                break;
            case R.id.tv_finish_active://结束活动
                // Only option 1 sends the finish request; any other choice does nothing.
                DialogTool.showAlertDialogOptionSimple(getActivity(), "确定要结束活动吗？", "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                    @Override
                    protected void onClickOption(int position) {
                        switch (position) {
                            case 1:
                                HashMap<String, String> map = new HashMap<>();
                                map.put("act_id", "" + act_id);
                                mPresenter.finishActive(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
                                break;
                        }
                    }
                });
                break;
            case R.id.btn_active_submit://我要报名
                HashMap<String, String> joinMap = new HashMap<>();
                joinMap.put("act_id", "" + act_id);
                // The answer arrives in showJoinCompanyActiveResult, which swaps the join area for
                // the joined label without a refetch.
                mPresenter.jounCompanyActive(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), joinMap);
                break;
            case R.id.btn_active_not_submit://问卷调查
                // With no survey link the button does nothing.
                if (!TextUtils.isEmpty(survey_link)) {
                    WebViewActivity.start(getActivity(), "问卷调查", survey_link);
                }
                break;
        }
    }

    @Override
    public void showActiveBasicData(final ActiveBasicDataResult result) {
        // A null result leaves the screen as it was.
        if (result != null) {
            this.mResult = result;
            tvActiveName.setText(result.getName());
            tvActiveTime.setText(DateUtil.getStringDateFromMillisHanzi(result.getStart_time()));
            tvActivePlace.setText(result.getAddress());
            // The current time is compared directly with start_time, so the two are taken to be in
            // the same unit.
            long currentTime = TimeHelper.getStampInTenLength();
            // A refetch starts from the buttons hidden, as in the layout, so those of an earlier
            // state do not stay.
            llSelfButton.setVisibility(View.GONE);
            flCompanyButton.setVisibility(View.GONE);
            btnActiveSubmited.setVisibility(View.GONE);
            llSubmitArea.setVisibility(View.GONE);
            btnActiveNotSubmit.setVisibility(View.GONE);
            // is_close 0 counts as finished for every list; for list "1" a start time already
            // passed also counts as finished, and all buttons stay hidden.
            if (result.getIs_close() == 0 || (list_type.equals("1") && currentTime > result.getStart_time())) {//活动结束
                ivActiveState.setImageResource(R.drawable.icon_active_detail_state_finish);
            } else if (result.getIs_close() == 1 && currentTime < result.getStart_time()) {//活动未开始
                ivActiveState.setImageResource(R.drawable.icon_active_detail_unstart);
                if (list_type.equals("0")) {//我可以报名
                    flCompanyButton.setVisibility(View.VISIBLE);
                    if (result.getIs_join() == 1) {//已报名
                        btnActiveSubmited.setVisibility(View.VISIBLE);
                    } else {//未报名
                        llSubmitArea.setVisibility(View.VISIBLE);
                        if (is_survey == 1) {
                            btnActiveNotSubmit.setVisibility(View.VISIBLE);
                        }
                    }
                } else {//我的自建活动
                    llSelfButton.setVisibility(View.VISIBLE);
                }
            } else if (result.getIs_close() == 1 && currentTime >= result.getStart_time()) {//活动进行中
                if (list_type.equals("0")) {//我可以报名
                    flCompanyButton.setVisibility(View.VISIBLE);
                    ivActiveState.setImageResource(R.drawable.icon_active_detail_stateing);
                    if (result.getIs_join() == 1) {//已报名
                        btnActiveSubmited.setVisibility(View.VISIBLE);
                    } else {//未报名
                        llSubmitArea.setVisibility(View.VISIBLE);
                        if (is_survey == 1) {
                            btnActiveNotSubmit.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            //活动详情
            tvActiveContent.post(new Runnable() {
                @Override
                public void run() {
                    // The view is emptied before the description is drawn, so a refetch on resume
                    // does not add a second copy.
                    tvActiveContent.clearAllLayout();
                    PhotoUtil photoUtil = new PhotoUtil(getActivity());
                    // The description HTML is first changed by HtmlUtil, then rendered by
                    // PhotoUtil into the rich text view.
                    photoUtil.showDataSyncTextView(tvActiveContent, HtmlUtil.changeHtml(result.getDescription()));
                }
            });
        }
    }


    @Override
    public void showFinishActiveResult() {//活动结束
        // Updates the view in place, without a refetch: the state image turns to finished and the
        // own-activity buttons are hidden.
        ivActiveState.setImageResource(R.drawable.icon_active_detail_state_finish);
        llSelfButton.setVisibility(View.GONE);
    }

    @Override
    public void showJoinCompanyActiveResult() {//报名完成
        btnActiveSubmited.setVisibility(View.VISIBLE);
        llSubmitArea.setVisibility(View.GONE);
    }

}
