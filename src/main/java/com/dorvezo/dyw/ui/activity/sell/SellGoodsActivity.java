/*
 * Shows a paged list of goods groups to sell, loading page 1 on every resume and on
 * pull-to-refresh and the next page when the list is scrolled to its end. Save is allowed only
 * when some goods has a quantity above 0; it then opens SellGoodsConfirmActivity with the whole
 * list under request code 100. When that screen returns code 200, the list it sends back is held
 * in backList and the shown list is cleared. The reload in onResume then copies the chosen
 * quantities from backList into the fresh data in showSellList, matching goods by goods_id.
 */
package com.dorvezo.dyw.ui.activity.sell;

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

public class SellGoodsActivity extends BaseViewActivity<StockGoodsContract.Presenter> implements StockGoodsContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.fl_save)
    FrameLayout flSave;
    /**
     * Request parameters; only "page" is set. It is created in onResume, so onRefresh and loadMore
     * rely on onResume having run first.
     */
    private HashMap<String, String> map;
    private SellGoodsAdapter adapter;
    private LoadMoreViewHolder holder;
    /**
     * All loaded pages, concatenated; the adapter is given this list directly.
     */
    private ArrayList<SellListResult> allTagsList = new ArrayList<>();
    private int pageNum = 1;
    //判断是否加载全部数据
    private int state = 0;
    /**
     * Groups returned by the confirm screen; only goods in it with num above 0 are merged back
     * into fresh data.
     */
    private ArrayList<SellListResult> backList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_stock_goods;
    }

    /**
     * Runs on each return to the screen, including right after onActivityResult, so the list is
     * always reloaded from page 1 with the load-all flag cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        state = 0;
        pageNum = 1;
        map = new HashMap<>();
        map.put("page", pageNum + "");
        mPresenter.getSellGoodsList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    @Override
    protected void initView() {
        titleLayout.setTitle("我要卖货");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SellGoodsAdapter(this);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new LoadMoreListener());
    }

    @Override
    protected StockGoodsContract.Presenter initPresenter() {
        return new StockGoodsPresenterImpl();
    }

    /**
     * These two stock callbacks come from the contract and do nothing here; this screen is filled
     * through showSellList and showSellRefresh.
     */
    @Override
    public void showStockList(List<StockListResult> result) {
    }

    @Override
    public void showRefresh(List<StockListResult> result) {
    }

    @OnClick({R.id.fl_save, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_save:
                //选择商品
                boolean hasGoodNum = false;
                // Scans every goods in every group; one with num above 0 is enough to continue.
                for (int i = 0; i < allTagsList.size(); i++) {
                    SellListResult superListResult = allTagsList.get(i);
                    List<SellListResult.GoodsBean> goodNumList = superListResult.goods;
                    for (int j = 0; j < goodNumList.size(); j++) {
                        SellListResult.GoodsBean goodsBean = goodNumList.get(j);
                        if (goodsBean.num > 0) {
                            hasGoodNum = true;
                        }
                    }
                }
                if (!hasGoodNum) {
                    ToastUtils.showToast(this, "请选择商品");
                    break;
                }
                Intent intent = new Intent(this, SellGoodsConfirmActivity.class);
                intent.putExtra("list", allTagsList);
                intent.putExtra("type", SellGoodsConfirmActivity.SELL_IN);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a code-200 reply from the confirm screen is handled; clearing here empties the list
        // until the onResume reload rebuilds it and merges backList.
        if (requestCode == 100 && resultCode == 200) {
            allTagsList.clear();
            backList = (ArrayList<SellListResult>) data.getSerializableExtra("list");
            adapter.setData(allTagsList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        state = 0;
        pageNum = 1;
        map.put("page", pageNum + "");
        mPresenter.getSellGoodsRefresh(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    /**
     * Loads the next page when scrolling stops, there are more than two items and the last item is
     * fully in view. For example, with 10 items and position 9 visible, the holder at 9 is
     * fetched. The cast assumes that last position holds the load-more footer.
     */
    final class LoadMoreListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getItemCount() > 2) {
                if (adapter.getItemCount() - 1 == lm.findLastVisibleItemPosition()) {
                    holder = (LoadMoreViewHolder) recyclerView.findViewHolderForLayoutPosition(lm.findLastVisibleItemPosition());
                    // state 1 means an earlier request returned null, so no request is sent and
                    // the footer reports everything is loaded.
                    if (state == 1)
                        holder.tv_load_more.setText("已经加载全部数据");
                    else
                        loadMore(holder.tv_load_more);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Advances the page before the request, so a reply with data is appended to allTagsList.
     */
    private void loadMore(TextView tv_load_more) {
        tv_load_more.setText("正在加载");
        pageNum++;
        map.put("page", pageNum + "");
        mPresenter.getSellGoodsList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    @Override
    public void showSellList(List<SellListResult> result) {
        swipeRefresh.setRefreshing(false);
        if (result != null) {
            List<SellListResult.GoodsBean> goodsList = new ArrayList<>();
            // Page 1 replaces the list so a refresh does not append duplicates; later pages are
            // appended.
            if (pageNum == 1)
                allTagsList.clear();
            allTagsList.addAll(result);
            //循环整个列表（防止下拉刷新数据顶掉了）,添加已经选择的商品数据，
            //第一层循环SellListResult
            if (backList.size() > 0) {
                // First collects every goods with num above 0 from backList, then puts each one in
                // place of any goods with the same goods_id in the fresh groups. For example, if
                // backList holds goods_id 12 with num 3 and the fresh page has goods_id 12 with
                // num 0, the row shows num 3.
                for (int i = 0; i < backList.size(); i++) {
                    SellListResult superListResult = backList.get(i);
                    //第二层循环GoodBean
                    for (int j = 0; j < superListResult.goods.size(); j++) {
                        SellListResult.GoodsBean goodsBean = superListResult.goods.get(j);
                        if (goodsBean.num > 0) {
                            goodsList.add(goodsBean);
                        }
                    }
                }
                for (int i = 0; i < allTagsList.size(); i++) {
                    SellListResult superListResults = allTagsList.get(i);
                    List<SellListResult.GoodsBean> superGoods = superListResults.goods;
                    for (int j = 0; j < goodsList.size(); j++) {
                        //superGoods代表每个父标记的子数据
                        for (int k = 0; k < superGoods.size(); k++) {
                            if (superGoods.get(k).goods_id == goodsList.get(j).goods_id) {
                                superGoods.set(k, goodsList.get(j));
                            }
                        }
                    }
                    superListResults.goods = superGoods;
                    allTagsList.set(i, superListResults);
                }
            }
            adapter.setData(allTagsList);
            adapter.notifyDataSetChanged();
        } else {
            // A null result is taken as the end of the data, which stops further load-more
            // requests.
            state = 1;
        }
        if (allTagsList.size() == 0) {
            ToastUtils.showToast(this, "暂无数据");
        }
    }

    @Override
    public void showSellRefresh(List<SellListResult> result) {
        swipeRefresh.setRefreshing(false);
        if (result != null) {
            // Page 1 again: showSellList replaces the list and puts backList's chosen quantities
            // back into it.
            showSellList(result);
            return;
        }
        // A null refresh leaves the list as it was and only reports when it is empty.
        if (allTagsList.size() == 0) {
            ToastUtils.showToast(this, "暂无数据");
        }
    }
}
