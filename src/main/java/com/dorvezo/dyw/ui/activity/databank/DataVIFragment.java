/*
 * Shows a searchable, paged list of data bank entries of one fixed type, opens a detail screen for
 * a tapped row and can mail an entry to an address the user types in. Loads go through
 * requestNetData to the presenter, whose answer arrives in showDataBankList followed by
 * onLoadFinish. The fields page, keywords, isLastData and isLoading carry paging state between
 * refresh, search, typing and scrolling. Refresh, the search action and a search that waits for
 * typing to pause start again at page 1, while scrolling to the last row at rest appends the next
 * page. A Handler message delayed by INTERVAL milliseconds turns typing into a single search.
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
import android.util.Log;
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
import com.dorvezo.dyw.utils.DialogTool;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资料库VI
 * A simple {@link Fragment} subclass.
 */
public class DataVIFragment extends BaseViewFragment<DataBankActivity, DataBankFragmentContract.Presenter> implements DataBankFragmentContract.View, DataVIAdapter.OnViDataClickListener, SwipeRefreshLayout.OnRefreshListener, SearchEditText.OnActionListener {
    /**
     * Argument key that newInstance uses for its extra.
     */
    private static final String KEY = "EXTRA";
    @BindView(R.id.rv_datavi)
    RecyclerView rvDatavi;
    @BindView(R.id.et_search_datavi)
    EditText etSearchDatavi;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private DataVIAdapter adapter;
    /**
     * Current page sent with requests; reset to 1 by refresh and searches, raised only by the
     * scroll listener.
     */
    private int page = 1;
    private int pagesize = 10;
    private TextView load_more_view;
    /**
     * Search text sent with every request; the text watcher stores it trimmed before the delayed
     * search runs.
     */
    private String keywords = "";
    /**
     * Fixed type value used as the "type" request parameter and passed to the adapter and detail
     * screen.
     */
    private String type = "1";
    private List<DataBankInfoResult> mResults = new ArrayList<>();
    /**
     * True after an empty page; blocks further page requests until refresh or a new search sets it
     * back to false.
     */
    private boolean isLastData = false;
    /** True from a list request until its onLoadFinish; no next page is asked meanwhile. */
    private boolean isLoading = false;
    private TextView mTextView;

    public DataVIFragment() {
    }

    @Override
    protected DataBankFragmentContract.Presenter initPresenter() {
        return new DataBankFragmentPresenterImpl();
    }

    /**
     * Factory that stores the extra in the arguments, so the fragment still has the empty
     * constructor the framework needs.
     */
    public static DataVIFragment newInstance(String extra) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, extra);
        DataVIFragment fragment = new DataVIFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_vidata;
    }

    @Override
    protected void initView(View view) {
        rvDatavi.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvDatavi.addOnScrollListener(new LoadMoreListener());
        swipeRefresh.setColorSchemeColors(0xff41ccaa);
        swipeRefresh.setOnRefreshListener(this);
        etSearchDatavi.setHint("请输入关键字搜索");
        etSearchDatavi.addTextChangedListener(new MyTextWatcher());
    }

    @Override
    protected void initData() {
        // mResults is the adapter's own list, so rows change by editing it and notifying; the
        // adapter is set before the first request because the response handler notifies it.
        adapter = new DataVIAdapter(getActivity(), mResults, type);
        adapter.setOnViDataClickListener(this);
        rvDatavi.setAdapter(adapter);
        requestNetData();
    }

    /**
     * Marks a load in progress before calling the presenter so the scroll listener will not
     * request a page twice; the token is read from shared preferences, with an empty string as the
     * default.
     */
    private void requestNetData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");
        map.put("type", type);
        map.put("keywords", keywords);
        isLoading = true;
        mPresenter.getDataBankList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    @Override
    public void onViDataClicked(int position) {
        // position is used as an index into mResults, so it must match the adapter's row order.
        Intent intent = new Intent(getActivity(), DataBankDetailVIActivity.class);
        intent.putExtra("id", mResults.get(position).getId());
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * mPosition is final so the dialog callback can read it later to pick the entry to mail.
     */
    @Override
    public void onSendEmailClicked(final int mPosition) {
        DialogTool dialogTool = new DialogTool(getActivity());
        //弹出单行输入框对话框
        dialogTool.showAlertDialogOptionTwo(getActivity(), "请输入邮箱", "", "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
            @Override
            protected void onClickOption(int position, String data) {
                // Only option index 1 sends; the typed text is sent as the email together with the
                // entry's id.
                if (position == 1) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", mResults.get(mPosition).getId() + "");
                    map.put("email", data);
                    mPresenter.sendEmail(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
                }
            }
        });
    }

    /**
     * Example: page 1 with 10 items replaces the list, page 2 with 10 items grows it to 20, and an
     * empty page 3 leaves the list and only marks the end.
     */
    @Override
    public void showDataBankList(List<DataBankInfoResult> results) {
        if (results != null && results.size() > 0) {
            tv_no_data.setVisibility(View.GONE);
            isLastData = false;
            if (page == 1) {
                mResults.clear();
            }
            mResults.addAll(results);
            adapter.notifyDataSetChanged();
        } else {
            isLastData = true;
            if (load_more_view != null) {
                load_more_view.setText("已加载全部数据");
            }
            // An empty first page, such as a search with no match, clears the list and shows the
            // empty label; its text is set only when no keywords are in use.
            if (page == 1) {
                tv_no_data.setVisibility(View.VISIBLE);
                mResults.clear();
                adapter.notifyDataSetChanged();
                if (TextUtils.isEmpty(keywords)) {
                    tv_no_data.setText("暂无数据");
                } else {
                    if (isResumed()) {
                    }
                }
            }
        }
    }

    /**
     * Ends the refresh spinner and clears isLoading so scrolling can load pages again.
     */
    @Override
    public void onLoadFinish() {
        swipeRefresh.setRefreshing(false);
        isLoading = false;
    }

    /**
     * The footer text is emptied since it may still show the end-of-data message from an earlier
     * run.
     */
    @Override
    public void onRefresh() {
        page = 1;
        isLastData = false;
        requestNetData();
        if (load_more_view != null) {
            load_more_view.setText("");
        }
    }

    /**
     * Search action: stores the word and restarts from page 1 like a refresh.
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
    }


    /**
     * Requests the next page only when scrolling stops, there are more than two items and the last
     * one is visible; e.g. 11 items and a last visible position of 10.
     */
    private class LoadMoreListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getItemCount() > 2 && adapter.getItemCount() - 1 == lm.findLastVisibleItemPosition()) {

                LoadMoreViewHolder holder = (LoadMoreViewHolder) recyclerView.findViewHolderForLayoutPosition(lm.findLastVisibleItemPosition());
                // Keeps the footer's text view so responses and refreshes can change its text
                // later.
                load_more_view = holder.tv_load_more;
                if (isLastData) {
                    holder.tv_load_more.setText("已经加载全部数据");
                } else if (!isLoading) {
                    // Shows the loading text, then raises page so the request asks for the next
                    // page.
                    holder.tv_load_more.setText("正在加载");
                    page++;
                    requestNetData();
                }
            }
        }

    }

    /**
     * Message code for the delayed search and its delay in milliseconds.
     */
    private final int RC_SEARCH = 1;
    private final int INTERVAL = 500;
    // 输入停止 INTERVAL 毫秒后再搜索
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RC_SEARCH:
                    Log.e("资料库输入法", "走这里了吧");
                    // Two input managers are looked up and logged; only the one from getContext()
                    // is used to hide the keyboard.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    Log.e("资料库输入法", (imm == null) + "");
                    InputMethodManager imm1 = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    Log.e("资料库输入法1", (imm1 == null) + "");
                    if (imm1 != null)
                        imm1.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                    // keywords were set by the text watcher, so only paging state is reset before
                    // the search.
                    page = 1;
                    isLastData = false;
                    requestNetData();
                    if (load_more_view != null) {
                        load_more_view.setText("");
                    }
                    break;
            }
        }

    };

    @Override
    public void onDestroy() {
        // A search still waiting out its delay is dropped with the screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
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
            // Ignored unless resumed; a search still queued is removed first, so quick edits such
            // as "a" then "ab" lead to a single search for "ab".
            if (isResumed()) {
                if (mHandler.hasMessages(RC_SEARCH)) {
                    mHandler.removeMessages(RC_SEARCH);
                }
                keywords = s.toString().trim();
                mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
            }
        }
    }
}
