/*
 * Shows a member's archive files as thumbnails with their dates, and reports delete and view taps.
 * addData replaces the list and redraws. onBindViewHolder loads each file's URL through GlideApp.
 * Type 1 uses the image placeholder; any other type shows the start icon and uses the video
 * placeholder. The add time is formatted through DateUtil. Two click lambdas pass the row position
 * to the listener set with setOnActiveDataDeleteListener.
 */
package com.dorvezo.dyw.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.VipDataBean;
import com.dorvezo.dyw.utils.DateUtil;
import com.othershe.library.NiceImageView;
import com.sendtion.xrichtext.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员档案
 */
public class VipDataAdapter extends RecyclerView.Adapter<VipDataAdapter.ViewHolder> {

    private Context context;
    //设置集合用于存储后期的内容
    private List<VipDataBean.DataBean> listBeans = new ArrayList<>();

    public VipDataAdapter(Context context) {
        this.context = context;
    }

    //刷新数据源的方法
    public void addData(List<VipDataBean.DataBean> list) {
        // The list is cleared first, so each call replaces it and does not append.
        listBeans.clear();
        listBeans.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //通过Layoutinflater的from方法获取view
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_activedata, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 进行ViewHolder数据的数据的绑定
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //通过索引获取对象
        VipDataBean.DataBean dataBean = listBeans.get(position);

        // Both branches load the same URL into the same view. Only the start overlay's visibility
        // and the placeholder drawable differ, and setting visibility both ways keeps recycled
        // rows correct.
        if (dataBean.getType() == 1) {
            //图片文件
            holder.start.setVisibility(View.GONE);
            GlideApp.with(context)
                    .load(dataBean.getUrl())
                    .placeholder(R.drawable.iv_image_holder)
                    .into(holder.niceiv_data);
        } else {
            //视频文件
            holder.start.setVisibility(View.VISIBLE);
            GlideApp.with(context)
                    .load(dataBean.getUrl())
                    .placeholder(R.drawable.iv_video_holder)
                    .into(holder.niceiv_data);
        }

        // add_time is parsed as a long before formatting, and empty or non-numeric text throws
        // NumberFormatException.
        holder.tv_active_data_time.setText(DateUtil.getOnlyDateFromMilliseconds(Long.parseLong(dataBean.getAdd_time())));
        //删除会员档案
        holder.iv_activedata_delete.setOnClickListener(v -> {
            // The lambda keeps the position from bind time, so after a change that is not followed
            // by a rebind, it refers to the old index. It calls the listener without a null check,
            // so the listener has to be set before any row can be tapped.
            listener.onActiveDataDeleted(position);
        });

        holder.niceiv_data.setOnClickListener(v -> {
            // This uses the same bind-time position as the delete tap. The host chooses how to
            // open the file at that index.
            listener.onActiveDataView(position);
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private NiceImageView niceiv_data;
        private ImageView iv_activedata_delete;
        private ImageView start;
        private TextView tv_active_data_time;

        public ViewHolder(View itemView) {
            super(itemView);
            //一般在ViewHolder的构造器中写id属性
            niceiv_data = itemView.findViewById(R.id.niceiv_data);
            start = itemView.findViewById(R.id.start);
            iv_activedata_delete = itemView.findViewById(R.id.iv_activedata_delete);
            tv_active_data_time = itemView.findViewById(R.id.tv_active_data_time);
        }
    }

    //会员档案item的点击事件接口
    public interface OnActiveDataDeleteListener {

        //点击删除回调方法
        void onActiveDataDeleted(int position);

        //图片点击查看回调
        void onActiveDataView(int position);

    }

    /**
     * 点击事件相关的接口
     */
    private OnActiveDataDeleteListener listener;

    /**
     * 设置点击事件的回调监听
     *
     * @param listener 回调接口
     */
    public void setOnActiveDataDeleteListener(OnActiveDataDeleteListener listener) {
        this.listener = listener;
    }
}
