/*
 * Hosts the treatment-plan form for one customer. It reads fromType, the cure-list entry and the
 * customer detail from the launch intent, and sets the title for types 2 and 3. It then places an
 * AddTraetPlanFragment built from those values into the frame layout. The fragment does all
 * loading, editing and submitting; this activity only supplies the title and the container.
 */
package com.dorvezo.dyw.ui.activity.addtoningplan;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.AddToningContract;
import com.dorvezo.dyw.model.bean.CustomerDetailBean;
import com.dorvezo.dyw.model.bean.VipToningListBean;
import com.dorvezo.dyw.presenter.activity.AddToningPlanPresenterImpl;
import com.dorvezo.dyw.ui.activity.addvipactivity.AddTraetPlanFragment;
import com.dorvezo.dyw.ui.widget.TitleLayout;

public class AddToningPlanActivity extends BaseViewActivity<AddToningContract.Presenter> implements AddToningContract.View {
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @Override
    protected int getLayout() {
        return R.layout.activity_addtoning_plan;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // -1 is the fallback when the extra is absent. It matches neither title branch, so the
        // layout's default title stays, and the fragment also receives -1.
        int fromType = intent.getIntExtra("fromType", -1);
        VipToningListBean.CureListBean cureListBean = (VipToningListBean.CureListBean) intent.getSerializableExtra("curelistbean");
        if (fromType == 2){
            titleLayout.setTitle("修改调理方案");
        }else if (fromType  == 3){
            titleLayout.setTitle("添加调理方案");
        }
        // The intent key here is customerInfoBean, while the fragment stores the same bean under
        // customerDetailBean; getInstance does that renaming.
        CustomerDetailBean customerDetailBean = (CustomerDetailBean) intent.getSerializableExtra("customerInfoBean");

        AddTraetPlanFragment instance = AddTraetPlanFragment.getInstance(customerDetailBean, fromType, cureListBean);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.framelayout,instance);
        fragmentTransaction.commit();
    }

    @Override
    protected AddToningContract.Presenter initPresenter() {
        return new AddToningPlanPresenterImpl();
    }

    @OnClick(R.id.view_title_line)
    public void onViewClicked() {

    }
}
