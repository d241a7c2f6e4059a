/*
 * Lists the activities fetched with list type "1", the self tab of the activity manager, and opens
 * the detail screen for a tapped row. initView only sets up the refresh container and the layout
 * manager. The list is requested in onResume and again on each pull. initData builds the adapter
 * over the shared activeListResults list, and showActiveList needs that adapter. The presenter
 * returns rows through showActiveList and stops the spinner through loadFinished.
 */
package com.dorvezo.dyw.ui.activity.activemanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.fragment.ActiviteListFragmentContract;
import com.dorvezo.dyw.helper.TimeHelper;
import com.dorvezo.dyw.model.bean.ActiveListResult;
import com.dorvezo.dyw.presenter.fragment.ActiveManageFragmentPresenterImpl;
import com.dorvezo.dyw.ui.activity.activedetail.ActiveDetailActivity;
import com.dorvezo.dyw.ui.adapter.ActiveSelfAdapter;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActiveSelfFragment extends BaseViewFragment<ActiveManageActivity, ActiviteListFragmentContract.Presenter> implements ActiviteListFragmentContract.View, ActiveSelfAdapter.OnActiveClickListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Argument key for the title string passed to newInstance.
     */
    private static final String KEY = "EXTRA";
    @BindView(R.id.rv_activeself)
    RecyclerView rvActiveself;
    @BindView(R.id.srl_activecompany)
    SwipeRefreshLayout srlActivecompany;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    private ActiveSelfAdapter adapter;
    /**
     * Sent with every request and given to the adapter and the detail screen; the company tab uses
     * "0".
     */
    private String list_type = "1";
    /**
     * The adapter reads this same list object, so refills show up after notifyDataSetChanged and
     * tapped positions match the rows.
     */
    private List<ActiveListResult> activeListResults=new ArrayList<>();

    @Override
    protected ActiviteListFragmentContract.Presenter initPresenter() {
        return new ActiveManageFragmentPresenterImpl();
    }


    public static ActiveSelfFragment newInstance(String data) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, data);
        ActiveSelfFragment fragment = new ActiveSelfFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_activeself;
    }

    @Override
    protected void initView(View view) {
        // Opaque ARGB colour for the refresh spinner.
        srlActivecompany.setColorSchemeColors(0xff41ccaa);
        srlActivecompany.setOnRefreshListener(this);
        // No request is made here; loading is left to onResume.
        rvActiveself.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("list_type", list_type);
        // The token falls back to an empty string when none has been saved.
        mPresenter.getActiveList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    @Override
    protected void initData() {
        adapter = new ActiveSelfAdapter(getActivity(), activeListResults, list_type);
        adapter.setOnActiveClickListener(this);
        rvActiveself.setAdapter(adapter);
    }

    @Override
    public void onActiveClicked(int position) {
        // Only the id and list type are passed; this tab sends no survey extras.
        Intent intent = new Intent(getActivity(), ActiveDetailActivity.class);
        intent.putExtra("act_id", activeListResults.get(position).getId());
        intent.putExtra("list_type", list_type);
        startActivity(intent);
    }

    @Override
    public void showActiveList(List<ActiveListResult> activeListResults) {
        // The current time is handed to the adapter on every result, before any rows are redrawn.
        adapter.setCurrentTime(TimeHelper.getStampInTenLength());
        if (activeListResults != null && activeListResults.size() > 0) {
            tv_no_data.setVisibility(View.GONE);
            srlActivecompany.setVisibility(View.VISIBLE);
            this.activeListResults.clear();
            this.activeListResults.addAll(activeListResults);
            adapter.notifyDataSetChanged();
        } else {
            // Unlike the company tab, an empty result hides the whole refresh container, so a pull
            // cannot reload the list; the next onResume does.
            tv_no_data.setVisibility(View.VISIBLE);
            srlActivecompany.setVisibility(View.GONE);
            this.activeListResults.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFinished() {
        srlActivecompany.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        getData();
    }
}
