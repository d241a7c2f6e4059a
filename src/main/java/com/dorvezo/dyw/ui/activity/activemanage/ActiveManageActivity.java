/*
 * Host screen for activity management that gives the base activity its layout and a new
 * ActiveManagePresenterImpl.
 */
package com.dorvezo.dyw.ui.activity.activemanage;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.ActiveManageContract;
import com.dorvezo.dyw.presenter.activity.ActiveManagePresenterImpl;

public class ActiveManageActivity extends BaseViewActivity<ActiveManageContract.Presenter> implements ActiveManageContract.View{
    @Override
    protected int getLayout() {
        return R.layout.activity_activemanage;
    }

    /**
     * Left empty; whatever the screen shows comes from the inflated layout.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected ActiveManageContract.Presenter initPresenter() {
        return new ActiveManagePresenterImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
