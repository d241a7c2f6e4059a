/*
 * Shows a screen with a toolbar and two buttons, fixed to portrait orientation. The static start()
 * method launches it, and a single click method receives taps from both buttons and branches on
 * the view id.
 */
package com.dorvezo.dyw.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseActivity;

public class TestActivity extends BaseActivity
{
    @BindView(R.id.tv_test1)
    AppCompatButton tvTest1;
    @BindView(R.id.tv_test2)
    AppCompatButton tvTest2;

    public static void start(Context context)
    {
        Intent starter = new Intent(context, TestActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected int getLayout()
    {
        return R.layout.activity_test;
    }

    @Override
    protected void initView()
    {
        // Binds the two annotated button fields and the @OnClick method to this activity's views.
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, R.string.activity_test_name);
    }

    /**
     * Both button ids are routed to this one method, which tells them apart by view id.
     */
    @OnClick({R.id.tv_test1, R.id.tv_test2})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_test1:
                break;
            case R.id.tv_test2:
                break;
        }
    }

    @Override
    protected int getScreenOrientation()
    {
        // SENSOR_PORTRAIT allows portrait either way up, following the device sensor.
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }
}
