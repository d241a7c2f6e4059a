/*
 * Shows the purchase records with status "2" as a read-only paged list with pull-to-refresh, using
 * the same presenter and adapter as the other record tabs. Page-one loads come from onResume when
 * the tab is visible, from onLazyInitData and from pull-to-refresh; later pages come from the
 * scroll listener. All of them pass the stored "token" preference and a "status"/"page" map to
 * getRecordList. showRecordList merges each reply into the shared recordList and sets state, which
 * then gates further loading. No order actions are issued from this fragment, so the contract's
 * other callbacks have empty bodies.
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

public class PurchaseRecordToBeShippedFragment extends BaseViewFragment<PurchaseRecordActivity, PurchaseRecordContract.Presenter>
        implements PurchaseRecordContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Built in BUTTON_TO_BE_SHIPPED mode. No button listener is registered on it here.
     */
    private SellRecordAdapter adapter;
    /**
     * One-based index of the page last requested. showRecordList uses it to choose between
     * replacing and appending the rows.
     */
    private int pageNum = 1;
    /**
     * Created by each page-one load and then reused and mutated by loadMore.
     */
    private HashMap<String, String> map;
    private List<PurchaseRecordListResult> recordList = new ArrayList<>();
    private LoadMoreViewHolder holder;
    /**
     * Set to 1 after a null reply, which makes the scroll listener show the all-loaded text
     * instead of loading.
     */
    private int state = 0;
    Unbinder unbinder;
    private String osid;


    @Override
    protected int getLayout() {
        return R.layout.fragment_purchase_record_delievered;
    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new SellRecordAdapter(getActivity(),SellRecordAdapter.BUTTON_TO_BE_SHIPPED);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new LoadMoreListener());

    }

    @Override
    public void onResume() {
        super.onResume();

        // The reload runs only while this tab is the one visible to the user.
        if (getUserVisibleHint()) {

            pageNum = 1;
            map = new HashMap<>();
            map.put("status", "2");
            map.put("page", pageNum + "");
            mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
        }
    }

    @Override
    public void onLazyInitData() {
        super.onLazyInitData();

        pageNum = 1;
        map = new HashMap<>();
        map.put("status", "2");
        map.put("page", pageNum + "");
        mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    /**
     * Page one replaces the rows and resets state; later pages append. For example, with 10 rows
     * held, a page-two reply of 10 gives 20 rows.
     */
    @Override
    public void showRecordList(List<PurchaseRecordListResult> list) {
        swipeRefresh.setRefreshing(false);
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

        // A null reply keeps the earlier rows unless this was page one, and marks the list as
        // complete.
        if (list == null) {
            if (pageNum == 1) {
                recordList.clear();
            }
            adapter.setPurchaseData(recordList);
            adapter.notifyDataSetChanged();
            state = 1;
        }

        // The no-data toast appears whenever no rows remain after the merge.
        if (recordList.size() == 0) {
            ToastUtils.showToast(getContext(), "暂无数据");
        }

    }

    @Override
    protected PurchaseRecordContract.Presenter initPresenter() {
        return new PurchaseRecordPresenterImpl();
    }

    @Override
    public void onRefresh() {
        // Paging is reset before the request, so the reply replaces the current rows.
        map = new HashMap<>();
        pageNum = 1;
        map.put("status", "2");
        map.put("page", pageNum + "");
        mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }


    /**
     * Increments the page, for example from 1 to 2, and updates "page" in the reused map before
     * requesting.
     */
    private void loadMore(TextView tv_load_more) {
        tv_load_more.setText("正在加载");
        pageNum++;
        map.put("status", "2");
        map.put("page", pageNum + "");
        mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }


    /**
     * Reacts only when scrolling settles. If the last adapter position is visible, it casts that
     * holder to LoadMoreViewHolder and updates its label.
     */
    final class LoadMoreListener extends RecyclerView.OnScrollListener {


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //拖动结束

                if (adapter.getItemCount() > 2) {
                    // For example, with 11 items this passes only when position 10 is the last one
                    // visible.
                    if (adapter.getItemCount() - 1 == lm.findLastVisibleItemPosition()) {
                        holder = (LoadMoreViewHolder) recyclerView.findViewHolderForLayoutPosition(lm.findLastVisibleItemPosition());

                        if (state == 1) {
                            //  加载过了
                            holder.tv_load_more.setText("已经加载全部数据");
                        } else {
                            loadMore(holder.tv_load_more);
                        }
                    }
                }


            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * This fragment issues no detail, confirm, cancel or upload requests, so these callbacks exist
     * only to satisfy the contract.
     */
    @Override
    public void showRecordDetail(PurchaseRecordDetailResult result) {

    }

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

    @Override
    protected void initData() {

    }

}
