/*
 * Acts as a splash screen that shows the app's version, asks for location permissions and then,
 * after a 3000 ms delay, opens either the login screen or the main screen. The choice rests on
 * whether a "token" string is stored in shared preferences. The permission callback and
 * cancelPermission both post the same delayed message, so the user is routed the same way
 * whichever path runs.
 */
package com.dorvezo.dyw.ui.activity;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.GuideContract;
import com.dorvezo.dyw.presenter.activity.GuidePresenterImpl;
import com.dorvezo.dyw.ui.activity.login.LoginActivity;
import com.dorvezo.dyw.utils.ActivityUtils;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.SystemHelper;

public class GuideActivity extends BaseViewActivity<GuideContract.Presenter> implements GuideContract.View
{
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    /**
     * Any message routes the user, since msg.what is never checked; the empty-string default makes
     * a missing token count as logged out.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            String token = SharedPreferencesHelper.getPrefString(GuideActivity.this, "token", "");
            if (token.isEmpty())
            {
                ActivityUtils.startActivity(GuideActivity.this, LoginActivity.class);
            } else
            {
                ActivityUtils.startActivity(GuideActivity.this, MainActivity.class);
            }
            // Finishing here keeps the splash screen off the back stack, so Back from the next
            // screen does not return to it.
            finish();
        }
    };

    @Override
    protected GuideContract.Presenter initPresenter()
    {
        return new GuidePresenterImpl();
    }

    @Override
    protected int getLayout()
    {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView()
    {
        tvVersionName.setText("V" + SystemHelper.getVersionName(GuideActivity.this));
    }

    @Override
    protected void initData()
    {
        requestPermissions();
    }

    private void requestPermissions()
    {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        // The lambda posts the same delayed message as cancelPermission, so the delay is 3000 ms
        // on either path.
        requestPermission(permissions, () -> handler.sendEmptyMessageDelayed(1, 3000), "需要定位权限来使用应用");
    }

    @Override
    protected void cancelPermission()
    {
        handler.sendEmptyMessageDelayed(1, 3000);
    }

}
