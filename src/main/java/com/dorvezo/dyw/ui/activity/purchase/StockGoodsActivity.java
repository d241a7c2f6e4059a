/*
 * Screen for choosing goods to restock: it pages a category list from the presenter and shows it
 * through StockGoodsAdapter, where the user sets quantities. Those quantities are written straight
 * into the GoodsBean objects held in allTagsList. onResume and pull-to-refresh reload page 1,
 * scrolling to the footer requests the next page, and a null result marks the end through state.
 * The save button sends allTagsList to StockGoodsConfirmActivity. The list that screen returns is
 * kept in backList, and its chosen quantities are merged by goods_id into each later load.
 */
package com.dorvezo.dyw.ui.activity.purchase;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.StockGoodsContract;
import com.dorvezo.dyw.model.bean.SellListResult;
import com.dorvezo.dyw.model.bean.StockListResult;
import com.dorvezo.dyw.presenter.activity.StockGoodsPresenterImpl;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我要进货
 */

public class StockGoodsActivity extends BaseViewActivity<StockGoodsContract.Presenter> implements
        StockGoodsContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fl_save)
    FrameLayout flSave;
    private StockGoodsAdapter adapter;
    /**
     * Holds the categories from every page loaded so far, in order. The adapter holds this same
     * list, so quantity edits land here.
     */
    private ArrayList<StockListResult> allTagsList = new ArrayList<>();
    /**
     * Request parameters; only "page" is set, and onRefresh and loadMore reuse the map created in
     * onResume.
     */
    private HashMap<String, String> map;
    /**
     * The 1-based page of the latest request: page 1 replaces the list, and higher pages append to
     * it.
     */
    private int pageNum = 1;
    private LoadMoreViewHolder holder;
    /**
     * 0 while more pages may come; 1 after a null result, which makes the footer report that
     * everything is loaded.
     */
    private int state = 0;
    /**
     * Categories returned by the confirm screen. Their goods with num > 0 override matching goods
     * in each new load.
     */
    private ArrayList<StockListResult> backList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_stock_goods;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume resets paging, so returning from the confirm screen fetches
        // page 1 again and showStockList re-applies backList.
        state = 0;
        pageNum = 1;
        map = new HashMap<>();
        map.put("page", pageNum + "");
        mPresenter.getStockGoodsList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    @Override
    protected void initView() {
        titleLayout.setTitle("我要进货");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new StockGoodsAdapter(this);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new LoadMoreListener());
    }

    @Override
    protected StockGoodsContract.Presenter initPresenter() {
        return new StockGoodsPresenterImpl();
    }

    @OnClick({R.id.fl_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_save:
                boolean hasGoods = false;
                // A single goods item with num > 0 in any category is enough to proceed.
                for (int i = 0; i < allTagsList.size(); i++) {
                    StockListResult stockListResult = allTagsList.get(i);
                    List<StockListResult.GoodsBean> goods = stockListResult.goods;
                    for (int j = 0; j < goods.size(); j++) {
                        StockListResult.GoodsBean goodsBean = goods.get(j);
                        if (goodsBean.num > 0) {
                            hasGoods = true;
                        }
                    }
                }
                if (!hasGoods) {
                    ToastUtils.showToast(this, "请选择商品");
                    return;
                }
                Intent intent = new Intent(this, StockGoodsConfirmActivity.class);

                // The list travels as a Serializable extra; request code 100 is matched in
                // onActivityResult.
                intent.putExtra("list", allTagsList);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 from request 100 is handled; any other result leaves the list and
        // backList untouched.
        if (requestCode == 100 && resultCode == 200) {
            // The list is emptied here and refilled by the page-1 load that onResume starts after
            // this callback, and that load merges in the returned quantities.
            allTagsList.clear();
            backList = (ArrayList<StockListResult>) data.getSerializableExtra("list");
            adapter.setData(allTagsList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showStockList(List<StockListResult> result) {
        if (result != null) {
            List<StockListResult.GoodsBean> backGoods = new ArrayList<>();
            // Page 1 replaces the list; later pages append after the categories already shown.
            if (pageNum == 1) {
                allTagsList.clear();
            }
            allTagsList.addAll(result);
            // Example: if backList holds goods A with num 3 and a fresh page contains A with num
            // 0, the backList object replaces it, so the row shows 3 again.
            if (backList.size() > 0) {
                for (int i = 0; i < backList.size(); i++) {
                    StockListResult stockListResult = backList.get(i);
                    for (int j = 0; j < stockListResult.goods.size(); j++) {
                        StockListResult.GoodsBean goodsBean = stockListResult.goods.get(j);
                        if (goodsBean.num > 0) {
                            backGoods.add(goodsBean);
                        }
                    }
                }
                for (int k = 0; k < allTagsList.size(); k++) {
                    StockListResult stockListResult = allTagsList.get(k);
                    List<StockListResult.GoodsBean> goods = stockListResult.goods;

                    // Every category is scanned for every returned item, so a goods_id found in
                    // several categories is replaced in each of them.
                    for (int i = 0; i < backGoods.size(); i++) {
                        for (int j = 0; j < goods.size(); j++) {
                            if (goods.get(j).goods_id == backGoods.get(i).goods_id) {
                                goods.set(j, backGoods.get(i));
                            }
                        }
                    }
                    stockListResult.goods = goods;
                    allTagsList.set(k, stockListResult);
                }
            }

            adapter.setData(allTagsList);
            adapter.notifyDataSetChanged();
        } else {
            // A null result is taken as the end of paging.
            state = 1;
        }
        // This check runs for both null and non-null results, so an empty first page also shows
        // the no-data toast.
        if (allTagsList.size() == 0) {
            ToastUtils.showToast(this, "暂无数据");
        }
    }

    @Override
    public void showSellList(List<SellListResult> results) {

    }

    @Override
    public void showSellRefresh(List<SellListResult> results) {

    }

    @Override
    public void showRefresh(List<StockListResult> result) {
        // Pull-to-refresh replaces the list with the first page; showStockList puts backList's
        // chosen quantities back into it.
        if (result != null) {
            swipeRefresh.setRefreshing(false);
            showStockList(result);
            return;
        }
        if (allTagsList.size() == 0) {
            ToastUtils.showToast(this, "暂无数据");
        }
    }

    @Override
    public void onRefresh() {
        // Refresh clears the end-of-data flag and restarts at page 1 through the presenter's
        // refresh call.
        state = 0;
        pageNum = 1;
        map.put("page", pageNum + "");
        mPresenter.getStockGoodsRefresh(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    final class LoadMoreListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            // This fires only once scrolling stops with the last adapter position visible.
            // getItemCount >= 2 means there is at least one category besides the footer. The last
            // position is always the footer, so the cast below gets a LoadMoreViewHolder.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && adapter.getItemCount() >= 2
                    && adapter.getItemCount() - 1 == lm.findLastVisibleItemPosition()) {
                holder = (LoadMoreViewHolder) recyclerView.findViewHolderForLayoutPosition(lm.findLastVisibleItemPosition());
                if (state == 1) {
                    holder.tv_load_more.setText("已经加载全部数据");
                } else {
                    loadMore(holder.tv_load_more);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    }

    private void loadMore(TextView tv_load_more) {
        tv_load_more.setText("正在加载");
        // The page counter advances before the request, so the reply for page 2 appends in
        // showStockList instead of replacing the list.
        pageNum++;
        map.put("page", pageNum + "");
        mPresenter.getStockGoodsList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

}
