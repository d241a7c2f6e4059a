/*
 * Shows a report's goods as rows of name and count, reading the list given to setData by position
 * on each bind.
 */
package com.dorvezo.dyw.ui.activity.sell.report;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.SoldReportResult;

import java.util.ArrayList;
import java.util.List;

public class ReportGoodsItemAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty so the list shows no rows until setData is called.
     */
    private List<SoldReportResult.GoodsinfoBean> data = new ArrayList<>();
    private  Context mContext;

    public ReportGoodsItemAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_report_goods, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds since onCreateViewHolder only ever returns this ViewHolder.
        ViewHolder mHolder = (ViewHolder) holder;
        SoldReportResult.GoodsinfoBean goodsinfoBean = data.get(position);
        // goods_type 1 marks a gift, shown with the "（赠品）" prefix before its name.
        if(goodsinfoBean.goods_type == 1) {
            mHolder.tv_goods_name.setText("（赠品）"+ goodsinfoBean.name);
        } else {
            mHolder.tv_goods_name.setText(goodsinfoBean.name);
        }
        // Appending "" turns the count into text; passing the int alone would pick the setText
        // overload that treats it as a string resource id.
        mHolder.tv_goods_number.setText(goodsinfoBean.count + "");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Only swaps the list reference; rows change on screen once the adapter is notified.
     */
    public void setData(List<SoldReportResult.GoodsinfoBean> data) {
        this.data = data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_goods_name;
        private final TextView tv_goods_number;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_goods_number = itemView.findViewById(R.id.tv_goods_number);
        }
    }
}
