/*
 * Shows the "experienced" tab: it fetches pages of membership results through the presenter,
 * filtered by a search keyword, with pull-to-refresh and load-more when the user scrolls to the
 * bottom. The fields page, keywords and isLastData are shared by onResume, search, refresh and the
 * scroll listener. requestNetData sends their current values, and the presenter answers through
 * showMemberShipServiceList, showMemberShipServiceNoData and onLoadFinish. The adapter shares this
 * fragment's list and is built with pageType 1, so each row shows the used view.
 */
package com.dorvezo.dyw.ui.activity.membershipservice;

import android.content.Context;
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
import com.dorvezo.dyw.ui.view.RecycleViewDivider;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.utils.LshUnitConverseUtils;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MemberShipExpFragment extends BaseViewFragment<MemberShipServiceActivity, MemberShipServiceFragmentContract.Presenter> implements MemberShipServiceFragmentContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The Bundle key under which newInstance stores the tab title.
     */
    private static final String KEY = "EXTRA";
    @BindView(R.id.et_search_membership)
    EditText etSearchMembership;
    @BindView(R.id.tv_membership_search)
    TextView tvMembershipSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_membership_service)
    RecyclerView rvMembershipService;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Sent as the "word" parameter; it is updated only by the search button.
     */
    private String keywords = "";
    /**
     * Sent as the "type" request parameter.
     */
    private int type = 2;
    /**
     * Page numbers start at 1. Resume, search and refresh reset it to 1, and the scroll listener
     * increments it.
     */
    private int page = 1;
    /**
     * A response with fewer items than this marks the last page.
     */
    private int pagesize = 20;
    /**
     * The footer's text view, captured by the scroll listener; it stays null until the footer has
     * been scrolled to.
     */
    private TextView load_more_view;
    private MemberShipAdapter adapter;
    /**
     * The same object is passed to the adapter, so it must be cleared and filled in place, never
     * replaced.
     */
    private List<MemberShipServiceResult> memberShipServiceResultList = new ArrayList<>();
    /**
     * While true, reaching the footer shows the "all loaded" text instead of requesting another
     * page.
     */
    private boolean isLastData = false;

    @Override
    protected MemberShipServiceFragmentContract.Presenter initPresenter() {
        return new MemberShipExpFragmentPresenterImpl();
    }


    /**
     * Puts the tab title into the arguments before the fragment is attached.
     */
    public static MemberShipExpFragment newInstance(String extra) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, extra);
        MemberShipExpFragment fragment = new MemberShipExpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        // Each time the fragment resumes, the first page is reloaded; isLastData is not reset here
        // and is recomputed when the response arrives.
        super.onResume();
        page = 1;
        requestNetData();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_membershipservice_exp;
    }

    @Override
    protected void initView(View view) {

        //init swiperefreshlayout
        swipeRefresh.setColorSchemeColors(0xFF41CCAA);
        swipeRefresh.setOnRefreshListener(this);

        //init recyclerview
        rvMembershipService.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvMembershipService.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, LshUnitConverseUtils.dp2px(8), 0xF3F8F5));
        rvMembershipService.addOnScrollListener(new LoadMoreListener());
    }

    @Override
    protected void initData() {
        // pageType 1 makes every row show the used view instead of a confirm action.
        adapter = new MemberShipAdapter(memberShipServiceResultList, 1);
        rvMembershipService.setAdapter(adapter);
    }

    /**
     * Builds the request from the current fields and sends the stored "token" preference, or an
     * empty string if none is stored.
     */
    private void requestNetData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type + "");
        map.put("word", keywords);
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");

        mPresenter.getMemberShipServiceList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    @OnClick(R.id.tv_membership_search)
    public void onViewClicked() {
        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        // A new search restarts paging, so the response replaces the rows rather than adding to
        // them.
        page = 1;
        keywords = etSearchMembership.getText().toString();
        isLastData = false;
        requestNetData();

        // Clears any earlier "all loaded" message from the footer.
        if (load_more_view != null) {
            load_more_view.setText("");
        }
    }

    @Override
    public void showMemberShipServiceList(List<MemberShipServiceResult> memberShipServiceResultList) {
        // A null or empty page marks the end. Only on page 1 does it also clear the rows and show
        // the empty view; later pages keep the rows already loaded.
        if (memberShipServiceResultList == null || memberShipServiceResultList.size() <= 0) {
            isLastData = true;
            if (load_more_view != null) {
                load_more_view.setText("已加载全部数据");
            }
            if (page == 1) {
                llEmpty.setVisibility(View.VISIBLE);
                rvMembershipService.setVisibility(View.GONE);
                this.memberShipServiceResultList.clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }

        llEmpty.setVisibility(View.GONE);
        rvMembershipService.setVisibility(View.VISIBLE);

        // With pagesize 20, a full page of 20 may have more after it, while 7 items mark the last
        // page.
        if (memberShipServiceResultList.size() < pagesize) {
            isLastData = true;
        } else {
            isLastData = false;
        }

        // Page 1 replaces the rows and later pages add to the end.
        if (page == 1) {
            this.memberShipServiceResultList.clear();
        }
        this.memberShipServiceResultList.addAll(memberShipServiceResultList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMemberShipServiceNoData() {
        // Only a first-page miss empties the list; a miss on a later page leaves the loaded rows
        // as they are.
        if (page == 1) {
            llEmpty.setVisibility(View.VISIBLE);
            rvMembershipService.setVisibility(View.GONE);
            memberShipServiceResultList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMemberSureResult(int position) {

    }

    @Override
    public void showNoMemberDialog() {

    }

    @Override
    public void onLoadFinish() {
        // Stops the pull-to-refresh spinner once the presenter finishes a request.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Same reset as a search, but the current keyword is kept.
        page = 1;
        isLastData = false;
        requestNetData();

        if (load_more_view != null) {
            load_more_view.setText("");
        }
    }

    /**
     * Requests the next page when scrolling stops with the footer in view.
     */
    final class LoadMoreListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

            // The list must be idle, the footer (last adapter position) must be visible, and the
            // rows must overflow the screen. For example, 21 rows with 8 on screen and the last
            // visible at 20 triggers a load, while a list that fits on screen never does.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lm.getChildCount() > 0 && lm.findLastVisibleItemPosition() >= lm.getItemCount() - 1 && lm.getItemCount() > lm.getChildCount()) {
                // The last adapter position is always the footer type, which makes this cast
                // valid.
                LoadMoreViewHolder holder = (LoadMoreViewHolder) recyclerView.findViewHolderForLayoutPosition(lm.findLastVisibleItemPosition());
                load_more_view = holder.tv_load_more;
                if (isLastData) {
                    holder.tv_load_more.setText("已经加载全部数据");
                    return;
                } else {
                    holder.tv_load_more.setText("正在加载");
                    // The page is incremented before the request, so the response is added after
                    // the existing rows.
                    page++;
                    requestNetData();
                }
            }
        }
    }
}
