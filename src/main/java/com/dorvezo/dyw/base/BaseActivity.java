/*
 * Provides the shared base for the app's screens. onCreate sends the user to GuideActivity when
 * the activity is being recreated from saved state, then sets the subclass layout, binds views,
 * calls initView and initData, and registers the activity with AppManager. Each lifecycle override
 * keeps an ActivityStatusUtils tracker and the isActive flag in step. It also offers toolbar
 * setup, fragment transactions chosen by the TRANSACTION_ constants, system UI flag presets,
 * keyboard hiding on outside taps and a reused message dialog. Runtime permissions run as a chain:
 * requestPermission stores callbacks in fields, and the permission result, the settings screen
 * return and onActivityResult read and clear them.
 */
package com.dorvezo.dyw.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.common.AppManager;
import com.dorvezo.dyw.common.ToolBarOptions;
import com.dorvezo.dyw.rx.RxBusActivity;
import com.dorvezo.dyw.ui.activity.GuideActivity;
import com.dorvezo.dyw.ui.dialog.MessageDialog;
import com.dorvezo.dyw.ui.widget.SystemBarTintManager;
import com.dorvezo.dyw.utils.ActivityStatusUtils;
import com.dorvezo.dyw.utils.LshKeyboardUtils;
import com.dorvezo.dyw.utils.StatusBarUtils;
import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 基Activity
 */
public abstract class BaseActivity extends RxBusActivity {

    /********* fragment 切换 ********/
    public static final int TRANSACTION_ADD = 0;
    public static final int TRANSACTION_REMOVE = 1;
    public static final int TRANSACTION_REPLACE = 2;
    public static final int TRANSACTION_SHOW = 3;
    public static final int TRANSACTION_HIDE = 4;
    /********* fragment 切换 ********/

    public boolean isAllowOneScreen = true;
    /**
     * Activity生命周期状态
     */
    private ActivityStatusUtils mStatusTool = new ActivityStatusUtils();
    /**
     * Set in onCreate to the runtime class's fully qualified name, so each subclass gets its own
     * tag.
     */
    protected String TAG;
    protected Activity mActivity;
    protected Context mContext;
    protected View mView;
    /**
     * True between onStart and onStop, so it reads false while the activity is not visible.
     */
    protected boolean isActive;

    /**
     * Layout resource for setContentView; returning 0 skips setContentView, so ButterKnife.bind
     * and initView then run without an inflated layout.
     */
    protected abstract int getLayout();

    protected abstract void initView();

    protected Gson gson;
    /**
     * One MessageDialog per activity, created lazily by showDialog and reused for every later
     * call.
     */
    private MessageDialog dialog;
    private CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is recreating this activity from saved state; the
        // task is cleared, GuideActivity is started and finish() ends this instance, although the
        // rest of onCreate below still runs for it.
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent); finish(); } //检测原有状态是否有异常 有-跳转到启动页
        mActivity = this;
        mContext = this;
        // The content view must be set before ButterKnife.bind, because binding looks views up in
        // it.
        if (getLayout() != 0) setContentView(getLayout()); //设置界面布局
        // initView runs after bind so bound fields are populated; the AppManager registration here
        // is undone by finishActivity in onDestroy.
        ButterKnife.bind(this); initView(); AppManager.getAppManager().addActivity(this); //绑定控件
        // initData is the last step, after TAG and the status bar are set, so subclass data
        // loading can rely on both.
        mStatusTool.onCreate(); TAG = this.getClass().getName(); StatusBarUtils.setStatusBar(true, this); initData(); //初始化工具类
    }

    protected void initData() {
    }


    /**
     * 设置状态栏背景状态
     */
    public void setTranslucentStatus(int resID) {
        // On KitKat and later, translucent status is switched on so content can draw under the
        // status bar; the SystemBarTintManager below then paints resID into that area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = this.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(resID);
    }


    /**
     * 固定当前屏幕方向
     */
    private void setScreenOrientation() {
        // Applies whatever value the subclass returns from getScreenOrientation as the requested
        // orientation.
        setRequestedOrientation(getScreenOrientation());
    }

    protected abstract int getScreenOrientation();


    /**
     * Each lifecycle override forwards to mStatusTool so getStatus and isOnDestroyed reflect the
     * current phase.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mStatusTool.onStart();
        isActive = true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        mStatusTool.isOnResumed();
        // The page-start hook runs on every resume, while its end counterpart runs in onStop
        // rather than onPause.
        onPageStartIsActivity();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mStatusTool.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        mStatusTool.onStop();
        isActive = false;
        onPageEndIsActivity();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStatusTool.onDestroy();
        // Clears focus and hides the soft keyboard before the activity is removed from
        // AppManager's list.
        LshKeyboardUtils.clearFocusAndHideKeyboard(this);
        AppManager.getAppManager().finishActivity(this);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * 获取Activity生命周期
     *
     * @return ActivityStatusUtils
     */
    public ActivityStatusUtils getStatus() {
        return mStatusTool;
    }


    public boolean isOnDestroyed() {
        return mStatusTool.isOnDestroyed();
    }


    /**
     * 获取当前页面
     *
     * @return
     */
    protected BaseActivity getActivity() {
        return this;
    }


    /********************************************************
     *                          基础方法
     ********************************************************/
    private Toolbar toolbar;

    /**
     * Toolbar处理
     */
    public void setToolBar(int toolbarId, ToolBarOptions options) {
        // The toolbar field is assigned first because setTitle writes into it. titleId is applied
        // before titleString, so when both are set the string wins: titleId for "Home" plus
        // titleString "Orders" leaves "Orders". Navigation is wired only when isNeedNavigate is
        // true, with options.navigateId as the icon.
        toolbar = (Toolbar) findViewById(toolbarId);
        if (options.titleId != 0) {
            setTitle(getString(options.titleId));
        }
        if (!TextUtils.isEmpty(options.titleString)) {
            setTitle(options.titleString);
        }
        setSupportActionBar(toolbar);
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(options.navigateId);        //设置导航栏图标
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavigateUpClicked();
                }
            });
        }
    }

    /**
     * Shorter variant that always shows the login_ic_back icon and routes its tap to
     * onNavigateUpClicked.
     */
    public void setToolBar(int toolbarId, int titleId) {
        toolbar = (Toolbar) findViewById(toolbarId);
        setTitle(getString(titleId));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.login_ic_back);        //设置导航栏图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigateUpClicked();
            }
        });
    }


    protected void setToolBarRightBtn(int titleId, View.OnClickListener onClickListener) {
        // Does nothing until a setToolBar overload has stored the toolbar; the text is always
        // replaced, but a null listener leaves any earlier click listener in place.
        if (toolbar != null) {
            TextView toolbarRightBtn = (TextView) toolbar.findViewById(R.id.tv_toolbar_right);
            toolbarRightBtn.setText(titleId);
            if (onClickListener != null) {
                toolbarRightBtn.setOnClickListener(onClickListener);
            }
        }
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {
    }

    /**
     * TooBar - Navigate 点击方法
     */
    public void onNavigateUpClicked() {
        // The default up action behaves like the back key; subclasses override this to change
        // toolbar navigation.
        onBackPressed();
    }


    @Override
    public void setTitle(CharSequence title) {
        // Blanks the framework title so the action bar does not draw it, and shows the text in the
        // toolbar's tv_toolbar_title view instead; before setToolBar has run, only the blanking
        // happens.
        super.setTitle("");
        if (toolbar != null) {
            TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
            toolbarTitle.setText(title);
        }
    }

    /**
     * 处理EditText控件外点击事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The keyboard check runs only on ACTION_DOWN: if the focused view is an EditText and the
        // press lands outside it, the keyboard is hidden, and the event is still dispatched
        // normally so the tapped view receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Returns true only for a focused EditText touched outside its window-relative bounds.
     * Example: an EditText at (100, 200) sized 300x50 spans x 100..400 and y 200..250; a touch at
     * (150, 220) returns false, one at (50, 220) returns true. The comparisons are strict, so a
     * touch exactly on an edge counts as outside; a null or non-EditText view returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 默认使用全局setContainerId, TRANSACTION_REPLACE, 不开动画
     */
    public BaseFragment switchFragmentContent(BaseFragment fragment) {
        return switchFragmentContent(fragment, false, TRANSACTION_REPLACE, false);
    }

    /**
     * Builds one transaction: optional transition, the action chosen by transactionAction, an
     * optional back-stack entry, then commitAllowingStateLoss so a commit after state saving does
     * not throw; any other exception is printed and the fragment is still returned.
     */
    public BaseFragment switchFragmentContent(BaseFragment fragment, boolean needAddToBackStack, int transactionAction, boolean needTransition) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (needTransition) {
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        }
        transactionAction(transactionAction, fragmentTransaction, fragment, fragmentManager);
        if (needAddToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        try {
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Maps a TRANSACTION_ constant to a transaction call; ADD and REPLACE use the fragment's own
     * getContainerId, not this activity's containerId field. REMOVE also pops the back stack
     * through the manager, outside this transaction. A value outside 0..4 adds no operation, yet
     * the empty transaction is still committed.
     */
    private void transactionAction(int transactionType, FragmentTransaction fragmentTransaction, BaseFragment fragment, FragmentManager fragmentManager) {
        switch (transactionType) {
            case TRANSACTION_ADD:
                fragmentTransaction.add(fragment.getContainerId(), fragment);
                break;
            case TRANSACTION_HIDE:
                fragmentTransaction.hide(fragment);
                break;
            case TRANSACTION_SHOW:
                fragmentTransaction.show(fragment);
                break;
            case TRANSACTION_REMOVE:
                fragmentManager.popBackStack();
                fragmentTransaction.remove(fragment);
                break;
            case TRANSACTION_REPLACE:
                fragmentTransaction.replace(fragment.getContainerId(), fragment);
                break;
        }
    }

    /**
     * Stored for callers through the accessors below; switchFragmentContent does not read it.
     */
    private int containerId;

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }


    /**
     * 沉浸式相关
     */
    protected void setFullscreenNavigationBar() {
        // Hides the status and navigation bars and lays content out behind them; below KitKat
        // uiOpts stays 0, which clears all system UI flags instead.
        int uiOpts = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOpts = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOpts);
    }

    /**
     * Same flags plus IMMERSIVE, so the bars stay hidden while the user interacts, until they
     * swipe from an edge.
     */
    protected void setImmersiveNavigationBar() {
        int uiOpts = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOpts = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOpts);
    }

    /**
     * IMMERSIVE_STICKY variant: an edge swipe shows the bars only briefly before they hide again.
     */
    protected void setImmersiveStickyNavigationBar() {
        int uiOpts = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOpts = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOpts);
    }

    /**
     * 页面名称，为空时不做页面处理
     */
    protected String setPageName() {
        // With this default empty name the isEmpty checks in both page hooks below fail, so the
        // hooks do nothing unless a subclass returns a name.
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
     * The two request codes keep the result paths apart: MY_PERMISSIONS_REQUEST marks the runtime
     * permission result, REQUEST_CODE_REQUEST_SETTING the return from the app settings screen.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1001;
    private String mPermissionDescription;
    private Action0 mPermissionAction;
    private Action1<String[]> mPermissionFailureAction;
    /**
     * Permissions still ungranted at the last requestPermission call; null when all were granted
     * or after clearPermissionCallback.
     */
    private List<String> needPermissions = null;
    private static final int REQUEST_CODE_REQUEST_SETTING = 1027;
    /**
     * Prefix for the package URI that opens this app's own details page in system settings.
     */
    private static final String PACKAGE_URL_SCHEME = "package:";

    /**
     * Overload without a failure callback, so permissions still denied after the settings screen
     * are not reported to the caller.
     */
    public void requestPermission(String[] permissions,
                                  Action0 success,
                                  String needPermissionDescription) {
        requestPermission(permissions, success, needPermissionDescription, null);
    }

    /**
     *
     * @param permissions               权限列表
     * @param success
     * @param needPermissionDescription 取消以及拒绝之后的提示语
     * @param reqFailureAction  当系统弹出权限弹出框并且用户选择了取消，弹出自定义提示框，并且用户也取消设置，
     *                          回调该方法
     */
    public void requestPermission(
            String[] permissions,
            Action0 success,
            String needPermissionDescription,
            Action1<String[]> reqFailureAction) {
        // Collects only the permissions not yet granted; if none remain, success runs at once and
        // the stored state is cleared. Otherwise the callbacks go into fields for the result
        // handlers, and if the system says any permission needs a rationale, the description is
        // first shown in a dialog with only an OK button whose tap makes the request. A second
        // call before the first finishes overwrites these fields.
        mPermissionFailureAction = reqFailureAction;
        needPermissions = null;
        for (String perssion : permissions) {
            if (ContextCompat.checkSelfPermission(BaseActivity.this, perssion)
                    != PackageManager.PERMISSION_GRANTED) {
                if (needPermissions == null) {
                    needPermissions = new ArrayList<>();
                }
                needPermissions.add(perssion);
            }
        }
        if (needPermissions != null) {
            boolean needRationale = false;
            for (String permission : needPermissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.this,
                        permission)) {
                    needRationale = true;
                    break;
                }
            }
            mPermissionAction = success;
            mPermissionDescription = needPermissionDescription;
            if (needRationale) {
                showDialog("权限申请",
                        mPermissionDescription,
                        "确定",
                        "",
                        (dialog, which) -> ActivityCompat.requestPermissions(BaseActivity.this,
                                needPermissions.toArray(new String[0]),
                                MY_PERMISSIONS_REQUEST),
                        null);
            } else {
                ActivityCompat.requestPermissions(BaseActivity.this,
                        needPermissions.toArray(new String[0]),
                        MY_PERMISSIONS_REQUEST);
            }
        } else {
            success.call();
            clearPermissionCallback();
        }
    }

    /**
     * Resets the whole permission state; it runs on the granted-at-once, cancelled,
     * settings-success and reported-failure paths.
     */
    private void clearPermissionCallback() {
        mPermissionAction = null;
        mPermissionFailureAction = null;
        mPermissionDescription = null;
        needPermissions = null;
    }

    /**
     * Runs mPermissionAction when every result is granted, leaving the stored fields as they are;
     * otherwise it offers the settings screen. Confirming opens it through startAppSettings and
     * the outcome arrives in onActivityResult; cancelling clears the stored state and then calls
     * the cancelPermission hook.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // The request counts as granted only if every result is PERMISSION_GRANTED. One denial
            // leads to the settings prompt, as does an empty grantResults array (an interrupted
            // request).
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                mPermissionAction.call();
            } else {
                showDialog("权限申请失败",
                        mPermissionDescription + "\n是否前往设置？",
                        "确认",
                        "取消",
                        (dialog, which) -> startAppSettings(),
                        (dialog, which) -> {
                            clearPermissionCallback();
                            cancelPermission();
                        });
            }
        }
    }

    /**
     * 当用户点击权限申请弹出框的时候选择取消时候，弹出自定义的拒绝提示框，并且用户选择了取消，回调该方法
     */
    protected void cancelPermission() {
    }

    /**
     * Runs when the settings screen returns, whatever its result code: each permission in
     * needPermissions is checked again. Any still denied go to onRequestPermissionFailed; if none
     * remain, success runs and the state is cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REQUEST_SETTING) {
            List<String> needRetryPermissions = new ArrayList<>();
            for (String perssion : needPermissions) {
                if (ContextCompat.checkSelfPermission(BaseActivity.this, perssion)
                        == PackageManager.PERMISSION_DENIED) {
                    needRetryPermissions.add(perssion);
                }
            }
            if (needRetryPermissions.size() > 0) {
                onRequestPermissionFailed(needRetryPermissions.toArray(
                        new String[needRetryPermissions.size()]));
            } else {
                mPermissionAction.call();
                clearPermissionCallback();
            }
        }

    }

    /**
     * Reports still-denied permissions to the failure callback and then clears state; when no
     * callback was given, nothing is called and the stored state stays.
     */
    protected void onRequestPermissionFailed(String[] needRetryPermissions) {
        if (mPermissionFailureAction != null) {
            mPermissionFailureAction.call(needRetryPermissions);
            clearPermissionCallback();
        }
    }

    // 启动应用的设置
    private void startAppSettings() {
        // Opens the system details page for "package:" plus this app's package name, using
        // REQUEST_CODE_REQUEST_SETTING so onActivityResult can recognise the return.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE_REQUEST_SETTING);
    }

    /**
     * Reconfigures the single shared dialog: a visible one is dismissed first, then an empty
     * title, OK label or cancel label hides that part. This method only hides parts and has no
     * call that shows them again. Both listeners are replaced on every call, null ones included.
     */
    public void showDialog(String title, String msg, String okName, String cancleName, DialogInterface.OnClickListener clickOk, DialogInterface.OnClickListener clickCancle) {
        if (dialog == null) {
            dialog = new MessageDialog(this);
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
