/*
 * Binds rows of a collected-sellers list on top of ListBaseAdapter, which supplies mDataList and
 * inflates the layout named by getLayoutId. Each row shows the seller's picture, name, score,
 * average spend, city and district, distance, order count and collection time. It also sets an
 * image on each child of the star group, comparing the child's index with the rounded score. The
 * row view is a SwipeMenuView whose delete button passes the row position to the onSwipeListener
 * set through setOnDelListener.
 */
package com.dorvezo.dyw.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.ListBaseAdapter;
import com.dorvezo.dyw.base.SuperViewHolder;
import com.dorvezo.dyw.model.bean.CollectItemBean;
import com.dorvezo.dyw.ui.widget.SwipeMenuView;
import com.dorvezo.dyw.utils.ImageUtils;
import com.dorvezo.dyw.utils.NumberUtils;

public class MineCollectListAdapter extends ListBaseAdapter<CollectItemBean> {
    private Context mContext;

    public MineCollectListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.collect_list_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        CollectItemBean item = mDataList.get(position);
        ImageView sellerIcon = holder.getView(R.id.iv_seller_icon);
        TextView sellerName = holder.getView(R.id.tv_seller_name);
        LinearLayout tinysportGroup = holder.getView(R.id.ll_tinyspot_group);
        TextView score = holder.getView(R.id.tv_score);
        TextView consumption = holder.getView(R.id.tv_consumption);
        TextView sellerAddress = holder.getView(R.id.tv_seller_address);
        TextView sellerDistance = holder.getView(R.id.tv_seller_distance);
        TextView sellerConsumerPopulation = holder.getView(R.id.tv_seller_consumer_population);
        TextView collectDate = holder.getView(R.id.tv_collect_date);
        sellerName.setText(item.getName());
        ImageUtils.setSellerImage(mContext, item.getPic(), sellerIcon);
        // Prefixing "" turns the number into a String so it is shown as text; setText with a plain
        // int would be read as a string resource id.
        score.setText("" + item.getCommentAverageScore());
        consumption.setText("¥" + NumberUtils.formatDouble(item.getAverageSpend()) + "/人");
        sellerAddress.setText(item.getAreaCity() + "   " + item.getAreaDistrict());
        sellerDistance.setText(item.getDistance());
        sellerConsumerPopulation.setText(item.getOrdersCount() + "人消费");
        collectDate.setText("" + item.getCollectTime());

        // Rounded to the nearest whole star: 3.5 becomes 4 and 3.4 becomes 3.
        int scoreNum = (int) Math.round(item.getCommentAverageScore());
        // Every child of the group is cast to ImageView, so that group must hold only ImageViews;
        // children with an index below scoreNum take the first branch.
        for (int i = 0; i < tinysportGroup.getChildCount(); i++){
            ImageView iv = (ImageView) tinysportGroup.getChildAt(i);
            if (i < scoreNum){
                Glide.with(mContext)
                        .load(R.mipmap.ic_launcher)
                        .into(iv);
            }else {
                Glide.with(mContext)
                        .load(R.mipmap.ic_launcher)
                        .into(iv);
            }
        }

        View contentView = holder.getView(R.id.swipe_content);
        Button btnDelete = holder.getView(R.id.btnDelete);
        // The cast requires the item layout's root view to be a SwipeMenuView.
        SwipeMenuView swipeMenuView = ((SwipeMenuView) holder.itemView);
        swipeMenuView.setIos(false);
        //条目内部item设置事件也要添加swipe_content
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping delete does nothing.
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(position);
                }
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Set through setOnDelListener and read only when a delete button is tapped.
     */
    private onSwipeListener mOnSwipeListener;

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        void onDel(int pos);
    }
}
