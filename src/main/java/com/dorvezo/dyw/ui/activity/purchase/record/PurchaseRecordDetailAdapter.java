/*
 * Shows the goods lines of one sell or purchase record detail in a RecyclerView, using one row
 * layout for both kinds. The mode is fixed at construction: type 0 reads from the sell list and
 * any other value reads from the purchase list, and both binding and item count follow that same
 * rule. Callers hand in the lists through the two setters and must trigger a refresh themselves.
 * Each row gets an image loaded by Glide, the name, the count, the unit price with its unit, and a
 * line total.
 */
package com.dorvezo.dyw.ui.activity.purchase.record;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.PurchaseRecordDetailResult;
import com.dorvezo.dyw.model.bean.SellRecordDetailResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 采购管理列表adapter
 * */
public class PurchaseRecordDetailAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Mode selector checked in onBindViewHolder and getItemCount; 0 means sell data, every other
     * value means purchase data, so only the setter matching the mode has any visible effect.
     */
    private final int type;

    private List<PurchaseRecordDetailResult.GoodsinfoBean> purchaseRecordList = new ArrayList<>();

    /**
     * Always prints two decimals and at least one integer digit, e.g. 7.0 becomes "7.00" and 0.5
     * becomes "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    private List<SellRecordDetailResult.GoodsinfoBean> sellRecordList=new ArrayList<>();

    public PurchaseRecordDetailAdapter(Context context,int type) {
        this.mContext = context;
        this.type=type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_purchase_record_detail, parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //卖家状态
        if(type==0){

            SellRecordDetailResult.GoodsinfoBean goodsinfoBean = sellRecordList.get(position);

            ViewHolder mHolder=(ViewHolder)holder;

            // Sell rows take the unit price from money and the unit from dw, while purchase rows
            // below use goods_price and purchase_dw.
            Glide.with(mContext).load(goodsinfoBean.good_img).into(mHolder.iv_goods_logo);
            mHolder.tv_goods_name.setText(goodsinfoBean.name);
            mHolder.tv_goods_number.setText("数量 "+goodsinfoBean.count);
            mHolder.tv_goods_price.setText("￥"+goodsinfoBean.money+"/"+goodsinfoBean.dw);
            // The price string is parsed and multiplied by the count, e.g. money "2.5" with count
            // 4 gives "￥10.00"; a price that Double.parseDouble cannot read throws here.
            mHolder.tv_total_amount.setText("￥" + df.format(Double.parseDouble(goodsinfoBean.money)*goodsinfoBean.count));

        }else{

            PurchaseRecordDetailResult.GoodsinfoBean goodsinfoBean = purchaseRecordList.get(position);
            ViewHolder mHolder=(ViewHolder)holder;

            Glide.with(mContext).load(goodsinfoBean.good_img).into(mHolder.iv_goods_logo);
            mHolder.tv_goods_name.setText(goodsinfoBean.name);
            mHolder.tv_goods_number.setText("数量 "+goodsinfoBean.count);
            mHolder.tv_goods_price.setText("￥"+goodsinfoBean.goods_price+"/"+goodsinfoBean.purchase_dw);
            mHolder.tv_total_amount.setText("￥" + df.format(Double.parseDouble(goodsinfoBean.goods_price)*goodsinfoBean.count));

        }

    }

    @Override
    public int getItemCount() {

        // Counts the same list that onBindViewHolder indexes, so positions never run past the list
        // for the current mode.
        return type==0 ? sellRecordList.size() : purchaseRecordList.size();

    }

    /**
     * Assigns the caller's list reference without notifying, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setPurchaseDataSet(List<PurchaseRecordDetailResult.GoodsinfoBean> dataSet){
        this.purchaseRecordList=dataSet;
    }

    public void setSellDataSet(List<SellRecordDetailResult.GoodsinfoBean> dataSet){
        this.sellRecordList=dataSet;
    }

    /**
     * Looks up the five row views once per inflated row so that rebinding only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private final ImageView iv_goods_logo;
        private final TextView tv_goods_name;//名称
        private final TextView tv_goods_number;//数量
        private final TextView tv_goods_price;//单价
        private final TextView tv_total_amount;//总价

        public ViewHolder(View itemView) {
            super(itemView);

            iv_goods_logo=itemView.findViewById(R.id.iv_goods_logo);
            tv_goods_name=itemView.findViewById(R.id.tv_goods_name);
            tv_goods_number=itemView.findViewById(R.id.tv_goods_number);
            tv_goods_price=itemView.findViewById(R.id.tv_goods_price);
            tv_total_amount=itemView.findViewById(R.id.tv_total_amount);

        }
    }
}
