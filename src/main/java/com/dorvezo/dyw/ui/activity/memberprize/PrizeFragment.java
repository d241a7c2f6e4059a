/*
 * Shows one page of member prizes, filtered by the type passed to the constructor, and fetches it
 * from the presenter in pages of pagesize (20). Page 1 is requested on initData, on onResume, on
 * pull-to-refresh and after a receipt is confirmed. The scroll listener requests the next page
 * when the footer comes into view and isLastData is false. showPrizeList replaces listBeans for
 * page 1 and appends to it for later pages, and hands the same list to the adapter each time.
 * Tapping a row's award view sends its upid to confirmReceive.
 */
package com.dorvezo.dyw.ui.activity.memberprize;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.activity.MemberPrizeContract;
import com.dorvezo.dyw.model.bean.MemberPrizeListBean;
import com.dorvezo.dyw.presenter.activity.MemberPrizePresenterImpl;
import com.dorvezo.dyw.ui.activity.addvipactivity.AddVIPActivity;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.utils.DialogTool;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lint is suppressed because the fragment takes its type through a constructor argument rather
 * than a no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class PrizeFragment extends BaseViewFragment<MemberPrizeActivity, MemberPrizeContract.Presenter> implements MemberPrizeContract.View, PrizeAdatper.OnBtnCheckedListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * 1-based page number sent to the server; every full reload resets it to 1.
     */
    private Integer pageNum = 1;
    private int pagesize = 20;
    private int type;
    private PrizeAdatper adapter;
    List<MemberPrizeListBean> listBeans = new ArrayList<>();
    /**
     * When true, reaching the footer shows the all-loaded text instead of requesting another page.
     */
    private boolean isLastData = false;
    private TextView load_more_view;

    public PrizeFragment(int fragmentType) {
        type = fragmentType;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_prize;
    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new PrizeAdatper(getContext(), type);
        adapter.setOnBtnCheckedListener(this);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new LoadMoreListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        loadData();
    }

    @Override
    protected void initData() {
        pageNum = 1;
        loadData();
    }

    @Override
    public void showPrizeList(List<MemberPrizeListBean> beans) {
        // The no-data label appears only when page 1 returns null. An empty non-null list hides it
        // and leaves the adapter with 0 rows. isLastData is set again just below.
        if (pageNum == 1 && beans == null) { // 无数据
            isLastData = true;
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            isLastData = false;
            tvNoData.setVisibility(View.GONE);
        }

        if (beans == null) { // 加载更多没有数据的情况
            isLastData = true;
        } else {
            // A full page of 20 means more may follow; 13 means this was the last page.
            if (beans.size() < pagesize) { // 加载更多有数据但不足20条
                isLastData = true;
            } else { // 加载更多有数据且有20条
                isLastData = false;
            }
        }
        // Clearing on page 1 keeps a refresh or reload from duplicating rows already shown.
        if (pageNum == 1) {// 非加载更多显示数据的情况
            listBeans.clear();
        }
        if (beans != null) {
            listBeans.addAll(beans);
        }
        adapter.setDataSet(listBeans);
    }

    @Override
    public void showConfirmReceiveResult() {
        pageNum = 1;
        loadData();
    }

    @Override
    public void showNoMemberDialog() {
        // Only option position 1 of the dialog opens AddVIPActivity, with fromType set to
        // ADD_CUSTOMER_INFO.
        DialogTool.showAlertDialogOptionOneOne(getActivity(), "该用户不是会员，请进行添加", "确认", new DialogTool.OnAlertDialogOptionListener() {
            @Override
            protected void onClickOption(int position) {
                if (position == 1) {
                    Intent intent = new Intent(getContext(), AddVIPActivity.class);
                    intent.putExtra("fromType", AddVIPActivity.ADD_CUSTOMER_INFO);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void stopRefresh() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    protected MemberPrizeContract.Presenter initPresenter() {
        return new MemberPrizePresenterImpl();
    }

    @Override
    public void onBtnChecked(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("upid", id + "");
        // The token comes from shared preferences and falls back to "" when none is stored.
        mPresenter.confirmReceive(SharedPreferencesHelper.getPrefString(getContext(), "token", ""), map);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadData();
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", pageNum + "");
        map.put("pagesize", pagesize + "");
        map.put("type", type + "");
        mPresenter.getPrizedList(SharedPreferencesHelper.getPrefString(getContext(), "token", ""), map);
    }

    private void loadMore() {
        loadData();
    }

    final class LoadMoreListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            LinearLayoutManager lm = ((LinearLayoutManager) recyclerView.getLayoutManager());
            // All four checks must hold: scrolling has stopped, rows are laid out, the last
            // visible row is the final adapter position (the footer), and there are more items
            // than visible children. For example, 21 items with 8 visible and position 20 shown
            // triggers a load, while a list that fits on screen never does.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lm.getChildCount() > 0
                    && lm.findLastVisibleItemPosition() >= lm.getItemCount() - 1
                    && lm.getItemCount() > lm.getChildCount()) {
                // The cast relies on the final position always being the footer, which
                // getItemViewType guarantees when items exist.
                LoadMoreViewHolder holder = (LoadMoreViewHolder) recyclerView.findViewHolderForLayoutPosition(lm.findLastVisibleItemPosition());
                load_more_view = holder.tv_load_more;
                if (isLastData) {
                    holder.tv_load_more.setText("已经加载全部数据");
                } else {
                    // pageNum is raised before the request, so showPrizeList sees a page above 1
                    // and appends instead of clearing.
                    pageNum += 1;
                    loadMore();
                    holder.tv_load_more.setText("正在加载");
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

}
