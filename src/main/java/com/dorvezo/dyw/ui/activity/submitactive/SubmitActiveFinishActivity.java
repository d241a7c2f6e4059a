/*
 * Confirmation screen shown after a new activity entry is created. It inflates its layout before
 * ButterKnife.bind, so the bound views exist when initViews sets the title. Its single button
 * opens ActiveManageActivity and closes this screen.
 */
package com.dorvezo.dyw.ui.activity.submitactive;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.activity.activemanage.ActiveManageActivity;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.ActivityUtils;

public class SubmitActiveFinishActivity extends AppCompatActivity {
    @BindView(R.id.titleLayout)
    TitleLayout mTitleLayout;
    @BindView(R.id.btn_active_submit)
    TextView mBtnActiveSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitactive_finish);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTitleLayout.setTitle("发布活动");
    }
    @OnClick(R.id.btn_active_submit)
    public void onClick(View view) {
        // Only btn_active_submit is routed here. Finishing after the start means back navigation
        // does not return to this screen.
        switch (view.getId()) {
            case R.id.btn_active_submit:
                ActivityUtils.startActivity(this, ActiveManageActivity.class);
                finish();
                break;
        }
    }
}
