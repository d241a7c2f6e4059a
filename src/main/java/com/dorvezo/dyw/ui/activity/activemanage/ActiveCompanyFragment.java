/*
 * Lists the activities fetched with list type "0", the company tab of the activity manager, and
 * opens the detail screen for a tapped row. initView sets up the pull-to-refresh container and
 * requests the list once. After that, only a pull reloads it. initData builds the adapter over the
 * shared activeListResults list, and showActiveList needs that adapter to exist. The presenter
 * returns rows through showActiveList and ends the spinner through loadFinished.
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

public class ActiveCompanyFragment extends BaseViewFragment<ActiveManageActivity, ActiviteListFragmentContract.Presenter> implements ActiviteListFragmentContract.View, ActiveSelfAdapter.OnActiveClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key for the title string passed to newInstance.
     */
    private static final String KEY = "EXTRA";
    @BindView(R.id.rv_activeself)
    RecyclerView rvActiveself;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.srl_activecompany)
    SwipeRefreshLayout srlActivecompany;
    private ActiveSelfAdapter adapter;
    /**
     * Sent with every request and given to both the adapter and the detail screen; the self tab
     * uses "1" instead.
     */
    private String list_type = "0";
    /**
     * The same list object the adapter reads. Results are copied into it, so a tapped position
     * indexes the rows on screen.
     */
    private List<ActiveListResult> activeListResults=new ArrayList<>();

    @Override
    protected ActiviteListFragmentContract.Presenter initPresenter() {
        return new ActiveManageFragmentPresenterImpl();
    }

    public static ActiveCompanyFragment newInstance(String data) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, data);
        ActiveCompanyFragment fragment = new ActiveCompanyFragment();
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
        rvActiveself.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The only automatic load for this tab, since it has no onResume reload.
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
        // The adapter also receives list_type, so rows can be drawn by tab.
        adapter = new ActiveSelfAdapter(getActivity(), activeListResults, list_type);
        adapter.setOnActiveClickListener(this);
        rvActiveself.setAdapter(adapter);
    }

    @Override
    public void onActiveClicked(int position) {
        // Besides the id and list type, this tab also passes the survey flag and survey link of
        // the tapped row.
        Intent intent = new Intent(getActivity(), ActiveDetailActivity.class);
        intent.putExtra("act_id",activeListResults.get(position).getId());
        intent.putExtra("list_type",list_type);
        intent.putExtra("is_survey",activeListResults.get(position).getIs_survey());
        intent.putExtra("survey_link",activeListResults.get(position).getSurvey_link());
        startActivity(intent);
    }

    @Override
    public void showActiveList(List<ActiveListResult> activeListResults) {
        // The current time is handed to the adapter on every result, empty or not, before any rows
        // are redrawn.
        adapter.setCurrentTime(TimeHelper.getStampInTenLength());
        // For a null or empty result the list is cleared and the adapter is notified, so rows from
        // an earlier load do not stay on screen.
        if (activeListResults != null && activeListResults.size() > 0){
            tv_no_data.setVisibility(View.GONE);
            srlActivecompany.setVisibility(View.VISIBLE);
            this.activeListResults.clear();
            this.activeListResults.addAll(activeListResults);
            adapter.notifyDataSetChanged();
        }else {
            tv_no_data.setVisibility(View.VISIBLE);
            // The refresh container stays shown, as pulling it is this tab's only reload.
            srlActivecompany.setVisibility(View.VISIBLE);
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
