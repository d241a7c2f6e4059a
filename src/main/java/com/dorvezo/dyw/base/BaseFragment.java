/*
 * Base for the app's fragments, built on the lazy-load fragment superclass. Setup runs onAttach
 * (context, activity, tag), then onCreateView (inflate getLayout or use an empty FrameLayout),
 * then onViewCreated (ButterKnife binding, then initView), then onActivityCreated (initData), so
 * subclass data setup follows view setup. Permission requests are forwarded to the host
 * BaseActivity, which receives the results. Child fragments are swapped through the child fragment
 * manager, and dialogs use a MessageDialog owned by the fragment.
 */
package com.dorvezo.dyw.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorvezo.dyw.ui.dialog.MessageDialog;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * base fragment
 */

public abstract class BaseFragment<T extends BaseActivity> extends BaseLazyLoadFragment {
    protected View mView;
    protected Context mContext;
    /**
     * True from onStart until onStop.
     */
    protected boolean isActive;
    protected abstract int getLayout();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected String TAG;
    protected Activity mActivity;
    /**
     * Target container for this fragment; BaseActivity and switchFragment read it through
     * getContainerId when adding or replacing.
     */
    private int containerId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
        TAG = this.getClass().getName();
    }

    @Override
    public void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStartIsActivity();
    }


    @Override
    public void onPause() {
        super.onPause();
        onPageEndIsActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // A zero layout yields an empty FrameLayout and skips initLazyLoadCreate; otherwise lazy
        // loading is set up before inflating. Inflating with a null parent means the root's own
        // layout_ attributes from XML are not applied.
        if (getLayout() == 0) {
            view = new FrameLayout(getActivity());
        } else {
            initLazyLoadCreate();
            view = View.inflate(getActivity(), getLayout(), null);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before initView so the subclass sees injected views.
        ButterKnife.bind(this, view);
        mView = view;
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so initData can use the views set up in initView.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns the host cast to T; if the host is not a BaseActivity, the cast failure is swallowed
     * and null is returned. The cast to T is unchecked, so a host of another BaseActivity subclass
     * fails only where the caller uses the result.
     */
    public T getMyActivity() {
        BaseActivity baseActivity = null;
        try {
            baseActivity = (BaseActivity) getActivity();
        } catch (Exception e) {
        }
        return (T) baseActivity;
    }


    protected void switchFragment(BaseFragment fragment) {
        // The default swap uses the child fragment manager and adds no back-stack entry.
        switchFragment(fragment, getChildFragmentManager(), false);
    }


    /**
     * Replaces into the new fragment's own container id; commit exceptions are swallowed silently
     * and the fragment is returned either way.
     */
    protected BaseFragment switchFragment(BaseFragment fragment, FragmentManager fm, boolean needAddToBackStack) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(fragment.getContainerId(), fragment);
        if (needAddToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        try {
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
        return fragment;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }


    /**
     * 页面名称，为空时不做页面处理
     */
    protected String setPageName() {
        return "";
    }

    protected void onPageStartIsActivity() {
        if (!TextUtils.isEmpty(setPageName())) {
        }
    }

    protected void onPageEndIsActivity() {
        if (!TextUtils.isEmpty(setPageName())) {
        }
    }

    /**
     * 按屏幕宽度返回16:9的布局参数
     */
    protected LinearLayout.LayoutParams getHeaderParams() {
        // Builds full-width 16:9 params from the display width. Example: a 1080 px width gives
        // 1080 / 16 = 67.5, times 9 = 607.5, truncated to 607 px high. mActivity is set in
        // onAttach, so this works only after attach.
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenHeight = dm.heightPixels;
        int mScreenWidth = dm.widthPixels;
        return new LinearLayout.LayoutParams(mScreenWidth, (int) (9 * (mScreenWidth / 16f)));
    }

    /**
     * Both overloads cast the host to BaseActivity, so the host must extend it; grant results and
     * the settings return are handled by the activity, not this fragment.
     */
    public void requestPermission(String[] permissions,
                                  Action0 success,
                                  String needPermissionDescription) {
        ((BaseActivity)getActivity()).requestPermission(permissions,
                success, needPermissionDescription);
    }

    public void requestPermission(String[] permissions,
                                  Action0 success,
                                  String needPermissionDescription,
                                  Action1<String[]> reqFailureAction) {
        ((BaseActivity)getActivity()).requestPermission(permissions,
                success, needPermissionDescription,reqFailureAction);
    }

    /**
     * Separate from the activity's dialog; it is created lazily against the host activity and
     * reused the same way, with the same hide-only handling of an empty title and button labels.
     */
    private MessageDialog dialog;

    public void showDialog(String title, String msg, String okName, String cancleName, DialogInterface.OnClickListener clickOk, DialogInterface.OnClickListener clickCancle) {
        if (dialog == null) {
            dialog = new MessageDialog(getActivity());
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (TextUtils.isEmpty(title)) {
            dialog.hideTitle();
        }
        if (TextUtils.isEmpty(okName)) {
            dialog.hideBtnYes();
        }
        if (TextUtils.isEmpty(cancleName)) {
            dialog.hideBtnNo();
        }
        dialog.setTitle(title);
        dialog.setBtnYes(okName);
        dialog.setBtnNo(cancleName);
        dialog.setMessage(msg);
        dialog.setOkListener(clickOk);
        dialog.setCancelListener(clickCancle);
        dialog.show();
    }
}
