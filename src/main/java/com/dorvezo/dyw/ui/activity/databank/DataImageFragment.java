/*
 * Shows a paged, searchable list of data bank entries whose type is fixed at "4", with
 * pull-to-refresh and a load-more footer. requestNetData sends page, pagesize, type and keywords
 * with the stored token to the presenter, which replies through showDataBankList and onLoadFinish.
 * Refresh, onChange and the delayed search message reset page to 1; scrolling to the bottom raises
 * it by one unless paging has ended or a request is running. The same type value goes to the
 * adapter, every request and the detail screen opened on a click.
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
 * 资料库－图文
 */

public class DataImageFragment extends BaseViewFragment<DataBankActivity, DataBankFragmentContract.Presenter>
        implements DataBankFragmentContract.View, DataVIAdapter.OnViDataClickListener, SwipeRefreshLayout.OnRefreshListener, SearchEditText.OnActionListener {
    /**
     * Arguments key holding the title passed to newInstance.
     */
    private static final String KEY = "EXTRA";
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.rv_datavi)
    RecyclerView rvDatavi;
    @BindView(R.id.et_search_datavi)
    EditText etSearchDatavi;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @Override
    protected DataBankFragmentContract.Presenter initPresenter() {
        return new DataBankFragmentPresenterImpl();
    }

    public static DataImageFragment newInstance(String extra) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, extra);
        DataImageFragment fragment = new DataImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private DataVIAdapter adapter;
    /**
     * 1-based; page 1 replaces the shown list, higher pages append to it.
     */
    private int page = 1;
    private int pagesize = 10;
    private String keywords = "";
    /**
     * Fixed type sent with every request and handed to the adapter and the detail screen.
     */
    private String type = "4";
    private List<DataBankInfoResult> mResults = new ArrayList<>();
    /**
     * Footer label found on the first scroll to the bottom; stays null before that, hence the null
     * checks.
     */
    private TextView load_more_view;
    private boolean isLastData = false;
    /** True from a list request until its onLoadFinish; no next page is asked meanwhile. */
    private boolean isLoading = false;

    @Override
    protected int getLayout() {
        return R.layout.fragment_vidata;
    }

    private TextView mTextView;

    @Override
    protected void initView(View view) {
        rvDatavi.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvDatavi.addOnScrollListener(new LoadMoreListener());
        swipeRefresh.setColorSchemeColors(0xFF41CCAA);
        swipeRefresh.setOnRefreshListener(this);
        //search view
        etSearchDatavi.setHint("请输入关键字搜索");
        etSearchDatavi.addTextChangedListener(new MyTextWatcher());
    }

    @Override
    protected void initData() {
        adapter = new DataVIAdapter(getActivity(), mResults, type);
        adapter.setOnViDataClickListener(this);
        rvDatavi.setAdapter(adapter);
        requestNetData();
    }

    /**
     * 根据条件请求数据
     */
    private void requestNetData() {
        HashMap<String, String> map = new HashMap<>();

        map.put("page", page + "");
        map.put("pagesize", pagesize + "");
        map.put("type", type);
        // Always sent, even as an empty string.
        map.put("keywords", keywords);
        isLoading = true;
        // Uses the token saved in shared preferences, or an empty string when none is saved.
        mPresenter.getDataBankList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    @Override
    public void onViDataClicked(int position) {
        //点击item跳转到详情界面
        Intent intent = new Intent(getActivity(), DataBankDetailVIActivity.class);
        // The detail screen receives both the item's id and the fixed type.
        intent.putExtra("id", mResults.get(position).getId());
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onSendEmailClicked(int position) {
    }

    @Override
    public void showDataBankList(List<DataBankInfoResult> results) {
        if (results != null && results.size() > 0) {
            tv_no_data.setVisibility(View.GONE);
            isLastData = false;
            // Example: with pagesize 10, a first page then a second full page leave 20 entries in
            // mResults.
            if (page == 1) {
                mResults.clear();
            }
            mResults.addAll(results);
            adapter.notifyDataSetChanged();
        } else {
            // No results means no more pages; a later reset to page 1 or a non-empty reply clears
            // the flag.
            isLastData = true;
            if (load_more_view != null) {
                load_more_view.setText("已加载全部数据");
            }
            // A first page with no results empties the list and shows the no-data label, whose
            // text becomes 暂无数据 only when no keywords are set.
            if (page == 1) {
                tv_no_data.setVisibility(View.VISIBLE);
                mResults.clear();
                adapter.notifyDataSetChanged();
                if (TextUtils.isEmpty(keywords)) {
                    tv_no_data.setText("暂无数据");
                }
            }
        }
    }

    @Override
    public void onLoadFinish() {
        // Ends the spinner and frees the scroll listener to request the next page.
        swipeRefresh.setRefreshing(false);
        isLoading = false;
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1, keeping the current keywords.
        page = 1;
        isLastData = false;
        requestNetData();
        if (load_more_view != null) {
            load_more_view.setText("");
        }
    }

    /**
     * Message code and delay in milliseconds for the debounced search.
     */
    private final int RC_SEARCH = 1;
    private final int INTERVAL = 500;

    /**
     * Runs a search right away with the given word and then hides the soft keyboard.
     */
    @Override
    public void onChange(String word) {
        page = 1;
        keywords = word;
        isLastData = false;
        requestNetData();
        if (load_more_view != null) {
            load_more_view.setText("");
        }

        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text changes while the fragment is not resumed are ignored.
            if (isResumed()) {
                // Debounce: every edit drops the pending search message and schedules another 500
                // ms out, so only a pause in typing triggers a request.
                if (mHandler.hasMessages(RC_SEARCH)) {
                    mHandler.removeMessages(RC_SEARCH);
                }
                keywords = s.toString().trim();
                mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
            }
        }
    }

    //加载更多
    private class LoadMoreListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

            // Fires once the list settles with over two items and its last adapter position on
            // screen; that last row is cast to the load-more footer holder.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && adapter.getItemCount() > 2
                    && adapter.getItemCount() - 1 == lm.findLastVisibleItemPosition()) {
                //到底部了，加载更多
                LoadMoreViewHolder holder = (LoadMoreViewHolder) recyclerView
                        .findViewHolderForLayoutPosition(lm.findLastVisibleItemPosition());
                load_more_view = holder.tv_load_more;
                // After the last page only the footer text changes; a page is requested only when
                // no request is running.
                if (isLastData) {
                    holder.tv_load_more.setText("已经加载全部数据");
                } else if (!isLoading) {
                    page++;
                    requestNetData();
                    holder.tv_load_more.setText("正在加载");
                }
            }
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs the search MyTextWatcher scheduled, using the keywords it already stored, from
            // page 1.
            switch (msg.what) {
                case RC_SEARCH: {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                    }
                    page = 1;
                    isLastData = false;
                    requestNetData();
                    if (load_more_view != null) {
                        load_more_view.setText("");
                    }
                    break;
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
