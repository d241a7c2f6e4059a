/*
 * First step of the forgot-password and change-password flows: it checks the phone number and SMS
 * code, plus the old password in change mode, through the presenter, then opens
 * ChangePasswordNextActivity with the account and code. The "needOldPassword" extra picks the
 * mode: 1 locks the phone field to the passed-in number and shows the old-password field, while 0,
 * the default, is forgot-password mode. A 60-second TimeCount drives the resend button countdown
 * and starts only after the presenter reports the SMS as sent. When the next screen returns result
 * 570 for request 569, this screen finishes as well.
 */
package com.dorvezo.dyw.ui.activity.changepassword;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.ChangePasswordContract;
import com.dorvezo.dyw.presenter.activity.ChangePasswordPresenterImpl;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.RegexHelper;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.ToastUtils;

import java.util.HashMap;

/**
 * 忘记密码、修改密码第一步
 */
public class ChangePasswordActivity extends BaseViewActivity<ChangePasswordContract.Presenter> implements ChangePasswordContract.View {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    /**
     * Created in initView with the looper of that thread; sendSmsFail posts its button reset
     * through it.
     */
    protected Handler handler;
    @BindView(R.id.tv_tel)
    EditText tvTel;
    @BindView(R.id.et_identify_code)
    EditText etIdentifyCode;
    @BindView(R.id.tv_send_identify_code)
    TextView tvSendIdentifyCode;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;

    /**
     * 1 selects change-password mode and 0 forgot-password mode; read from the intent in initView
     * with 0 as the default.
     */
    private int needOldPassword = 0;
    private String currentPhone;
    private TimeCount timeCount;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        needOldPassword = intent.getIntExtra("needOldPassword", 0);
        currentPhone = intent.getStringExtra("currentPhone");
        handler = new Handler();
        // 60000 ms in total with a tick every 1000 ms; it is created here but only started by
        // showSmsResult.
        timeCount = new TimeCount(60000, 1000);
        if (needOldPassword == 1) {
            tvTel.setText(currentPhone);
            tvTel.setEnabled(false);
            etOldPassword.setVisibility(View.VISIBLE);
            titleLayout.setTitle("修改密码");
        } else {
            titleLayout.setTitle("忘记密码");
        }
    }

    @Override
    protected ChangePasswordContract.Presenter initPresenter() {
        return new ChangePasswordPresenterImpl();
    }

    @OnClick({R.id.tv_send_identify_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_identify_code:
                // Sending checks only the phone format; the countdown is not started here but once
                // the server confirms the send.
                if (RegexHelper.isMobile(tvTel.getText().toString())) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("account", tvTel.getText().toString());
                    mPresenter.sendSms(map);
                } else {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                }
                break;
            case R.id.tv_submit:
                // Checks run nested in order: phone present, phone valid, code present, then the
                // old password in change mode; the first failure shows its own toast and nothing
                // is sent.
                if (tvTel.getText().length() > 0) {
                    if (RegexHelper.isMobile(tvTel.getText().toString())) {
                        if (etIdentifyCode.getText().length() > 0) {
                            // In change mode an empty old password ends the submit here, before
                            // any request is made.
                            if (needOldPassword == 1 && etOldPassword.getText().length() <= 0) {
                                ToastUtils.showToast(this, "请填写旧密码");
                                return;
                            }
                            if (needOldPassword == 0) {
                                //不用填写旧密码，只校验验证码
                                HashMap<String, String> map = new HashMap<>();
                                map.put("account", tvTel.getText().toString());
                                map.put("code", etIdentifyCode.getText().toString());
                                mPresenter.checkCode(map);
                            } else if (needOldPassword == 1) {
                                //校验验证码和旧密码，再进行下一步
                                HashMap<String, String> map = new HashMap<>();
                                map.put("account", tvTel.getText().toString());
                                map.put("code", etIdentifyCode.getText().toString());
                                map.put("old_password", etOldPassword.getText().toString());
                                // Change mode also sends the stored token along with the phone,
                                // code and old password.
                                mPresenter.checkCodeAndOldPassword(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
                            }
                        } else {
                            ToastUtils.showToast(this, "请填写验证码");
                        }
                    } else {
                        ToastUtils.showToast(this, "请填写正确的手机号");
                    }
                } else {
                    ToastUtils.showToast(this, "请填写手机号");
                }
                break;
        }
    }

    @Override
    public void showSmsResult() {
        // Because the timer starts only here, the button stays clickable until the send succeeds;
        // the first tick then disables it.
        timeCount.start();
        ToastUtils.showToast(this, "短信验证码已发送");
    }

    @Override
    public void sendSmsFail() {
        // Posting through handler runs the reset on the handler's looper thread, whichever thread
        // reports the failure.
        handler.post(new Runnable() {
            @Override
            public void run() {
                timeCount.cancel();
                tvSendIdentifyCode.setText("重新获取验证码");
                tvSendIdentifyCode.setClickable(true);
            }
        });
    }

    @Override
    public void showCheckCode() {
        // Forwards the phone and code as currently typed, because the next step sends them again
        // with the new password.
        Intent intent = new Intent(this, ChangePasswordNextActivity.class);
        intent.putExtra("account", tvTel.getText().toString());
        intent.putExtra("code", etIdentifyCode.getText().toString());
        // Request code 569 must match the check in onActivityResult for this screen to close
        // afterwards.
        startActivityForResult(intent, 569);
    }

    @Override
    public void showCheckCodeAndOldPassword() {
        Intent intent = new Intent(this, ChangePasswordNextActivity.class);
        intent.putExtra("account", tvTel.getText().toString());
        intent.putExtra("code", etIdentifyCode.getText().toString());
        startActivityForResult(intent, 569);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 570 from that request closes this screen; any other result, such as
        // RESULT_CANCELED from pressing back, keeps it open.
        if (requestCode == 569 && resultCode == 570) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would keep this closed screen and its views alive.
        timeCount.cancel();
        super.onDestroy();
    }

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs when the full 60 seconds have passed and restores the retry text and clickability.
         */
        @Override
        public void onFinish() {
            tvSendIdentifyCode.setText("重新获取验证码");
            tvSendIdentifyCode.setClickable(true);
        }

        /**
         * Disables the button on every tick and shows whole seconds left by integer division, e.g.
         * 45300 ms left shows "45s".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            tvSendIdentifyCode.setClickable(false);
            tvSendIdentifyCode.setText((millisUntilFinished / 1000) +
                    "s");
        }
    }
}
