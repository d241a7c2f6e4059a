/*
 * Shows the applicants for one id as a vertical list, with a placeholder text when there are none.
 * newInstance puts a data string and the id into the fragment's arguments. initView reads the id
 * back, attaches an adapter to the shared mResult list and asks the presenter for the list,
 * sending the stored token. The presenter answers through showApplicantListResult, which refills
 * mResult and chooses between the list and the placeholder.
 */
package com.dorvezo.dyw.ui.activity.activedetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.fragment.ActivityApplicantListFragmentContract;
import com.dorvezo.dyw.model.bean.ApplicantResult;
import com.dorvezo.dyw.presenter.fragment.ActiveApplicantListFragmentPresenterImpl;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplicantListFragment extends BaseViewFragment<ActiveDetailActivity, ActivityApplicantListFragmentContract.Presenter> implements ActivityApplicantListFragmentContract.View {

    /**
     * Argument key for the data string that newInstance stores.
     */
    private static final String KEY = "EXTRA";
    @BindView(R.id.rv_pplicantList)
    RecyclerView rvPplicantList;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    private String title;
    /**
     * Read in initView from the arguments newInstance sets, so each instance keeps its own id.
     */
    private int act_id;
    /**
     * The adapter is given this list object once; each later result is copied into it so the
     * adapter sees the new rows without being rebuilt.
     */
    private List<ApplicantResult> mResult = new ArrayList<>();
    private ApplicantListAdapter adapter;

    @Override
    protected ActivityApplicantListFragmentContract.Presenter initPresenter() {
        return new ActiveApplicantListFragmentPresenterImpl();
    }

    /**
     * Arguments go into a Bundle rather than a constructor, so Android can recreate the fragment
     * with the same values.
     */
    public static ApplicantListFragment newInstance(String data, int id) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, data);
        bundle.putInt("act_id", id);
        ApplicantListFragment fragment = new ApplicantListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_activity_pager;
    }

    @Override
    protected void initView(View view) {
        act_id = getArguments().getInt("act_id");
        rvPplicantList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ApplicantListAdapter(getContext(), mResult);
        rvPplicantList.setAdapter(adapter);
        HashMap<String, String> map = new HashMap<>();
        // The request map holds strings only, so an id of 42 is sent as "42"; the token becomes an
        // empty string when none has been saved.
        map.put("act_id", act_id + "");
        mPresenter.getApplicantList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showApplicantListResult(List<ApplicantResult> result) {
        // A null or empty result only swaps the list for the placeholder; mResult keeps its old
        // rows, and they are hidden rather than cleared.
        if (result != null && result.size() > 0) {
            mResult.clear();
            mResult.addAll(result);
            adapter.notifyDataSetChanged();
            tv_no_data.setVisibility(View.GONE);
            rvPplicantList.setVisibility(View.VISIBLE);
        } else {
            tv_no_data.setVisibility(View.VISIBLE);
            rvPplicantList.setVisibility(View.GONE);
        }
    }
}
