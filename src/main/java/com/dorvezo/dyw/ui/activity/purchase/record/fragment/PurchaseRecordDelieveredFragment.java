/*
 * Lists purchase records in status "3" one page at a time, and lets the user dial a phone number
 * or confirm receipt from each row. Page 1 is requested on lazy init, on onResume while the page
 * is visible, and on swipe refresh. When scrolling stops on the last row, the next page is
 * requested through the same map. The presenter answers in showRecordList, which replaces or
 * appends rows depending on pageNum, and a null page sets state to 1 to stop further loading. A
 * confirm click stores the row's osid and calls confirmOrder, and showConfirmOrderResult then
 * drops the matching row.
 */
package com.dorvezo.dyw.ui.activity.purchase.record.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
 * 采购管理收货管理
 */
public class PurchaseRecordDelieveredFragment extends BaseViewFragment<PurchaseRecordActivity, PurchaseRecordContract.Presenter> implements
        PurchaseRecordContract.View, SwipeRefreshLayout.OnRefreshListener,SellRecordAdapter.OnButtonClickListener{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private SellRecordAdapter adapter;
    /**
     * Page number sent as "page", starting at 1; every fresh load resets it and loadMore
     * increments it.
     */
    private int pageNum = 1;
    /**
     * Query shared with loadMore, which only updates this map, so a fresh load must create it
     * before any load-more can happen.
     */
    private HashMap<String, String> map;
    /**
     * Accumulated rows across pages; this same list is handed to the adapter.
     */
    private List<PurchaseRecordListResult> recordList = new ArrayList<>();
    private LoadMoreViewHolder holder;
    /**
     * 0 while more pages may exist, 1 once a request returned null; only a non-null page 1 sets it
     * back to 0.
     */
    private int state = 0;

    /**
     * osid of the row whose button was last clicked, used to find the row once the confirm result
     * arrives.
     */
    private String osid;

    @Override
    protected int getLayout() {
        return R.layout.fragment_purchase_record_delievered;
    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // BUTTON_DELIEVERED mode gives each row the call and confirm buttons handled in
        // onButtonClick.
        adapter = new SellRecordAdapter(getActivity(),SellRecordAdapter.BUTTON_DELIEVERED);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnButtonClickListener(this);
        recyclerView.addOnScrollListener(new LoadMoreListener());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when this page is the visible one, so hidden pages in the same activity
        // don't all request on resume.
        if (getUserVisibleHint()) {
            pageNum = 1;
            map = new HashMap<>();
            map.put("status", "3");
            map.put("page", pageNum+"");

            mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(),"token", ""),map);
        }
    }

    @Override
    public void onLazyInitData() {
        super.onLazyInitData();

        pageNum = 1;
        map = new HashMap<>();
        map.put("status", "3");
        map.put("page", pageNum+"");

        mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(),"token", ""),map);
    }

    @Override
    public void showRecordList(List<PurchaseRecordListResult> list) {
        swipeRefresh.setRefreshing(false);

        // A non-null page 1 replaces the rows, and later pages append, e.g. 10 shown plus 10 on
        // page 2 gives 20.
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

        // A null page clears the rows only on page 1; on later pages it keeps them, and state 1
        // tells the scroll listener to show the end text instead of loading.
        if (list == null) {
            if (pageNum == 1) {
                recordList.clear();
            }
            adapter.setPurchaseData(recordList);
            adapter.notifyDataSetChanged();
            state = 1;
        }

        // Checked after both branches, so an empty first page or a cleared list shows the "no
        // data" toast.
        if(recordList.size()==0){
            ToastUtils.showToast(getContext(),"暂无数据");
        }
    }

    @Override
    protected PurchaseRecordContract.Presenter initPresenter() {
        return new PurchaseRecordPresenterImpl();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        map = new HashMap<>();
        map.put("status", "3");
        map.put("page", pageNum+"");

        mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(),"token", ""),map);
    }

    @Override
    public void showRecordDetail(PurchaseRecordDetailResult result) {
    }

    @Override
    public void showConfirmOrderResult(PurchaseConfirmOrderResult result) {
        //已收货，更新删除
        for(int i=0;i<recordList.size();i++){
            PurchaseRecordListResult purchaseRecordListResult = recordList.get(i);

            // osid is turned into a string so it can be compared with the String saved in
            // onButtonClick.
            if(TextUtils.equals(purchaseRecordListResult.osid+"",osid)){
                recordList.remove(i);
                adapter.notifyDataSetChanged();
            }
        }

        if(recordList.size()==0){
            ToastUtils.showToast(getContext(),"暂无数据");
        }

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
            // Triggers only when scrolling has stopped, there are at least 2 items, and the last
            // adapter position is visible; that last row is treated as the load-more footer.
            LinearLayoutManager lm = ((LinearLayoutManager) recyclerView.getLayoutManager());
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
     * Shows the loading text, moves to the next page and requests it with the existing map, so the
     * reply reaches showRecordList with pageNum above 1.
     */
    private void loadMore(TextView tv_load_more) {
        tv_load_more.setText("正在加载");
        pageNum++;
        map.put("status", "3");
        map.put("page", pageNum+"");

        mPresenter.getRecordList(SharedPreferencesHelper.getPrefString(getActivity(),"token", ""),map);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onButtonClick(int showType, int leftOrRight, String osid, String id) {
        // Saved before branching so showConfirmOrderResult can match the row later.
        this.osid=osid;

        if(showType==SellRecordAdapter.BUTTON_DELIEVERED) {
            // 0 is the left button (call) and 1 is the right button (confirm receipt).
            if (leftOrRight == 0) {
                //拨打电话
                callPhone();
            } else if (leftOrRight == 1) {
                //已收货
                HashMap<String,String> map = new HashMap<>();
                map.put("osid",osid);

                // The reply arrives in showConfirmOrderResult, which removes the row whose osid
                // was saved above.
                mPresenter.confirmOrder(SharedPreferencesHelper.getPrefString(getActivity(),"token", ""),map);


            }
        }
    }
    /**
     * Dials at once when CALL_PHONE is granted; otherwise asks for it and passes call as the
     * callback along with the explanation string.
     */
    public void callPhone(){
        if(ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED){
            call();
        }else{
            // 权限不足，申请权限
            requestPermission(new String[]{Manifest.permission.CALL_PHONE}, () -> call(), getActivity().getString(R.string.call_phone_permission_needed));
        }
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call, and
     * NEW_TASK starts it in its own task.
     */
    void call(){
        String tel = "01000000000";
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
