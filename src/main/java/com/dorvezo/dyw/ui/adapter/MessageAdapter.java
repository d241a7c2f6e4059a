/*
 * Lists system messages, each with a type icon, title, formatted time and content, and ends with
 * one load-more footer row. getItemCount adds the footer slot, getItemViewType marks the last
 * position as type 1, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * only type 0 rows from the caller's list. A row tap reports its adapter position to
 * OnSystemMessageClickListener. That listener is called without a null check, so it has to be set
 * before a row can be tapped.
 */
package com.dorvezo.dyw.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.MessageResult;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.utils.DateUtil;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, kept by reference; the caller must notify the adapter after changing it.
     */
    private List<MessageResult> mResults;
    private OnSystemMessageClickListener listener;

    public MessageAdapter(List<MessageResult> mResults) {
        this.mResults = mResults;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 is a message row and type 1 the footer, which is inflated without a parent.
        switch (viewType) {
            case 0:
                holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));

                break;
            case 1:
                holder = new LoadMoreViewHolder(LayoutInflater.from(parent
                        .getContext()).inflate(
                        R.layout.item_load_more, null));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 messages the count is 6, so position 5 is the footer and positions 0 to 4 are
        // messages; an empty list gives a single footer at position 0.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer holder is left as inflated; only message rows get data.
        int itemType = getItemViewType(position);
        if (itemType == 0) {
            MessageResult result = mResults.get(position);
            ViewHolder mHolder = (ViewHolder) holder;
            // Types 1 and 2 show the active icon, 3 and 4 the warning icon, and 5 the clock; any
            // other type shows none, so a reused holder drops the icon of the row it showed
            // before.
            switch (result.getType()) {
                case 1:
                    mHolder.iv_message_type.setImageResource(R.drawable.icon_message_active);
                    break;
                case 2:
                    mHolder.iv_message_type.setImageResource(R.drawable.icon_message_active);
                    break;
                case 3:
                    mHolder.iv_message_type.setImageResource(R.drawable.icon_message_waring);
                    break;
                case 4:
                    mHolder.iv_message_type.setImageResource(R.drawable.icon_message_waring);
                    break;
                case 5:
                    mHolder.iv_message_type.setImageResource(R.drawable.icon_message_clock);
                    break;
                default:
                    mHolder.iv_message_type.setImageDrawable(null);
                    break;
            }

            mHolder.tv_message_name.setText(result.getTitle());
            // addtime is turned into display text by DateUtil.getStringDateFromMillis.
            mHolder.tv_message_date.setText(DateUtil.getStringDateFromMillis(result.getAddtime()));
            mHolder.tv_message_describe.setText(result.getContent());

            // A new listener is set on every bind, so a reused holder reports the position it was
            // last bound to.
            mHolder.ll_messagearea.setOnClickListener(v -> listener.onSystemMessageClick(position));
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so the count is never below 1.
        return mResults.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_messagearea;
        private ImageView iv_message_type;
        private TextView tv_message_name;
        private TextView tv_message_date;
        private TextView tv_message_describe;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_messagearea = itemView.findViewById(R.id.ll_messagearea);
            iv_message_type = itemView.findViewById(R.id.iv_message_type);
            tv_message_name = itemView.findViewById(R.id.tv_message_name);
            tv_message_date = itemView.findViewById(R.id.tv_message_date);
            tv_message_describe = itemView.findViewById(R.id.tv_message_describe);
        }
    }

    public interface OnSystemMessageClickListener {
        void onSystemMessageClick(int position);
    }

    public void setOnSystemMessageClickListener(OnSystemMessageClickListener listener) {
        this.listener = listener;
    }
}
