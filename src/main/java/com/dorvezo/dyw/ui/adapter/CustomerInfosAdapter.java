/*
 * Shows customers in a RecyclerView, each row with a first_name header, name, mobile number and
 * avatar. Callers push data through upData, which copies it into the adapter's own list and
 * rebinds every row. Binding shows a row's header only when its first_name differs from the row
 * above, so equal neighbouring values form one group. getPositionByLetter searches the same list
 * so a caller can jump to a group, and row taps go to the OnItemClickListener set by
 * setOnItemClickListener.
 */
package com.dorvezo.dyw.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.CustomerInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CustomerInfosAdapter extends RecyclerView.Adapter<CustomerInfosAdapter.ViewHolder> {
    private final Context mContext;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Owned by the adapter: upData copies entries in, so later changes to the caller's list are
     * not seen until the next upData.
     */
    List<CustomerInfoBean.CustomerInfo> infos = new ArrayList<>();

    public CustomerInfosAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces all rows; a null argument leaves the list empty, and notifyDataSetChanged rebinds
     * every visible row.
     */
    public void upData(List<CustomerInfoBean.CustomerInfo> datas) {
        infos.clear();
        if (datas != null) {
            infos.addAll(datas);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public CustomerInfosAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemInflate = View.inflate(mContext, R.layout.item_customerinfo, null);
        return new ViewHolder(itemInflate);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerInfosAdapter.ViewHolder viewHolder, int position) {
        CustomerInfoBean.CustomerInfo customerInfoBean = infos.get(position);
        // Both branches set visibility because holders are reused. With first names A, A, B, rows
        // 0 and 2 show their header and row 1 hides it. The equals call needs a non-null
        // first_name on every row from position 1 on.
        if (position == 0) {
            viewHolder.tvFristname.setVisibility(View.VISIBLE);
        } else {
            if (customerInfoBean.getFirst_name().equals(infos.get(position - 1).getFirst_name())) {
                viewHolder.tvFristname.setVisibility(View.GONE);
            } else {
                viewHolder.tvFristname.setVisibility(View.VISIBLE);
            }
        }
        viewHolder.tvFristname.setText(customerInfoBean.getFirst_name());
        viewHolder.tvName.setText(customerInfoBean.getName());
        viewHolder.tvPhone.setText(customerInfoBean.getMobile());
        //头像
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.icon_user_head)
                .placeholder(R.drawable.icon_user_head);
        // Glide shows icon_user_head while the avatar loads and also when loading fails.
        Glide.with(mContext)
                .load(customerInfoBean.getHead_img())
                .apply(requestOptions)
                .into(viewHolder.ivIcon);

        // The listener is read at click time, so one set after binding still gets the tap; the
        // item reported is the one at the position captured in this bind.
        viewHolder.conItem.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClickItem(infos.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFristname;
        CircleImageView ivIcon;
        TextView tvName;
        TextView tvPhone;
        ConstraintLayout conItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFristname = itemView.findViewById(R.id.tv_fristname);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            conItem = itemView.findViewById(R.id.con_item);
        }
    }

    /**
     * 返回首字母位置
     */
    public int getPositionByLetter(String letter) {
        // Returns the first row whose first_name equals letter; with no match it also returns 0,
        // the same result as a match at row 0. For A, B, B, D, "B" gives 1 and "C" gives 0.
        int position = 0;
        for (int i = 0; i < infos.size(); i++) {
            CustomerInfoBean.CustomerInfo infoBean = infos.get(i);
            if (infoBean.getFirst_name().equals(letter)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public interface OnItemClickListener {
        void onClickItem(CustomerInfoBean.CustomerInfo item);
    }
}
