/*
 * Shows a paged, searchable list of data-bank entries for type "2" in a RecyclerView with
 * pull-to-refresh, and opens a detail screen when a row is clicked. Every load goes through
 * requestNetData, which sends page, page size, type and keywords with the stored token to the
 * presenter. The presenter answers through showDataBankList and onLoadFinish. The scroll listener,
 * refresh, search action and debounced text watcher all share page, keywords, isLastData and
 * isLoading: refresh and searches restart at page 1, while settling on the footer row asks for the
 * next page. Page 1 results replace the list and later pages are appended.
 */
package com.dorvezo.dyw.ui.activity.databank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.fragment.DataBankFragmentContract;
import com.dorvezo.dyw.model.bean.DataBankInfoResult;
import com.dorvezo.dyw.presenter.fragment.DataBankFragmentPresenterImpl;
import com.dorvezo.dyw.ui.activity.databankdetail.DataBankDetailVIActivity;
import com.dorvezo.dyw.ui.adapter.DataVIAdapter;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.ui.widget.SearchEditText;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 视频类数据库Fragment
 */
public class DataVideoFragment extends BaseViewFragment<DataBankActivity, DataBankFragmentContract.Presenter>
        implements DataBankFragmentContract.View, DataVIAdapter.OnViDataClickListener,
        SwipeRefreshLayout.OnRefreshListener, SearchEditText.OnActionListener {
    /**
     * Argument key under which newInstance stores its extra string.
     */
    private static final String KEY = "EXTRA";
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.et_search_datavi)
    EditText etSearchDatavi;
    @BindView(R.id.rv_datavi)
    RecyclerView rvDatavi;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;


    /**
     * Footer text view of the load-more row, taken by the scroll listener when the list settles on
     * its last row; it stays null until then, which is why each writer checks it first.
     */
    private TextView load_more_view, mTextView;//加载更多
    private DataVIAdapter adapter;
    /**
     * 1-based page sent with each request; refresh and searches reset it to 1, and each load-more
     * raises it by one.
     */
    private int page = 1;//第几页
    private int pagesize = 10;//每页多少数据
    private String keywords = "";//搜索关键字
    /**
     * Sent as the type field of every request and also passed to the adapter and to the detail
     * screen.
     */
    private String type = "2";
    /**
     * Handed to the adapter and changed in place here, with notifyDataSetChanged after each
     * change; click positions index into it.
     */
    private List<DataBankInfoResult> mResults = new ArrayList<>();
    /**
     * Set when a reply comes back empty, so the scroll listener shows the all-loaded text instead
     * of asking for another page; refresh and new searches clear it.
     */
    private boolean isLastData = false;//是否是最后一条数据
    /** True from a list request until its onLoadFinish; no next page is asked meanwhile. */
    private boolean isLoading = false;
    private final int RC_SEARCH = 1;//搜索
    /**
     * Debounce delay in milliseconds between the last edit and the search it starts.
     */
    private final int INTERVAL = 500;//延时发送时间间隔

    public DataVideoFragment() {
    }

    @Override
    protected DataBankFragmentContract.Presenter initPresenter() {
        return new DataBankFragmentPresenterImpl();
    }

    /**
     * Builds the fragment with the given extra stored in its arguments under KEY.
     */
    public static DataVideoFragment newInstance(String extra) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, extra);
        DataVideoFragment fragment = new DataVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_vidata;
    }

    @Override
    protected void initView(View fragmentRootView) {
        rvDatavi.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Paging is driven by scroll state, not by a button.
        rvDatavi.addOnScrollListener(new LoadMoreListener());
        swipeRefresh.setColorSchemeColors(0xff41ccaa);
        swipeRefresh.setOnRefreshListener(this);
        etSearchDatavi.setHint("请输入关键字搜索");
        etSearchDatavi.addTextChangedListener(new MyTextWatcher());

    }

    @Override
    protected void initData() {
        // The adapter is built here, and the first request then goes out for page 1 with empty
        // keywords.
        adapter = new DataVIAdapter(getActivity(), mResults, type);
        adapter.setOnViDataClickListener(this);
        rvDatavi.setAdapter(adapter);
        requestNetData();
    }

    /**
     * The map takes page and keywords as they are at call time, so callers set them first; e.g.
     * the first load sends page=1, pagesize=10, type=2, keywords empty.
     */
    private void requestNetData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");
        map.put("type", type);
        map.put("keywords", keywords);
        // Set before the call so a scroll that settles while the request is out cannot start a
        // second page; onLoadFinish clears it.
        isLoading = true;
        // The token is read from shared preferences, with an empty string as the fallback.
        mPresenter.getDataBankList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    private class LoadMoreListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Acts only when scrolling has stopped, more than two items exist, and the last
            // adapter position is the last visible one; e.g. with 11 items, position 10 must be
            // visible.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getItemCount() > 2 && adapter.getItemCount() - 1 == layoutManager.findLastVisibleItemPosition()) {
                // The row at the last position is cast to LoadMoreViewHolder, so the adapter has
                // to place that holder there.
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) recyclerView.findViewHolderForLayoutPosition(layoutManager.findLastVisibleItemPosition());
                load_more_view = loadMoreViewHolder.tv_load_more;//用于成功获取数据后控制显示
                // After an empty reply no further page is asked for; only the footer text is
                // refreshed.
                if (isLastData) {
                    loadMoreViewHolder.tv_load_more.setText("已经加载全部数据");
                    return;
                }
                // Skips while a request is out, so one load cannot raise the page twice.
                if (isLoading) {
                    return;
                }
                // E.g. after page 1 returned 10 rows this asks for page 2, whose rows are appended
                // because page is no longer 1.
                page++;
                requestNetData();
                loadMoreViewHolder.tv_load_more.setText("正在加载");
            }
        }
    }


    @Override
    public void onViDataClicked(int position) {
        Intent intent = new Intent(getActivity(), DataBankDetailVIActivity.class);
        intent.putExtra("id", mResults.get(position).getId());
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onSendEmailClicked(int position) {

    }

    @Override
    public void showDataBankList(List<DataBankInfoResult> dataBankInfoResultList) {
        // A null or empty reply ends paging and the footer says all data is loaded.
        if (dataBankInfoResultList == null || dataBankInfoResultList.size() <= 0) {
            isLastData = true;
            if (load_more_view != null) {
                load_more_view.setText("已加载全部数据");
            }
            // An empty first page also empties the list and shows the no-data view; its text is
            // set only without keywords, otherwise the view keeps whatever text it has.
            if (page == 1) {
                tv_no_data.setVisibility(View.VISIBLE);
                mResults.clear();
                adapter.notifyDataSetChanged();
                if (TextUtils.isEmpty(keywords)) {
                    tv_no_data.setText("暂无数据");
                }
            }
            return;
        }
        tv_no_data.setVisibility(View.GONE);
        isLastData = false;
        // Page 1 replaces the old rows (refresh or new search); later pages add to them.
        if (page == 1) {
            mResults.clear();
        }
        mResults.addAll(dataBankInfoResultList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFinish() {
        // Stops the refresh spinner and lifts the loading guard, whatever started the request.
        swipeRefresh.setRefreshing(false);
        isLoading = false;
    }

    @Override
    public void onRefresh() {
        // Keeps the current keywords, so a refresh reloads the first page of the same search.
        page = 1;
        isLastData = false;
        requestNetData();
        if (load_more_view != null) {
            load_more_view.setText("");
        }
    }

    @Override
    public void onChange(String word) {
        // Search action from the field: the word becomes the keywords, paging restarts at page 1
        // and the stale footer text is cleared.
        page = 1;
        keywords = word;
        isLastData = false;
        requestNetData();
        if (load_more_view != null) {
            load_more_view.setText("");
        }
        // Hides the soft keyboard from the activity window after the search is sent.
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Edits made while the fragment is not resumed schedule no search.
            if (isResumed()) {
                // Dropping the pending message means only the last edit within INTERVAL searches;
                // e.g. three letters typed 200 ms apart give one request, 500 ms after the third.
                if (mHandler.hasMessages(RC_SEARCH)) {
                    mHandler.removeMessages(RC_SEARCH);
                }
                // Keywords change at once, while the request waits for the delayed message.
                keywords = editable.toString().trim();
//                发布延时消息
                mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
            }

        }
    }


    /**
     * Bound to the Looper of the thread that creates the fragment; it runs the delayed search.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {
                InputMethodManager imm = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                }
                // Same reset as the search action, using the keywords the watcher already stored.
                page = 1;
                isLastData = false;
                requestNetData();
                if (load_more_view != null) {
                    load_more_view.setText("");
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // A search still waiting out its delay is dropped with the screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
