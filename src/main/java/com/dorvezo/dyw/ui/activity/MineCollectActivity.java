/*
 * Shows the user's collected shops in a paged pull-to-refresh list whose rows can be deleted by
 * swiping. A refresh clears the list and requests page 1, and each load-more requests the next
 * page. Both requests go through the presenter with the page number, a page size of 10 and the
 * stored coordinates. Results arrive in updateCollectList, which appends them. A swipe sends a
 * cancel request for that row's shop, and the confirmed shop id comes back through
 * cancelCollect(Object), which removes the matching row. onStart triggers a refresh, so the list
 * reloads each time the screen becomes visible.
 */
package com.dorvezo.dyw.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.common.RequestHelper;
import com.dorvezo.dyw.contract.activity.MineCollectContract;
import com.dorvezo.dyw.model.bean.CollectItemBean;
import com.dorvezo.dyw.presenter.activity.MineCollectPresenterImpl;
import com.dorvezo.dyw.ui.adapter.MineCollectListAdapter;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.NetUtil;
import com.dorvezo.dyw.utils.SharedPreferenceUtil;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineCollectActivity extends BaseViewActivity<MineCollectContract.Presenter> implements MineCollectContract.View
{
    @BindView(R.id.rv_collectlist)
    LRecyclerView rvCollectlist;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    private View mEmptyView;
    private View mNoNetView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private MineCollectListAdapter mDataAdapter;
    /**
     * Page numbers start at 1; a refresh resets to 1 and each load-more adds one.
     */
    private int page=1;
    /**
     * Passed to refreshComplete, and sent as the pageSize in getCollectList.
     */
    private static final int REQUEST_COUNT = 10;

    @Override
    protected MineCollectContract.Presenter initPresenter() {
        return new MineCollectPresenterImpl();
    }

    @Override
    protected int getLayout()
    {
        return R.layout.activity_minecollect;
    }

    @Override
    protected void initView()
    {

        // These two views are looked up directly rather than bound, and getCollectList,
        // updateCollectList and cancelCollect toggle them.
        mEmptyView = findViewById(R.id.empty_view);
        mNoNetView = findViewById(R.id.no_net_view);

        titleLayout.setTitle("我的收藏");

        List<CollectItemBean> dataList = new ArrayList<>();

        mDataAdapter = new MineCollectListAdapter(this);
        mDataAdapter.setDataList(dataList);

        // onDel gives the row position, which cancelCollect(int) uses to read that row's shop id.
        mDataAdapter.setOnDelListener(new MineCollectListAdapter.onSwipeListener()
        {
            @Override
            public void onDel(int pos)
            {
                cancelCollect(pos);
            }
        });

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        rvCollectlist.setAdapter(mLRecyclerViewAdapter);
        rvCollectlist.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.split)
                .build();
        rvCollectlist.addItemDecoration(divider);

        rvCollectlist.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The old rows are cleared before page 1 is requested, so the new results replace
                // the list instead of being appended to it.
                mDataAdapter.clear();
                page=1;
                getCollectList();

                // This runs right after getCollectList returns within the same listener call, with
                // REQUEST_COUNT passed as the page size.
                rvCollectlist.refreshComplete(REQUEST_COUNT);
                mLRecyclerViewAdapter.notifyDataSetChanged();

            }
        });
        rvCollectlist.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // After the first page, a load-more sets page to 2, and the request then sends
                // pageNumber "2" with pageSize "10".
                page=page+1;
                getCollectList();
                rvCollectlist.refreshComplete(REQUEST_COUNT);
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    private void cancelCollect(int position)
    {
        HashMap<String, String> requestMap = RequestHelper.getRequestMap();
        // The string concatenation turns the shop id into text whatever its type; position indexes
        // the adapter's data list directly.
        requestMap.put("shopsId", "" + mDataAdapter.getDataList().get(position).getShopsId());
        mPresenter.cancelCollect(requestMap);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Because refresh runs in onStart, returning to this screen from another one reloads from
        // page 1.
        rvCollectlist.refresh();
    }

    private void getCollectList()
    {
        // The request is sent even when offline; the no-network view is only shown beside it.
        mEmptyView.setVisibility(View.GONE);
        if (!NetUtil.isNetworkConnected(mContext))
        {
            mNoNetView.setVisibility(View.VISIBLE);
        } else
        {
            mNoNetView.setVisibility(View.GONE);
        }
        HashMap<String, String> requestMap = RequestHelper.getRequestMap();
        requestMap.put("pageNumber", page + "");
        requestMap.put("pageSize", REQUEST_COUNT + "");
        // Coordinates are read as stored strings from shared preferences and sent unchanged.
        requestMap.put("lng", SharedPreferenceUtil.getString("longitude"));
        requestMap.put("lat", SharedPreferenceUtil.getString("latitude"));
        mPresenter.getMineCollectList(requestMap);
    }

    @Override
    public void updateCollectList(List<CollectItemBean> result)
    {
        // A null result leaves the list and both status views untouched.
        if (result!=null){
            mDataAdapter.addAll(result);
            // Only an empty page stops load-more; a short page such as 4 rows leaves it on, so the
            // next load-more asks for another page.
            if(result.size()==0){
                rvCollectlist.setNoMore(true);
            }
            // The empty view follows the adapter's total, not this page: if page 2 comes back
            // empty after a page 1 of 10 rows, it stays hidden.
            if (mDataAdapter.getItemCount() == 0)
            {
                mEmptyView.setVisibility(View.VISIBLE);
            } else
            {
                mEmptyView.setVisibility(View.GONE);
            }
            mNoNetView.setVisibility(View.GONE);
        }

    }

    @Override
    public void cancelCollect(Object shopsId)
    {
        // Runs only after the server confirms the cancel. shopsId is the cancelled shop's id; its
        // row is looked up now, as a reply to an earlier swipe may have moved it.
        int deletePos = -1;
        // The scan keeps the last matching index and leaves -1 when no row matches.
        for (int i = 0; i < mDataAdapter.getDataList().size(); i++)
        {
            if (mDataAdapter.getDataList().get(i).getShopsId().equals(shopsId)) deletePos = i;
        }
        if (deletePos >= 0)
        {
            mDataAdapter.getDataList().remove(deletePos);
            mDataAdapter.notifyItemRemoved(deletePos);
            // The rows after the removed one are rebound so their positions update. For example,
            // removing index 1 from 5 rows leaves 4 and rebinds range (1, 3); when the last row is
            // removed, no rows follow it, so this step is skipped.
            if (deletePos != mDataAdapter.getDataList().size())
            {
                mDataAdapter.notifyItemRangeChanged(deletePos, mDataAdapter.getDataList().size() - deletePos);
            }
        }
        // The toast is shown even when no row matched the id.
        showToast("取消收藏成功");
        if (mDataAdapter.getItemCount() == 0)
        {
            mEmptyView.setVisibility(View.VISIBLE);
        } else
        {
            mEmptyView.setVisibility(View.GONE);
        }
        mNoNetView.setVisibility(View.GONE);
    }
}
