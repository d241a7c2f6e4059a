/*
 * Binds each collected item into a stock list row that uses the stock_list_item layout and the
 * base class's mDataList. The item's picture goes into iv_image through ImageUtils. The row's
 * AmountView gets a storage value of 100 and a listener that shows the chosen amount in a toast.
 * setOnDelListener keeps a delete callback in mOnSwipeListener.
 */
package com.dorvezo.dyw.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.ListBaseAdapter;
import com.dorvezo.dyw.base.SuperViewHolder;
import com.dorvezo.dyw.model.bean.CollectItemBean;
import com.dorvezo.dyw.ui.view.AmountView;
import com.dorvezo.dyw.utils.ImageUtils;

public class MyStockListAdapter extends ListBaseAdapter<CollectItemBean> {

    private Context mContext;
    private onSwipeListener mOnSwipeListener;

    public MyStockListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.stock_list_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        CollectItemBean collectItemBean = mDataList.get(position);
        ImageView iv_image = holder.getView(R.id.iv_image);
        AmountView amountView = holder.getView(R.id.amount_view);
        ImageUtils.setSellerImage(mContext, collectItemBean.getPic(), iv_image);
        // Every row gets the same value of 100, whatever its item.
        amountView.setGoods_storage(100);

        // The listener is set again on every bind. The toast for amount 3 reads "Amount=>  3".
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                Toast.makeText(mContext, "Amount=>  " + amount, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //删除回调
    public interface onSwipeListener {
        void onDel(int pos);
    }

    public void setOnDelListener(MyStockListAdapter.onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
