/*
 * Adapts a list of member prizes for a RecyclerView and adds one footer row after the data.
 * getItemCount reports the data size plus one, and getItemViewType marks the last position as
 * FOOT. That makes onCreateViewHolder inflate either a prize row or a load-more row. mType decides
 * which of two status views each prize row shows. A tap on the award view passes the row's upid to
 * the registered OnBtnCheckedListener.
 */
package com.dorvezo.dyw.ui.activity.memberprize;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.MemberPrizeListBean;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

class PrizeAdatper extends RecyclerView.Adapter {
    private final Context mContext;
    private List<MemberPrizeListBean> dataSet = new ArrayList<>();
    /**
     * When mType is 1, rows show tvAward and hide tvReceivedPrize; any other value does the
     * reverse.
     */
    private final int mType;
    private int NOR_ITEM = 0;
    private int FOOT = 1;
    private OnBtnCheckedListener listener;
    public PrizeAdatper(Context context, int type) {
        mContext = context;
        mType = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == NOR_ITEM) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_prize, parent, false);
            holder = new ViewHolder(itemView);
        } else {
            View loadMoreView = LayoutInflater.from(mContext).inflate(R.layout.item_load_more, parent, false);
            holder = new LoadMoreViewHolder(loadMoreView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == NOR_ITEM) {
            MemberPrizeListBean memberPrizeListBean = dataSet.get(position);
            ViewHolder mHolder = (ViewHolder) holder;
            mHolder.tvReceivedPrize.setVisibility(mType == 1 ? View.GONE : View.VISIBLE);
            mHolder.tvAward.setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
            mHolder.tvPrizeName.setText(memberPrizeListBean.prize_name);
            // created_at is joined with "" to turn it into a string before TimeUtils formats it.
            mHolder.tvAwardTime.setText(TimeUtils.ToyMdHm(memberPrizeListBean.created_at + ""));
            // A null name or mobile becomes an empty string. A non-null name gets three trailing
            // spaces to separate it from the mobile, so name "A" and mobile "1" show as "A   1".
            String receive_name = memberPrizeListBean.receive_name == null ? "" : memberPrizeListBean.receive_name + "   ";
            String mobile = memberPrizeListBean.mobile == null ? "" : memberPrizeListBean.mobile;
            mHolder.tvAwardReceiver.setText(receive_name + mobile);
            // The listener is read only at click time, so setOnBtnCheckedListener must have been
            // called before the user taps. The upid comes from the bean bound at this position.
            mHolder.tvAward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBtnChecked(memberPrizeListBean.upid);
                }
            });
        } else {
            LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;
            // getItemCount includes the footer, so 19 prizes give a count of 20 and set the text,
            // while 20 prizes give 21 and leave the text as inflated or as last set on the reused
            // holder.
            if (getItemCount() <= 20) {
                loadMoreHolder.tv_load_more.setText("已经加载全部数据");
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list returns 0, so no footer is shown; 5 prizes return 6, with positions 0 to 4
        // as items and position 5 as the footer.
        return dataSet.size() > 0 ? dataSet.size() + 1 : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPrizeName;
        private final TextView tvAwardTime;
        private final TextView tvAwardReceiver;
        private final TextView tvAward;
        private final TextView tvReceivedPrize;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPrizeName = itemView.findViewById(R.id.tv_prize_name);
            tvAwardTime = itemView.findViewById(R.id.tv_award_time);
            tvAwardReceiver = itemView.findViewById(R.id.tv_award_receiver);
            tvAward = itemView.findViewById(R.id.tv_award);
            tvReceivedPrize = itemView.findViewById(R.id.tv_received_prize);
        }

    }

    public void setDataSet(List<MemberPrizeListBean> dataSet) {
        if (dataSet != null) {
            // The caller's list is kept by reference, not copied, so its later changes show on the
            // next notify. A null argument is ignored and the previous data stays.
            this.dataSet = dataSet;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 6 items, only position 5 gives FOOT, so the footer is always the final position.
        return (position == getItemCount() - 1) ? FOOT : NOR_ITEM;
    }

    public void setOnBtnCheckedListener(OnBtnCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnBtnCheckedListener {
        void onBtnChecked(int id);
    }
}
