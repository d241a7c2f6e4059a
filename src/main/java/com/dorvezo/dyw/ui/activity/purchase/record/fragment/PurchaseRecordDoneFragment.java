/*
 * Lists purchase records in status "4" as a read-only, paged list. It uses the same loading cycle
 * as the delivered page: page 1 on lazy init, on visible resume and on swipe refresh, then more
 * pages when scrolling stops on the last row. The presenter's showRecordList replaces or appends
 * rows depending on pageNum, and a null reply sets state to 1 to stop paging. The order-action
 * callbacks are empty because this list has no buttons wired.
 */
package com.dorvezo.dyw.ui.activity.purchase.record.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.activity.PurchaseRecordContract;
import com.dorvezo.dyw.model.bean.PurchaseCancelOrderResult;
import com.dorvezo.dyw.model.bean.PurchaseConfirmOrderResult;
import com.dorvezo.dyw.model.bean.PurchaseGetUploadImageResult;
import com.dorvezo.dyw.model.bean.PurchaseRecordDetailResult;
import com.dorvezo.dyw.model.bean.PurchaseRecordListResult;
import com.dorvezo.dyw.model.bean.PurchaseUploadImageResult;
import com.dorvezo.dyw.presenter.activity.PurchaseRecordPresenterImpl;
import com.dorvezo.dyw.ui.activity.purchase.record.PurchaseRecordActivity;
import com.dorvezo.dyw.ui.activity.sell.record.SellRecordAdapter;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 采购管理已完成
 * */
public class PurchaseRecordDoneFragment extends BaseViewFragment<PurchaseRecordActivity, PurchaseRecordContract.Presenter> implements
        PurchaseRecordContract.View, SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private SellRecordAdapter adapter;
    private int pageNum = 1;
    private HashMap<String, String> map;
    private List<PurchaseRecordListResult> recordList = new ArrayList<>();
    private LoadMoreViewHolder holder;
    /**
     * 0 while more pages may exist, 1 after a null reply; a non-null page 1 resets it to 0.
     */
    private int state = 0;

    private String osid;

    @Override
    protected int getLayout() {
        // Shares the delivered page's layout, so the recycler_view and swipe_refresh ids bind the
        // same way.
        return R.layout.fragment_purchase_record_delievered;
    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // BUTTON_DONE mode, and no button listener is set, so row clicks are not routed here.
        adapter = new SellRecordAdapter(getActivity(),SellRecordAdapter.BUTTON_DONE);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new LoadMoreListener());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when this is the visible page.
        if (getUserVisibleHint()) {
            pageNum = 1;
            map = new HashMap<>();
            // Status "4" is the only request value that differs from the delivered page, which
            // sends "3".
            map.put("status", "4");
            map.put("page", pageNum+"");

            mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(),"token", ""),map);
        }
    }

    @Override
    public void onLazyInitData() {
        super.onLazyInitData();

        pageNum = 1;
        map = new HashMap<>();
        map.put("status", "4");
        map.put("page", pageNum+"");

        mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(),"token", ""),map);
    }

    @Override
    public void showRecordList(List<PurchaseRecordListResult> list) {
        swipeRefresh.setRefreshing(false);

        // Page 1 replaces the rows and later pages append them, e.g. 10 rows plus 10 from page 2
        // gives 20.
        if (list != null) {
            if (pageNum == 1) {
                state = 0;
                recordList.clear();
                recordList.addAll(list);
            } else {
                recordList.addAll(list);
            }
            adapter.setPurchaseData(recordList);
            adapter.notifyDataSetChanged();
        }

        // A null reply clears the rows only on page 1 and marks the end of paging.
        if (list == null) {
            if (pageNum == 1) {
                recordList.clear();
            }
            adapter.setPurchaseData(recordList);
            adapter.notifyDataSetChanged();
            state = 1;
        }

        // Shows the "no data" toast whenever the list is empty after either branch.
        if(recordList.size()==0){
            ToastUtils.showToast(getContext(),"暂无数据");
        }
    }

    @Override
    protected PurchaseRecordContract.Presenter initPresenter() {
        return new PurchaseRecordPresenterImpl();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        map = new HashMap<>();
        map.put("status", "4");
        map.put("page", pageNum+"");

        mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(),"token", ""),map);
    }

    @Override
    public void showRecordDetail(PurchaseRecordDetailResult result) {
    }

    /**
     * Order actions never start from this page, so these presenter callbacks have nothing to
     * update.
     */
    @Override
    public void showConfirmOrderResult(PurchaseConfirmOrderResult result) {
    }

    @Override
    public void showCancelOrderResult(PurchaseCancelOrderResult result) {
    }

    @Override
    public void showUploadImageResult(PurchaseUploadImageResult result) {
    }

    @Override
    public void showGetUploadImageResult(PurchaseGetUploadImageResult result) {
    }

    final class LoadMoreListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager lm = ((LinearLayoutManager) recyclerView.getLayoutManager());
            // Fires only when scrolling is idle, there are at least 2 items, and the last position
            // is visible; that row is cast to the load-more footer.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getItemCount() >= 2
                    && adapter.getItemCount() - 1 == lm.findLastVisibleItemPosition()) {
                holder = (LoadMoreViewHolder) recyclerView.findViewHolderForLayoutPosition
                        (lm.findLastVisibleItemPosition());
                if (state == 1) {
                    holder.tv_load_more.setText("已经加载全部数据");
                } else {
                    loadMore(holder.tv_load_more);
                }
            }
        }
    }

    /**
     * Increments pageNum and reuses the map created by the last fresh load, keeping status "4".
     */
    private void loadMore(TextView tv_load_more) {
        tv_load_more.setText("正在加载");
        pageNum++;
        map.put("status", "4");
        map.put("page", pageNum+"");

        mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(),"token", ""),map);
    }

    @Override
    protected void initData() {
    }
}
