/*
 * Shows a list of goods in a RecyclerView, one row per entry, with the name and the count in two
 * text views of an inflated item layout. The caller supplies the list through setDataSet, and the
 * binding reads entries by adapter position.
 */
package com.dorvezo.dyw.ui.activity.sell.record;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.SellRecordDetailResult;

import java.util.ArrayList;
import java.util.List;

public class ActiveAdapter extends RecyclerView.Adapter {

    private List<SellRecordDetailResult.GoodsinfoBean> dataSet = new ArrayList<>();
    private Context mContext;

    public ActiveAdapter(Context context){
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_active, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SellRecordDetailResult.GoodsinfoBean goodsinfoBean = dataSet.get(position);
        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.tv_name.setText(goodsinfoBean.name);
        // Joining the count onto an empty string turns it into text, so setText shows the number
        // itself rather than treating an int as a string resource id.
        mHolder.tv_num.setText(""+goodsinfoBean.count);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * This keeps the caller's list reference and does not notify the RecyclerView, so the caller
     * must trigger a refresh itself after swapping data.
     */
    public void setDataSet(List<SellRecordDetailResult.GoodsinfoBean> dataSet) {
        this.dataSet =  dataSet;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView tv_name;
        private final TextView tv_num;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }
}
