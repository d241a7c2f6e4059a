/*
 * Shows a paged sales record list with pull-to-refresh and load-on-scroll. initView requests page
 * 1, swipe refresh requests page 1 again, and reaching the bottom requests the next page, all
 * through the presenter with a stored token and one shared parameter map. Appended results arrive
 * in showSellRecordList, and replacing results arrive in showRefresh. A null result marks the end
 * of the data, and this is recorded in state. pageNum, map and state are shared by these paths, so
 * each request must follow its matching update of pageNum.
 */
package com.dorvezo.dyw.ui.activity.sell.record;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.SellRecordContract;
import com.dorvezo.dyw.model.bean.SellRecordDetailResult;
import com.dorvezo.dyw.model.bean.SellRecordListResult;
import com.dorvezo.dyw.presenter.activity.SellRecordPresenterImpl;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 出售记录
 */
public class SellRecordActivity extends BaseViewActivity<SellRecordContract.Presenter> implements SellRecordContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private SellRecordAdapter adapter;
    /**
     * This is the page last requested. It starts at 1 and grows by one for each load-more request,
     * so after two scroll loads it is 3.
     */
    private int pageNum;
    /**
     * The same map is reused for every request, and only the "page" key is overwritten each time.
     */
    private HashMap<String, String> map;
    private LoadMoreViewHolder holder;
    // 0: 可继续加载, 1: 已加载全部
    private int state = 0;

    private List<SellRecordListResult> sellRecordListResultList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_sell_record;
    }

    @Override
    protected void initView() {
        titleLayout.setTitle("销售记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SellRecordAdapter(this, SellRecordAdapter.SELL_RECORD);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new LoadMoreListener());
        swipeRefresh.setOnRefreshListener(this);

        pageNum = 1;
        //加载第一次数据
        map = new HashMap<>();
        map.put("page", "" + pageNum);
        // The token is read from shared preferences, and the stored value's absence falls back to
        // the default passed here.
        mPresenter.getSellRecordList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);

    }

    @Override
    protected SellRecordContract.Presenter initPresenter() {
        return new SellRecordPresenterImpl();
    }

    @Override
    public void showSellRecordList(List<SellRecordListResult> result) {
        // A non-null page is appended to the accumulated list, and the whole list is handed back
        // to the adapter. A null page means there is nothing more to load.
        if (result != null) {
            sellRecordListResultList.addAll(result);
            adapter.setData(sellRecordListResultList);
            adapter.notifyDataSetChanged();
        } else {
            state = 1;
            adapter.notifyDataSetChanged();
        }
        // The toast appears only when nothing has been collected at all, not when a later page is
        // merely empty.
        if (sellRecordListResultList.size() == 0) {
            ToastUtils.showToast(getContext(),"暂无数据");
        }
    }

    @Override
    public void showRefresh(List<SellRecordListResult> result) {
        swipeRefresh.setRefreshing(false);
        // On refresh, the accumulated list is cleared and rebuilt from page 1, and loading is
        // re-enabled. Setting the adapter again makes the RecyclerView rebind from the top.
        if (result != null) {
            state = 0;
            sellRecordListResultList.clear();
            sellRecordListResultList.addAll(result);
            adapter.setData(sellRecordListResultList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            state = 1;
            adapter.notifyDataSetChanged();
        }
        if (sellRecordListResultList.size() == 0) {
            ToastUtils.showToast(getContext(),"暂无数据");
        }
    }

    @Override
    public void showSellRecordDetail(SellRecordDetailResult result) {

    }

    @Override
    public void onRefresh() {
        // Resetting state lets scrolling load more again after a refresh that previously hit the
        // end.
        state = 0;
        //下拉刷新时从第一页的数据加载
        pageNum = 1;
        map.put("page", "" + pageNum);
        mPresenter.getSellRecordRefreshList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    private void loadMore(TextView tv_load_more) {
        tv_load_more.setText("正在加载");
        // The page counter advances before the request, so each bottom reach asks for the
        // following page.
        pageNum++;
        map.put("page", "" + pageNum);
        mPresenter.getSellRecordList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    final class LoadMoreListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            //获取最后一个可见的ItemPosition
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Loading is triggered only when scrolling settles with the last adapter position
            // visible and at least two items exist. The cast below relies on that last position
            // being bound by a LoadMoreViewHolder.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getItemCount() >= 2 && adapter.getItemCount() - 1 == lm.findLastVisibleItemPosition()) {
                holder = (LoadMoreViewHolder) recyclerView.findViewHolderForLayoutPosition(lm.findLastVisibleItemPosition());
                // When state is 1, an earlier null result showed there are no more pages, so only
                // the footer text changes and no request is made.
                if (state == 1) {
                    holder.tv_load_more.setText("已经加载全部数据");
                } else {
                    loadMore(holder.tv_load_more);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // This only delegates to the base listener. All load-more logic runs when the scroll
            // state changes.
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}
