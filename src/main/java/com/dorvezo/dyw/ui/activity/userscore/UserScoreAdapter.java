/*
 * Adapter for the points history list. It lays out one row per record plus one footer row for
 * load-more status. The list it holds is the same object the activity keeps filling, and
 * setDataSet only swaps the reference and notifies the view.
 */
package com.dorvezo.dyw.ui.activity.userscore;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.presenter.activity.UserScoreListBean;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

class UserScoreAdapter  extends RecyclerView.Adapter {
    private final Context mContext;
    private List<UserScoreListBean> list = new ArrayList<>();

    /**
     * Labels indexed directly by a record's action code. Empty entries are codes with no label,
     * and any code outside the array's range fails when bound.
     */
    private String[] actionList = new String[]{"", "录入会员", "进货", "录入销售", "下载资料", "门店投票", "分享门店", "", "", "", "", "", "", "积分抽奖", "积分兑换", "积分中奖"};

    /**
     * View-type ids returned by getItemViewType: a normal row, or the footer at the last position.
     */
    private int NOR_ITEM = 0;
    private int FOOT = 1;

    public UserScoreAdapter(Context context){
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        if (viewType == NOR_ITEM) {//正常item布局
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_user_score, parent, false);
            holder = new ViewHolder(itemView);
        } else {//底部加载布局
            View footView = LayoutInflater.from(mContext).inflate(R.layout.item_load_more, parent, false);
            holder = new LoadMoreViewHolder(footView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == NOR_ITEM) {
            UserScoreListBean userScoreListBean = list.get(position);
            ViewHolder mHolder = (ViewHolder) holder;
            // The creation time is passed to TimeUtils as a string. The score column shows the
            // running total after the change.
            mHolder.tvTime.setText(TimeUtils.ToyMdHm("" + userScoreListBean.created_at));
            mHolder.tvScore.setText("" + userScoreListBean.total_points);
            // Records with type 1 are shown as gains with "+"; every other type is shown with "-".
            mHolder.tvScoreChange.setText((userScoreListBean.type == 1 ? "+" : "-") + userScoreListBean.number);
            mHolder.tvPs.setText(actionList[userScoreListBean.action]);
        } else {
            LoadMoreViewHolder footHolder = (LoadMoreViewHolder) holder;
            // With 20 or fewer positions (at most 19 rows plus the footer), the footer shows the
            // all-loaded text when bound. Otherwise its text is left to the activity's scroll
            // listener.
            if (getItemCount() <= 20) {
                footHolder.tv_load_more.setText("已经加载全部数据");
            }
        }
    }

    @Override
    public int getItemCount() {
        // The footer only exists when there is data. For example, 20 rows give 21 positions: rows
        // 0–19 and the footer at 20. No rows give 0 positions.
        return list.size() > 0 ? list.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount()-1 ? FOOT : NOR_ITEM;
    }

    public void setDataSet(List<UserScoreListBean> list) {
        if (list != null) {
            // Null is ignored and keeps the previous list. Any other list is held by reference,
            // not copied.
            this.list = list;
            notifyDataSetChanged();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTime;
        private final TextView tvScoreChange;
        private final TextView tvScore;
        private final TextView tvPs;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv1);
            tvScoreChange = itemView.findViewById(R.id.tv2);
            tvScore = itemView.findViewById(R.id.tv3);
            tvPs = itemView.findViewById(R.id.tv4);
        }
    }
}
