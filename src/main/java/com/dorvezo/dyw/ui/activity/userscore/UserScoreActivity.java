/*
 * Shows a paged history of points changes with pull-to-refresh and scroll-to-load-more. Each
 * request goes through the presenter with the stored token and the current page number. The reply
 * comes back through showScoreList, which appends rows to a shared list and decides whether more
 * pages remain. The scroll listener reads that flag when the footer row comes into view.
 */
package com.dorvezo.dyw.ui.activity.userscore;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.UserScoreContract;
import com.dorvezo.dyw.presenter.activity.UserScoreListBean;
import com.dorvezo.dyw.presenter.activity.UserScorePresenterImpl;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserScoreActivity extends BaseViewActivity<UserScoreContract.Presenter> implements UserScoreContract.View, SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private UserScoreAdapter adapter;

    private TextView load_more_view;
    /**
     * One-based page that loadData asks for. It is reset to 1 by onResume and onRefresh, and the
     * scroll listener increments it before each load-more.
     */
    private int pageNum = 1;
    private int pagesize = 20;
    /**
     * True once a reply was null or shorter than pagesize. The scroll listener then shows the
     * all-loaded text instead of requesting another page.
     */
    private boolean isLastData = false;

    /**
     * Rows from all pages loaded so far. The adapter is given this same list object, so page 1
     * clears it and later pages append to it.
     */
    List<UserScoreListBean> listBeans = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_user_score;
    }

    @Override
    protected void initView() {
        titleLayout.setTitle("我的积分");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        adapter = new UserScoreAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreListener());
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so the page-1 reply replaces any rows already shown.
        pageNum = 1;
        loadData();
    }

    @Override
    public void stopRefresh() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showScoreList(List<UserScoreListBean> scores) {
        // This block only decides the empty-data label: it is shown when page 1 came back null.
        // The isLastData value set here is replaced by the check below.
        if (pageNum == 1 && scores == null) {
            isLastData = true;
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            isLastData = false;
            tvNoData.setVisibility(View.GONE);
        }
        // Example with pagesize 20: a page of 20 rows leaves more to load, a page of 7 rows ends
        // paging, and a null reply also ends it.
        if (scores == null) {
            isLastData = true;
        } else if (scores.size() < pagesize) {
            isLastData = true;
        }else {
            isLastData = false;
        }
        // Clearing only for page 1 means a refresh replaces the list, while later pages add to it.
        if(pageNum==1){
            listBeans.clear();
        }
        if (scores!=null){
            listBeans.addAll(scores);
        }
        adapter.setDataSet(listBeans);
    }

    @Override
    protected UserScoreContract.Presenter initPresenter() {
        return new UserScorePresenterImpl();
    }

    @Override
    public void onRefresh() {
        pageNum=1;
        loadData();
    }

    private void loadMore(){
        loadData();
    }

    private boolean isSlidingUpward=false;
    final class LoadMoreListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            // This fires only when scrolling stops with the last item (the adapter's footer)
            // visible. The item count must also exceed the visible children, so a list that fits
            // on one screen never triggers load-more.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lm.getChildCount()>0
                    && lm.findLastVisibleItemPosition() >= lm.getItemCount() -1 && lm.getItemCount() > lm.getChildCount()) {
                // The last visible position is the footer, so its holder is the LoadMoreViewHolder
                // that the adapter creates there.
                LoadMoreViewHolder loadMoreViewHolder= (LoadMoreViewHolder) recyclerView.findViewHolderForLayoutPosition(lm.findLastVisibleItemPosition());
                load_more_view=loadMoreViewHolder.tv_load_more;
                if(isLastData){
                    loadMoreViewHolder.tv_load_more.setText("已经加载全部数据");
                }else{
                    // The page number is advanced before loadData reads it. The reply then lands
                    // on a page other than 1 and is appended.
                    pageNum++;
                    loadMore();
                    loadMoreViewHolder.tv_load_more.setText("正在加载");
                }
            }
        }
    }

    private void loadData(){
        // Sends the page number and page size as request parameters. The token is read from shared
        // preferences and defaults to an empty string.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("page",pageNum);
        map.put("pagesize",pagesize);
        // 获取积分列表
        mPresenter.getScoreList(SharedPreferencesHelper.getPrefString(this, "token", ""), map);
    }

}
