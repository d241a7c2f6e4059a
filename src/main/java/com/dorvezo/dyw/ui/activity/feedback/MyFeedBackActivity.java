/*
 * Shows the user's past feedback in a list, or an empty placeholder when there is none. initView
 * sets the layout manager and then requests the list with the stored token. showMyFeedBackList
 * switches between the list and the placeholder. The submit callback of the shared contract has no
 * use on this screen.
 */
package com.dorvezo.dyw.ui.activity.feedback;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.FeedBackContract;
import com.dorvezo.dyw.model.bean.MyFeedBackResult;
import com.dorvezo.dyw.presenter.activity.FeedbackPresenterImpl;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.List;

public class MyFeedBackActivity extends BaseViewActivity<FeedBackContract.Presenter> implements FeedBackContract.View {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.rv_myfeedback)
    RecyclerView rvMyfeedback;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @Override
    public void showSubmitFeedBackResult() {

    }

    @Override
    public void showMyFeedBackList(List<MyFeedBackResult> myFeedBackResults) {
        // A null or empty list shows the placeholder and hides the list. Otherwise each call
        // builds a new adapter that replaces any earlier one.
        if (myFeedBackResults != null && myFeedBackResults.size() > 0 ) {
            MyFeedBackAdapter myFeedBackAdapter = new MyFeedBackAdapter(myFeedBackResults);
            rvMyfeedback.setAdapter(myFeedBackAdapter);
            llEmpty.setVisibility(View.GONE);
            rvMyfeedback.setVisibility(View.VISIBLE);
        }else {
            llEmpty.setVisibility(View.VISIBLE);
            rvMyfeedback.setVisibility(View.GONE);
        }
    }

    @Override
    protected FeedBackContract.Presenter initPresenter() {
        return new FeedbackPresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_myfeedback;
    }

    @Override
    protected void initView() {
        titleLayout.setTitle("我的反馈");
        // The layout manager is set before any adapter arrives, since a RecyclerView without one
        // lays out no rows.
        rvMyfeedback.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.reqestMyFeedBack(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""));
    }
}
