/*
 * Lists case records, each with an image, disease name, store, product and story text, followed by
 * one load-more footer row. getItemCount reserves the extra slot, getItemViewType tags the last
 * position as type 1, onCreateViewHolder builds the matching holder, and onBindViewHolder fills
 * only type 0 rows from the caller's list. Row taps report the adapter position to the
 * OnCaseDataClickListener. That listener is called without a null check, so it must be set before
 * a row is tapped.
 */
package com.dorvezo.dyw.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.DataBankCaseInfoResult;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.utils.HtmlUtil;
import com.sendtion.xrichtext.GlideApp;

import java.util.List;

public class DataCaseAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference, so changes the caller makes show up once the adapter is notified.
     */
    private List<DataBankCaseInfoResult> results;
    private String type;
    private OnCaseDataClickListener listener;

    public DataCaseAdapter(Context context, List<DataBankCaseInfoResult> results) {
        this.context = context;
        this.results = results;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only types 0 and 1 are handled, the only values getItemViewType returns; the footer is
        // inflated without a parent.
        switch (viewType) {
            case 0:
                holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_datacase, parent, false));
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
            DataBankCaseInfoResult result = results.get(position);
            // Glide shows icon_databank until the case image has loaded.
            GlideApp.with(context).load(result.getCase_img()).placeholder(R.drawable.icon_databank).into(mHolder.iv_casedata_icon);
            mHolder.tv_case_disease_name.setText(result.getDisease_name());
            mHolder.tv_case_visits_store.setText(result.getStore_name());
            mHolder.tv_case_use_product.setText(result.getYongyao());
            // The content is passed through HtmlUtil.delHTMLTag before it is shown.
            mHolder.tv_case_recovery_story.setText(HtmlUtil.delHTMLTag(result.getContent()));

            mHolder.ll_casedata_item.setOnClickListener(v -> listener.onViDataClicked(position));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the data, for the footer; an empty list still yields one row, the footer
        // alone.
        return results.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 results the count is 4, so position 3 is the footer and positions 0 to 2 are
        // cases.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_casedata_item;
        private ImageView iv_casedata_icon;
        private TextView tv_case_disease_name;
        private TextView tv_case_visits_store;
        private TextView tv_case_use_product;
        private TextView tv_case_recovery_story;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_casedata_item = itemView.findViewById(R.id.ll_casedata_item);
            iv_casedata_icon = itemView.findViewById(R.id.iv_casedata_icon);
            tv_case_disease_name = itemView.findViewById(R.id.tv_case_disease_name);
            tv_case_visits_store = itemView.findViewById(R.id.tv_case_visits_store);
            tv_case_use_product = itemView.findViewById(R.id.tv_case_use_product);
            tv_case_recovery_story = itemView.findViewById(R.id.tv_case_recovery_story);
        }
    }

    public interface OnCaseDataClickListener {
        void onViDataClicked(int position);
    }

    public void setOnCaseDataClickListener(OnCaseDataClickListener listener) {
        this.listener = listener;
    }
}
