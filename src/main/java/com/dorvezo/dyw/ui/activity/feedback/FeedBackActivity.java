/*
 * Lets the user type feedback, submit it through the feedback presenter, and open the list of
 * earlier feedback. A click on submit rejects blank input, then passes the stored login token and
 * a map holding the content to the presenter. showSubmitFeedBackResult shows a toast and closes
 * the screen three seconds later. The list callback of the shared contract is left empty here,
 * because MyFeedBackActivity shows the list.
 */
package com.dorvezo.dyw.ui.activity.feedback;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.FeedBackContract;
import com.dorvezo.dyw.model.bean.MyFeedBackResult;
import com.dorvezo.dyw.presenter.activity.FeedbackPresenterImpl;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class FeedBackActivity extends BaseViewActivity<FeedBackContract.Presenter> implements FeedBackContract.View {
    @BindView(R.id.tv_myfeedback)
    TextView tvMyfeedback;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_active_submit)
    TextView btnActiveSubmit;
    @BindView(R.id.fl_bottom_area)
    FrameLayout flBottomArea;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected FeedBackContract.Presenter initPresenter() {
        return new FeedbackPresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        // The title and button texts are set in code, and the bottom area is made visible here.
        tvTitle.setText("意见反馈");
        btnActiveSubmit.setText("提交");
        flBottomArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubmitFeedBackResult() {
        ToastUtils.showLongToast(FeedBackActivity.this,"提交成功，感谢您的宝贵意见");
        // The Handler is created on the UI thread, so finish runs there 3000 ms after the toast,
        // which leaves time to read it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },3000);
    }

    @Override
    public void showMyFeedBackList(List<MyFeedBackResult> myFeedBackResults) {

    }

    @OnClick({R.id.iv_back, R.id.tv_myfeedback, R.id.btn_active_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_myfeedback:
                Intent intent = new Intent(this, MyFeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_active_submit:
                // Only blank input counts as empty: "   " is rejected, but " ok " passes and is
                // sent untrimmed below.
                if (TextUtils.isEmpty(etFeedback.getText().toString().trim())){
                    ToastUtils.showLongToast(FeedBackActivity.this,"请输入您的宝贵意见");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("content", etFeedback.getText().toString());
                // The token is read from shared preferences with an empty default, so with no
                // stored login an empty token is sent.
                mPresenter.submitFeedBackInfo(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);
                break;
        }
    }
}
