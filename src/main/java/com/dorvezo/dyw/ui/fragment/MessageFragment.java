/*
 * Shows the signed-in user's system messages as a paged list, with pull-to-refresh, loading more
 * on scroll, clearing all messages and opening a screen for a tapped message. The fields page,
 * pagesize and isLastData are shared by three paths: onRefresh resets to page 1, LoadMoreListener
 * moves to the next page, and showSystemMessageResult reads page to decide whether to replace or
 * append the items. Requests go through the presenter, which answers through
 * showSystemMessageResult, showClearSystemMessageResult and onLoadFinish. Each onResume and each
 * "send_new_message" broadcast starts a refresh, and a tap opens a screen chosen by the message's
 * type.
 */
package com.dorvezo.dyw.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.fragment.MessageContract;
import com.dorvezo.dyw.model.bean.MessageResult;
import com.dorvezo.dyw.presenter.fragment.MessagePresenterImpl;
import com.dorvezo.dyw.ui.activity.MainActivity;
import com.dorvezo.dyw.ui.activity.activedetail.ActiveDetailActivity;
import com.dorvezo.dyw.ui.activity.bookingmanage.BookingManageActivity;
import com.dorvezo.dyw.ui.activity.databankdetail.DataBankDetailVIActivity;
import com.dorvezo.dyw.ui.adapter.MessageAdapter;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.utils.ActivityUtils;
import com.dorvezo.dyw.utils.DialogTool;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageFragment extends BaseViewFragment<MainActivity, MessageContract.Presenter> implements MessageContract.View, MessageAdapter.OnSystemMessageClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_clear_message)
    TextView tvClearMessage;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.srl_message)
    SwipeRefreshLayout srlMessage;
    @BindView(R.id.tv_no_message)
    TextView tv_no_message;

    /**
     * Built over mResults itself, so any change to mResults followed by notifyDataSetChanged is
     * what the list shows.
     */
    private MessageAdapter adapter;

    /**
     * One-based page number sent with each request; it returns to 1 on refresh and is incremented
     * only by LoadMoreListener.
     */
    private int page = 1;
    private int pagesize = 20;

    private List<MessageResult> mResults = new ArrayList<>();

    /**
     * Set once a response returns fewer than pagesize items or none; while true, scrolling to the
     * end shows the end text instead of asking for another page.
     */
    private boolean isLastData = false;

    /**
     * Text view of the footer row, captured the first time the user scrolls to the end, so it
     * stays null until then and every use checks for that.
     */
    private TextView load_more_view;

    private MyReceiver receiver;

    @Override
    protected MessageContract.Presenter initPresenter() {
        return new MessagePresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {
        rvMessage.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        // The scroll listener is the only place that advances to the next page.
        rvMessage.addOnScrollListener(new LoadMoreListener());
        srlMessage.setColorSchemeColors(0xff41ccaa);
        srlMessage.setOnRefreshListener(this);

        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("send_new_message");
        // Registered on the host activity, so it keeps receiving until onDestroy unregisters it.
        getActivity().registerReceiver(receiver,filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(receiver != null){
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1, which replaces the shown items; a later page would be appended
        // again.
        onRefresh();
    }


    /**
     * Sends the current page and pagesize as strings, with the token saved under "token" or an
     * empty string if none is stored.
     */
    private void requestNetData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page",""+page);
        map.put("pagesize",""+pagesize);
        mPresenter.getSystemMessage(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""),map);
    }

    @Override
    protected void initData() {
        // The click listener is set before the adapter is attached, so taps reach
        // onSystemMessageClick.
        adapter = new MessageAdapter(mResults);
        adapter.setOnSystemMessageClickListener(this);
        rvMessage.setAdapter(adapter);
    }

    @OnClick({R.id.tv_clear_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_message:
                // With nothing in the list, a toast is shown and no confirm dialog opens.
                if(mResults == null || mResults.size() == 0){
                    ToastUtils.showToast(getActivity(),"暂无消息");
                }else{
                    DialogTool.showAlertDialogOptionSimple(getActivity(), "确定要清空消息？", "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                        @Override
                        protected void onClickOption(int position) {
                            // Position 1 is the second of the two option labels passed above, the
                            // confirm choice; any other choice does nothing.
                            if (position == 1) {
                                mPresenter.clearSystemMessage(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""));
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void showSystemMessageResult(List<MessageResult> results) {
        // The list is made visible again first, so a non-empty result after an empty state shows
        // its items.
        srlMessage.setVisibility(View.VISIBLE);
        tv_no_message.setVisibility(View.GONE);
        if(results != null && results.size() > 0){
            // With pagesize 20, a page of 20 items may be followed by more, while 19 items marks
            // the end.
            if(results.size() < pagesize){
                isLastData = true;
            }else{
                isLastData = false;
            }
            if(page == 1){//下拉刷新
                mResults.clear();
            }
            mResults.addAll(results);
            adapter.notifyDataSetChanged();
        }else{
            isLastData = true;
            if (load_more_view != null) {
                load_more_view.setText("已经加载全部数据");
            }
            if(page == 1){
                mResults.clear();
                adapter.notifyDataSetChanged();
                tv_no_message.setVisibility(View.VISIBLE);
                srlMessage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showClearSystemMessageResult() {
        // The local list is cleared only after the presenter reports the clear, and the
        // placeholder replaces the list.
        mResults.clear();
        adapter.notifyDataSetChanged();
        tv_no_message.setVisibility(View.VISIBLE);
        srlMessage.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinish() {
        srlMessage.setRefreshing(false);
    }

    @Override
    public void onSystemMessageClick(int position) {
        // The position indexes mResults directly, so adapter positions must match the list order.
        MessageResult mResult = mResults.get(position);
        // Types 1, 2 and 4 open ActiveDetailActivity with different list_type and toDatabank
        // extras, type 3 opens the file detail screen and type 5 opens booking management; any
        // other type does nothing.
        switch (mResult.getType()) {
            case 1:
                //跳活动详情
                Intent intent = new Intent(getActivity(), ActiveDetailActivity.class);
                intent.putExtra("act_id", mResult.getActive_id());
                intent.putExtra("list_type", "0");
                intent.putExtra("is_survey", mResult.getIs_survey());
                intent.putExtra("survey_link", mResult.getSurvey_link());
                startActivity(intent);
                break;
            case 2:
                //跳活动详情
                Intent detailIntent = new Intent(getActivity(), ActiveDetailActivity.class);
                detailIntent.putExtra("act_id", mResult.getActive_id());
                detailIntent.putExtra("list_type", "0");
                detailIntent.putExtra("toDatabank", 1);
                detailIntent.putExtra("is_survey", mResult.getIs_survey());
                detailIntent.putExtra("survey_link", mResult.getSurvey_link());
                startActivity(detailIntent);
                break;
            case 3:
                //跳资料详情
                Intent fileIntent = new Intent(getActivity(), DataBankDetailVIActivity.class);
                fileIntent.putExtra("id", mResult.getFile_id());
                // The file type is sent as a string, built by appending it to "".
                fileIntent.putExtra("type",mResult.getFile_type()+"");
                startActivity(fileIntent);
                break;
            case 4:
                //去活动详情
                Intent activeIntent = new Intent(getActivity(), ActiveDetailActivity.class);
                activeIntent.putExtra("act_id", mResult.getActive_id());
                activeIntent.putExtra("list_type", "1");
                activeIntent.putExtra("toDatabank", 2);
                activeIntent.putExtra("is_survey", mResult.getIs_survey());
                activeIntent.putExtra("survey_link", mResult.getSurvey_link());
                startActivity(activeIntent);
                break;
            case 5:
                //去预定管理
                ActivityUtils.startActivity(getActivity(), BookingManageActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Page and isLastData are reset before the request, so the response replaces the list
        // rather than appending to it.
        page = 1;
        isLastData = false;
        requestNetData();
        // Clears the footer's end text left over from an earlier load.
        if (load_more_view != null) {
            load_more_view.setText("");
        }
    }


    /**
     * Asks for the next page when scrolling stops with the last row on screen; the last row is
     * expected to be the footer holder, which is cast to LoadMoreViewHolder.
     */
    private class LoadMoreListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

            // For example, with 21 rows the check passes only when row 20 is the last visible
            // position; lists of two rows or fewer never load more.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getItemCount() > 2 && (adapter.getItemCount() - 1) == lm.findLastVisibleItemPosition()) {
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) recyclerView.findViewHolderForLayoutPosition(lm.findLastVisibleItemPosition());

                // Kept so showSystemMessageResult and onRefresh can later change the footer text.
                load_more_view = loadMoreViewHolder.tv_load_more;
                if (isLastData) {
                    loadMoreViewHolder.tv_load_more.setText("已经加载全部数据");
                } else {
                    // The page is advanced before the request, so the response has page above 1
                    // and is appended.
                    page++;
                    requestNetData();
                    loadMoreViewHolder.tv_load_more.setText("正在加载");
                }
            }
        }
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action triggers a refresh, even though the filter already limits delivery
            // to it.
            if("send_new_message".equals(intent.getAction())){
                onRefresh();
            }
        }
    }
}
