/*
 * Lists a member's toning plans and opens AddToningPlanActivity to add a plan or change one. Plans
 * are fetched with the stored token and user_id on lazy load and again on resume while the
 * fragment is visible, so returning from the plan screen refreshes the list. showToningData passes
 * the cure list to the adapter or shows the empty view. Both routes into AddToningPlanActivity
 * pass the customer info taken from the VipArchiveActivity host.
 */
package com.dorvezo.dyw.ui.activity.viparchives;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.fragment.VipArchiveToningConstract;
import com.dorvezo.dyw.model.bean.VipToningListBean;
import com.dorvezo.dyw.presenter.fragment.VipArchiveToningPresenterImpl;
import com.dorvezo.dyw.ui.activity.addtoningplan.AddToningPlanActivity;
import com.dorvezo.dyw.ui.adapter.VipArchiveToningAdapter;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.HashMap;

public class VipArchiveToningFragment extends BaseViewFragment<VipArchiveActivity, VipArchiveToningConstract.Presenter> implements VipArchiveToningConstract.View, VipArchiveToningAdapter.OnChangeClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_plan)
    TextView tvAddPlan;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Bundle key used by getInstance to store the user id, which initData and onLazyInitData read
     * back.
     */
    public static String infoKey = "user_id";
    private VipArchiveToningAdapter vipArchiveToningAdapter;
    private String user_id;

    public VipArchiveToningFragment() {
    }

    /**
     * Puts the user id into the arguments Bundle, so Android keeps it when it re-creates the
     * fragment.
     */
    public static VipArchiveToningFragment getInstance(String user_id) {
        Bundle bundle = new Bundle();
        bundle.putString(infoKey, user_id);
        VipArchiveToningFragment vipArchiveToningFragment = new VipArchiveToningFragment();
        vipArchiveToningFragment.setArguments(bundle);
        return vipArchiveToningFragment;
    }

    @Override
    protected VipArchiveToningConstract.Presenter initPresenter() {
        return new VipArchiveToningPresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_vip_toning;
    }

    @Override
    protected void initView(View rootView) {
        vipArchiveToningAdapter = new VipArchiveToningAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(vipArchiveToningAdapter);
        vipArchiveToningAdapter.setOnChangeClickListener(this);
    }

    @Override
    protected void initData() {
        // Read here as well, so that onResume has an id to send with its request.
        user_id = getArguments().getString(infoKey);
    }

    @Override
    public void onLazyInitData() {
        super.onLazyInitData();
        // Read again before the first load, and no request is sent while the id is null or empty.
        user_id = getArguments().getString(infoKey);
        if (!TextUtils.isEmpty(user_id)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", user_id);
            mPresenter.getData(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh needs both conditions: the fragment is visible and the id is non-empty. If
        // either is false, resume sends nothing.
        if (getUserVisibleHint() && !TextUtils.isEmpty(user_id)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", user_id);
            mPresenter.getData(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
        }

    }

    @OnClick(R.id.tv_add_plan)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), AddToningPlanActivity.class);
        // The add button sends fromType 3 and the change callback below sends 2, so
        // AddToningPlanActivity can tell which route opened it.
        intent.putExtra("fromType", 3);
        // The cast requires the fragment to be hosted in VipArchiveActivity, matching the
        // fragment's generic type.
        intent.putExtra("customerInfoBean", ((VipArchiveActivity) getActivity()).getUserInfo());
        startActivity(intent);
    }

    @Override
    public void showToningData(VipToningListBean dataBean) {
        // Only a null cure list shows the empty view. A non-null empty list still goes to the
        // adapter and leaves the list visible with no rows.
        if (dataBean.getCure_list() == null) {
            tv_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            vipArchiveToningAdapter.upData(dataBean.getCure_list());
            recyclerView.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickChange(VipToningListBean.CureListBean toningBean) {
        Intent intent = new Intent(getActivity(), AddToningPlanActivity.class);
        intent.putExtra("fromType", 2);
        intent.putExtra("customerInfoBean", ((VipArchiveActivity) getActivity()).getUserInfo());
        // The chosen plan travels under "curelistbean" along with the customer info.
        intent.putExtra("curelistbean", toningBean);
        startActivity(intent);
    }
}
