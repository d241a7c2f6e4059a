/*
 * Base for MVP screens. The presenter from initPresenter is attached before super.onCreate and
 * detached in onDestroy, and the BaseView calls are served by this activity through a lazily built
 * progress dialog and ToastUtils. While the activity is started, it listens on the default
 * EventBus for MultiLoginEvent, which clears the stored token and restarts the task at
 * LoginActivity.
 */
package com.dorvezo.dyw.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorvezo.dyw.event.MultiLoginEvent;
import com.dorvezo.dyw.ui.activity.login.LoginActivity;
import com.dorvezo.dyw.ui.widget.SelectAmountDialog;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP 页面基类：在 BaseActivity 初始化界面之前创建并绑定 Presenter，实现 BaseView，
 * 前台时接收异地登录事件并回到登录页。
 */
public abstract class BaseViewActivity<P extends BaseContract.BasePresenter> extends BaseActivity implements BaseContract.BaseView {
    protected P mPresenter;
    private ProgressDialog loadingDialog;

    protected abstract P initPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initPresenter may return null; attach and detach both skip a null presenter.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the EventBus calls paired, so
        // only started activities react to a login-expired event.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is torn down, so no dialog window stays attached to it.
        dismissLoadingDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    protected Context getContext() {
        return this;
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        // The dialog is built once and reused; a finishing activity skips show, so no window is
        // added to a page on its way out.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    public void showSelectAmountDialog(int amount, SelectAmountDialog.OnClickListener listener) {
        SelectAmountDialog dialog = new SelectAmountDialog(this, amount);
        dialog.setListener(listener);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultiLoginEvent(MultiLoginEvent event) {
        showToast(event.getMsg());
        onMultiLoginEvent();
    }

    /**
     * 登录失效（异地登录或密码已修改）：清除 token，回到登录页。
     */
    public void onMultiLoginEvent() {
        SharedPreferencesHelper.setPrefString(this, "token", "");
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK drops every activity in the task, so Back from the login page
        // cannot return to a screen that needed the old token.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
