/*
 * Lists data-bank files with a thumbnail, name and remark, plus one load-more footer row at the
 * end. The type string given to the constructor is checked on every bind: "1" shows the send-email
 * icon and "4" hides the thumbnail. The last position is view type 1, and only type 0 rows are
 * bound from the caller's list. Taps on a row and on its email icon both report the adapter
 * position to OnViDataClickListener. That listener is called without a null check, so it must be
 * set before tapping.
 */
package com.dorvezo.dyw.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.DataBankInfoResult;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.sendtion.xrichtext.GlideApp;

import java.util.List;

public class DataVIAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<DataBankInfoResult> results;
    private String type;
    private OnViDataClickListener listener;

    public DataVIAdapter(Context context, List<DataBankInfoResult> results, String type) {
        this.context = context;
        this.results = results;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_datavi, parent, false));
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        if (itemType == 0) {
            ViewHolder mHolder = (ViewHolder) holder;
            DataBankInfoResult result = results.get(position);

            // file_url can hold several comma-separated URLs, and only the first is loaded:
            // "a.jpg,b.jpg" loads "a.jpg". A null file_url is replaced by an empty string before
            // the load.
            GlideApp.with(context).load(result.getFile_url() == null ? "" : result.getFile_url().split(",")[0]).placeholder(R.drawable.icon_databank).into(mHolder.iv_vidata_icon);
            mHolder.tv_vidata_name.setText(result.getFilename());
            mHolder.tv_vidata_describe.setText(result.getFile_remark());

            // Each bind sets fresh listeners, so a reused holder reports the position it was last
            // bound to.
            mHolder.ll_vidata_item.setOnClickListener(v -> listener.onViDataClicked(position));
            mHolder.iv_vidata_send_email.setOnClickListener(v -> listener.onSendEmailClicked(position));
            // Visibility is set in both branches because a reused holder may still carry the other
            // state from an earlier row.
            if (TextUtils.equals(type, "1")) {
                mHolder.iv_vidata_send_email.setVisibility(View.VISIBLE);
            } else {
                mHolder.iv_vidata_send_email.setVisibility(View.GONE);
            }
            // Under type "4" the thumbnail is hidden, though the Glide load above still runs.
            if (TextUtils.equals(type, "4")) {
                mHolder.iv_vidata_icon.setVisibility(View.GONE);
            } else {
                mHolder.iv_vidata_icon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: with 2 files the count is 3 and position 2 is the footer.
        return results.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_vidata_item;
        private ImageView iv_vidata_icon;
        private TextView tv_vidata_name;
        private TextView tv_vidata_describe;
        private ImageView iv_vidata_send_email;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_vidata_item = itemView.findViewById(R.id.ll_vidata_item);
            iv_vidata_icon = itemView.findViewById(R.id.iv_vidata_icon);
            tv_vidata_name = itemView.findViewById(R.id.tv_vidata_name);
            tv_vidata_describe = itemView.findViewById(R.id.tv_vidata_describe);
            iv_vidata_send_email = itemView.findViewById(R.id.iv_vidata_send_email);
        }
    }

    /**
     * onViDataClicked comes from a tap anywhere on the row, onSendEmailClicked only from the email
     * icon.
     */
    public interface OnViDataClickListener {
        void onViDataClicked(int position);

        void onSendEmailClicked(int position);
    }

    public void setOnViDataClickListener(OnViDataClickListener listener) {
        this.listener = listener;
    }
}
