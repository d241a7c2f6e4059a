/*
 * Base for MVP fragments. The presenter is built once per fragment instance in onCreateView and
 * detached in onDestroy. Loading-dialog calls go to the hosting BaseViewActivity, while toasts and
 * finishing use the fragment's own context and activity.
 */
package com.dorvezo.dyw.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvezo.dyw.ui.widget.SelectAmountDialog;

/**
 * MVP Fragment 基类：在 initView 之前创建并绑定 Presenter，BaseView 的方法交给宿主 Activity。
 */
public abstract class BaseViewFragment<A extends BaseActivity, P extends BaseContract.BasePresenter> extends BaseFragment<A> implements BaseContract.BaseView {
    protected P mPresenter;

    protected abstract P initPresenter();

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check keeps the existing presenter when the view is recreated for the same
        // fragment, for example on returning from the back stack.
        if (mPresenter == null) {
            mPresenter = initPresenter();
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    private BaseViewActivity host() {
        // Null when detached or hosted by another activity type; the dialog methods then do
        // nothing.
        return getActivity() instanceof BaseViewActivity ? (BaseViewActivity) getActivity() : null;
    }

    @Override
    public void showLoadingDialog() {
        if (host() != null) {
            host().showLoadingDialog();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (host() != null) {
            host().dismissLoadingDialog();
        }
    }

    @Override
    public void showToast(String msg) {
        // getContext is null once the fragment is detached, and in that case the toast is dropped.
        Context context = getContext();
        if (context != null) {
            com.dorvezo.dyw.utils.ToastUtils.showToast(context, msg);
        }
    }

    @Override
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void showSelectAmountDialog(int amount, SelectAmountDialog.OnClickListener listener) {
        SelectAmountDialog dialog = new SelectAmountDialog(getActivity(), amount);
        dialog.setListener(listener);
        dialog.show();
    }
}
