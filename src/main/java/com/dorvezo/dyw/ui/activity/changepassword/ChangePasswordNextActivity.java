/*
 * Second step of the password flow: takes the account and verification code passed in by
 * ChangePasswordActivity, checks the new password locally, and sends it through the presenter's
 * resetPassword. After a successful reset it shows a long toast and, three seconds later, calls
 * the base class's onMultiLoginEvent via a Handler message.
 */
package com.dorvezo.dyw.ui.activity.changepassword;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.ChangePasswordNextContract;
import com.dorvezo.dyw.presenter.activity.ChangePasswordNextPresenterImpl;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.ToastUtils;

import java.util.HashMap;

/**
 * 忘记密码、修改密码第二步
 */
public class ChangePasswordNextActivity extends BaseViewActivity<ChangePasswordNextContract.Presenter> implements ChangePasswordNextContract.View {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Both are read from the intent extras in initView and sent unchanged with the new password.
     */
    private String account;
    private String code;

    /**
     * Every message reaching this handler triggers onMultiLoginEvent; its what value is not
     * examined.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            onMultiLoginEvent();
        };
    };

    @Override
    public void showResetPasswordResult() {
        ToastUtils.showLongToast(this, "新密码设置成功，请登录");
        // The 3000 ms delay keeps the toast on screen before onMultiLoginEvent runs.
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    protected ChangePasswordNextContract.Presenter initPresenter() {
        return new ChangePasswordNextPresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_password_2;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        account = intent.getStringExtra("account");
        code = intent.getStringExtra("code");
        titleLayout.setTitle("忘记密码");
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Checks stop at the first failure: new password present, length 6 to 20
                // inclusive, confirmation present, then an exact match. A 5- or 21-character
                // password fails the length check.
                if (etNewPassword.getText().toString().isEmpty()) {
                    ToastUtils.showLongToast(this, "请输入新密码");
                } else if (etNewPassword.getText().toString().length() < 6 || etNewPassword.getText().toString().length() > 20) {
                    ToastUtils.showLongToast(this, "密码不合法，长度6-20位");
                } else if (etConfirmPassword.getText().toString().isEmpty()) {
                    ToastUtils.showLongToast(this, "请再次输入新密码");
                } else if (!etConfirmPassword.getText().toString().equals(etNewPassword.getText().toString())) {
                    ToastUtils.showLongToast(this, "两次输入的密码不一致，请重新输入");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("account", account);
                    map.put("code", code);
                    map.put("password", etNewPassword.getText().toString());
                    // The confirmation is sent as well, although it has already been checked equal
                    // to the new password.
                    map.put("password_confirm", etConfirmPassword.getText().toString());
                    mPresenter.resetPassword(map);
                }
                break;
        }
    }
}
