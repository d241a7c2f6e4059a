/*
 * Shows a paged, searchable, pull-to-refresh list of membership service records and lets the user
 * confirm one. initData binds an adapter over memberShipServiceResultList and requests the first
 * page; requestNetData always sends the current type, keywords, page and pagesize to the
 * presenter. Results come back through showMemberShipServiceList, showMemberShipServiceNoData,
 * showMemberSureResult and onLoadFinish, which this class implements for the contract's View.
 * Search, refresh and scroll-to-bottom only change page, keywords and isLastData before calling
 * requestNetData. These fields are the shared paging state.
 */
package com.dorvezo.dyw.ui.activity.membershipservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.fragment.MemberShipServiceFragmentContract;
import com.dorvezo.dyw.model.bean.MemberShipServiceResult;
import com.dorvezo.dyw.presenter.fragment.MemberShipExpFragmentPresenterImpl;
import com.dorvezo.dyw.ui.activity.addvipactivity.AddVIPActivity;
import com.dorvezo.dyw.ui.view.RecycleViewDivider;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.utils.DialogTool;
import com.dorvezo.dyw.utils.LshUnitConverseUtils;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MemberShipUnExpFragment extends BaseViewFragment<MemberShipServiceActivity, MemberShipServiceFragmentContract.Presenter> implements MemberShipServiceFragmentContract.View, SwipeRefreshLayout.OnRefreshListener, MemberShipAdapter.OnOkClickedListener {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.et_search_membership)
    EditText etSearchMembership;
    @BindView(R.id.tv_membership_search)
    TextView tvMembershipSearch;
    @BindView(R.id.rv_membership_service)
    RecyclerView rvMembershipService;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private static final String KEY = "EXTRA";

    /**
     * Sent as the "word" parameter; it stays empty until a search copies the input box text here,
     * and refresh and paging keep reusing it.
     */
    private String keywords = "";
    /**
     * Sent as the "type" parameter; nothing in this class changes it.
     */
    private int type = 1;
    private MemberShipAdapter adapter;
    /**
     * One-based page number; search and refresh reset it to 1, and the scroll listener raises it
     * by one per load. A page of 1 means the next result replaces the list rather than extending
     * it.
     */
    private int page = 1;
    private int pagesize = 20;
    private List<MemberShipServiceResult> memberShipServiceResultList = new ArrayList<>();
    /**
     * Set when a result holds fewer than pagesize rows, or none; while it is true, reaching the
     * bottom shows the all-loaded text instead of asking for another page.
     */
    private boolean isLastData = false;
    /**
     * Text view of the footer row, captured the first time the scroll listener reaches the bottom;
     * it is null until then, so every use checks for null first.
     */
    private TextView load_more_view;

    @Override
    protected MemberShipServiceFragmentContract.Presenter initPresenter() {
        return new MemberShipExpFragmentPresenterImpl();
    }

    public static MemberShipUnExpFragment newInstance(String info) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, info);
        MemberShipUnExpFragment memberShipUnExpFragment = new MemberShipUnExpFragment();
        memberShipUnExpFragment.setArguments(bundle);
        return memberShipUnExpFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_membershipservice_exp;
    }

    @Override
    protected void initView(View mMainView) {

        swipeRefresh.setColorSchemeColors(0xff41ccaa);
        swipeRefresh.setOnRefreshListener(this);

        rvMembershipService.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvMembershipService.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, LshUnitConverseUtils.dp2px(8), 0xf3f8f5));
        rvMembershipService.addOnScrollListener(new LoadMoreListener());

    }

    @Override
    protected void initData() {
        // The adapter holds this same list object, so clearing, adding or removing entries and
        // then calling notifyDataSetChanged is how every screen update reaches the rows.
        adapter = new MemberShipAdapter(memberShipServiceResultList, 0);
        adapter.setOnOkClickedListener(this);
        rvMembershipService.setAdapter(adapter);
        //请求网络数据
        requestNetData();
    }

    /**
     * Builds the query from the current field values; the token comes from shared preferences and
     * is an empty string when none is stored.
     */
    private void requestNetData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "" + type);
        paramsMap.put("word", keywords);
        paramsMap.put("page", "" + page);
        paramsMap.put("pagesize", "" + pagesize);
        mPresenter.getMemberShipServiceList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), paramsMap);
    }


    @OnClick(R.id.tv_membership_search)
    public void onViewClicked() {
        // Hides the soft keyboard before searching; if no input manager is returned, the search
        // still runs.
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }

        // A new search starts again from the first page and clears the last-page flag, so the next
        // result replaces the current rows.
        page = 1;
        keywords = etSearchMembership.getText().toString();
        isLastData = false;
        requestNetData();
        if (load_more_view != null) {
            load_more_view.setText("");
        }
    }


    @Override
    public void showMemberShipServiceList(List<MemberShipServiceResult> memberShipExpResults) {
        // A null or empty answer marks the end of the data. On page 1 it also empties the list and
        // swaps it for the empty view. On a later page the rows already loaded stay in place.
        if (memberShipExpResults == null || memberShipExpResults.size() <= 0) {
            isLastData = true;//表示没有数据了
            if (load_more_view != null) {
                load_more_view.setText("已加载全部数据");
            }
            if (page == 1) {
                llEmpty.setVisibility(View.VISIBLE);
                rvMembershipService.setVisibility(View.GONE);
                memberShipServiceResultList.clear();
                adapter.notifyDataSetChanged();
            }

        } else {
            llEmpty.setVisibility(View.GONE);
            rvMembershipService.setVisibility(View.VISIBLE);

            // A full page means more may follow. With pagesize 20, a result of 20 rows keeps
            // paging on, while 13 rows marks the end.
            if (memberShipExpResults.size() < pagesize) {
                isLastData = true;//表示没有数据了
            } else {
                isLastData = false;
            }

            // Page 1 replaces the old rows; any later page is appended after them.
            if (page == 1) {
                memberShipServiceResultList.clear();
            }
            memberShipServiceResultList.addAll(memberShipExpResults);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMemberShipServiceNoData() {
        // Only a first-page miss empties the screen; a miss while paging leaves the loaded rows
        // visible.
        if (page == 1) {
            llEmpty.setVisibility(View.VISIBLE);
            rvMembershipService.setVisibility(View.GONE);
            memberShipServiceResultList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMemberSureResult(int position) {
        showToast("已确定");

        memberShipServiceResultList.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoMemberDialog() {
        // The listener opens the add-member screen only when the option index is 1; any other
        // index just closes the dialog.
        DialogTool.showAlertDialogOptionOneOne(getActivity(), "该用户不是会员，请进行添加", "确认", new DialogTool.OnAlertDialogOptionListener() {
            @Override
            protected void onClickOption(int which) {
                if (which == 1) {
                    Intent intent = new Intent(getContext(), AddVIPActivity.class);
                    intent.putExtra("fromType", AddVIPActivity.ADD_CUSTOMER_INFO);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onLoadFinish() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        isLastData = false;
        requestNetData();
        if (load_more_view != null) {
            load_more_view.setText("");
        }
    }


    @Override
    public void onOkClicked(int position) {
        MemberShipServiceResult memberShipServiceResult = memberShipServiceResultList.get(position);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pid", "" + memberShipServiceResult.getPid());
        paramsMap.put("type", "" + memberShipServiceResult.getType());
        mPresenter.requestMemberSureResult(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), paramsMap, position);
    }

    /**
     * 上拉加载逻辑
     */
    final class LoadMoreListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Loads more only when scrolling has stopped, the last item is visible, and the list
            // has more items than the rows on screen. A list that fits on one screen therefore
            // never triggers paging.
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 滑动停止且到达列表底部时加载数据
            if ((newState == RecyclerView.SCROLL_STATE_IDLE) && lm.getChildCount() > 0
                    && (lm.findLastVisibleItemPosition() >= lm.getItemCount() - 1)
                    && (lm.getItemCount() > lm.getChildCount())) {
                // The row at the last visible position is cast to LoadMoreViewHolder, so the
                // adapter has to place that holder type in the final position.
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) recyclerView.findViewHolderForLayoutPosition(lm.findLastVisibleItemPosition());
                load_more_view = loadMoreViewHolder.tv_load_more;
                if (isLastData) {
                    loadMoreViewHolder.tv_load_more.setText("已经加载全部数据");
                } else {
                    loadMoreViewHolder.tv_load_more.setText("正在加载");
                    // The page number is raised before the request, so the next result is appended
                    // as the following page.
                    page++;
                    requestNetData();

                }
            }
        }
    }
}
