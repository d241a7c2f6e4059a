/*
 * Binds a list of activity records to cards in a RecyclerView, styling each card by comparing one
 * reference time with the activity's start_time and by reading its is_close and is_join flags. The
 * reference time is read once in the constructor and can be replaced through setCurrentTime. The
 * list_type string picks between two styling schemes. For "1" the join-state icon is always
 * hidden. For any other value the icon is shown for joined activities, and a third "in progress"
 * look is added. Card taps are forwarded by position to the listener registered with
 * setOnActiveClickListener.
 */
package com.dorvezo.dyw.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.helper.TimeHelper;
import com.dorvezo.dyw.model.bean.ActiveListResult;
import com.dorvezo.dyw.utils.DateUtil;

import java.util.List;

public class ActiveSelfAdapter extends RecyclerView.Adapter<ActiveSelfAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference and not copied, so getItemCount and each bind read the caller's list
     * directly; the caller must notify the adapter after changing it.
     */
    private List<ActiveListResult> activeListResults;
    private String list_type;
    /**
     * Reference time for every status check, compared directly against each item's start_time in
     * onBindViewHolder.
     */
    private long currentTime;
    private OnActiveClickListener listener;

    public ActiveSelfAdapter(Context context, List<ActiveListResult> activeListResults, String list_type) {
        this.context = context;
        this.activeListResults = activeListResults;
        this.list_type = list_type;
        currentTime = TimeHelper.getStampInTenLength();
        Log.e("当前时间是",currentTime+"");
    }

    /**
     * Changes only the value used by later binds; no notify call is made, so rows already on
     * screen keep their styling until they are rebound.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activeself, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ActiveListResult activeListResult = activeListResults.get(position);
        //设置数据
        holder.tv_active_name.setText(activeListResult.getName());
        holder.tv_active_time.setText(DateUtil.getStringDateFromMillis(activeListResult.getStart_time()));
        holder.tv_active_join_number.setText("已报名 " + activeListResult.getJoin_num() + "人");
        //进行ui判断显示
        if (TextUtils.equals(list_type, "1")) {
            //我的活动 隐藏报名状态标记
            holder.iv_active_join_state.setVisibility(View.GONE);
            // The my-activities scheme has two looks. An open activity (is_close 1) that has not
            // started gets the upcoming style. A closed one, or one whose start time has passed,
            // gets the grey finished style. E.g. with currentTime 100: start 200 and is_close 1
            // gives upcoming; start 50 and is_close 1 gives finished.
            if (currentTime < activeListResult.getStart_time() && activeListResult.getIs_close() == 1) {
                //未开始的样式
                holder.rl_activeself.setBackgroundResource(R.drawable.bg_active_item_self_unstart);
                holder.tv_active_name.setTextColor(context.getResources().getColor(R.color.color_2F2F2F));
                holder.tv_active_time.setTextColor(context.getResources().getColor(R.color.color_2F2F2F));
                holder.tv_active_join_number.setTextColor(context.getResources().getColor(R.color.color_41CCAA));
            } else if (activeListResult.getIs_close() == 0||currentTime > activeListResult.getStart_time()) {
                //已结束
                holder.rl_activeself.setBackgroundResource(R.drawable.bg_active_item_self_finish);
                holder.tv_active_name.setTextColor(context.getResources().getColor(R.color.color_a7a7a7));
                holder.tv_active_time.setTextColor(context.getResources().getColor(R.color.color_a7a7a7));
                holder.tv_active_join_number.setTextColor(context.getResources().getColor(R.color.color_a7a7a7));
            }
        } else {
            //所有活动，显示报名状态，其余一致
            if (currentTime < activeListResult.getStart_time() && activeListResult.getIs_close() == 1) {
                //未开始的样式
                holder.rl_activeself.setBackgroundResource(R.drawable.bg_active_item_self_unstart);
                // In the all-activities scheme the icon appears only when is_join is 1, in green
                // on the light upcoming card. It is explicitly hidden otherwise, because recycled
                // holders may still show the icon from an earlier row.
                if (activeListResult.getIs_join() == 1){
                    holder.iv_active_join_state.setVisibility(View.VISIBLE);
                    holder.iv_active_join_state.setImageResource(R.drawable.icon_active_join_state_green);
                }else {
                    holder.iv_active_join_state.setVisibility(View.GONE);
                }
                holder.tv_active_name.setTextColor(context.getResources().getColor(R.color.color_2F2F2F));
                holder.tv_active_time.setTextColor(context.getResources().getColor(R.color.color_2F2F2F));
                holder.tv_active_join_number.setTextColor(context.getResources().getColor(R.color.color_41CCAA));
            } else if ((currentTime >= activeListResult.getStart_time()) && activeListResult.getIs_close() == 1) {
                //进行中
                holder.rl_activeself.setBackgroundResource(R.drawable.bg_active_item_self_ing);
                // Unlike the my-activities scheme, an open activity whose start time is now or
                // already past is shown as in progress, with a white icon and white text on that
                // background. E.g. currentTime 200, start 200, is_close 1 gives in progress here.
                if (activeListResult.getIs_join() == 1){
                    holder.iv_active_join_state.setVisibility(View.VISIBLE);
                    holder.iv_active_join_state.setImageResource(R.drawable.icon_active_join_state_white);
                }else {
                    holder.iv_active_join_state.setVisibility(View.GONE);
                }
                holder.tv_active_name.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_active_time.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_active_join_number.setTextColor(context.getResources().getColor(R.color.white));
            } else if (activeListResult.getIs_close() == 0) {
                //已结束
                holder.rl_activeself.setBackgroundResource(R.drawable.bg_active_item_self_finish);
                // A closed activity (is_close 0) takes the finished look whatever the time; joined
                // ones keep the green icon.
                if (activeListResult.getIs_join() == 1){
                    holder.iv_active_join_state.setVisibility(View.VISIBLE);
                    holder.iv_active_join_state.setImageResource(R.drawable.icon_active_join_state_green);
                }else {
                    holder.iv_active_join_state.setVisibility(View.GONE);
                }
                holder.tv_active_name.setTextColor(context.getResources().getColor(R.color.color_a7a7a7));
                holder.tv_active_time.setTextColor(context.getResources().getColor(R.color.color_a7a7a7));
                holder.tv_active_join_number.setTextColor(context.getResources().getColor(R.color.color_a7a7a7));
            }
        }
        //点击事件
        holder.rl_activeself.setOnClickListener(v->listener.onActiveClicked(position));
    }

    @Override
    public int getItemCount() {
        return activeListResults.size();
    }

    /**
     * Looks up the card's views once per inflated row so that binding does not search the layout
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_activeself;
        private TextView tv_active_name, tv_active_time, tv_active_join_number;
        private ImageView iv_active_join_state;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_activeself = itemView.findViewById(R.id.rl_activeself);
            tv_active_name = itemView.findViewById(R.id.tv_active_name);
            tv_active_time = itemView.findViewById(R.id.tv_active_time);
            tv_active_join_number = itemView.findViewById(R.id.tv_active_join_number);
            iv_active_join_state = itemView.findViewById(R.id.iv_active_join_state);
        }
    }

    public void setOnActiveClickListener(OnActiveClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position that was bound. It must be registered before any card is
     * tapped, because each bind attaches a click handler that calls it directly.
     */
    public interface OnActiveClickListener {
        void onActiveClicked(int position);
    }
}
