/*
 * Lists stores by name in a RecyclerView and reports taps on them. upData replaces the whole list
 * and redraws. Each ViewHolder sets one click handler on its row container in its constructor. On
 * a tap, the handler looks up the StoreBean at the holder's current adapter position and passes it
 * to the listener set with setOnItemClickListener. Taps made while no listener is set do nothing.
 */
package com.dorvezo.dyw.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.StoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表
 */
public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.ViewHolder> {
    private String type;

    private Context context;
    //设置集合用于存储后期的内容
    private List<StoreBean> results = new ArrayList<>();

    public StoreListAdapter(Context context) {
        this.context = context;
    }

    //刷新数据源的方法
    public void upData(List<StoreBean> list) {
        // Clearing first makes each call a full replacement, not an append.
        results.clear();
        results.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated against the parent without attaching, so the item root's layout
        // params apply and RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false));
    }


    /**
     * 进行ViewHolder数据的数据的绑定
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //通过索引获取对象
        StoreBean storeBean = results.get(position);
        //进行文字内容的填充
        holder.tv_store_name.setText(storeBean.getStore_name());
    }

    @Override
    public int getItemCount() {
        return results.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_item;
        private TextView tv_store_name;

        public ViewHolder(View view) {
            super(view);
            //一般在ViewHolder的构造器中写view的id属性
            ll_item = view.findViewById(R.id.ll_store_item);
            tv_store_name = view.findViewById(R.id.tv_name);
            //在这里进行点击事件的注册
            ll_item.setOnClickListener(v -> {
                //判断监听对象是否为空
                if (listener != null) {
                    //进行点击事件的回调(回调条目点击事件，将点击位置对应的StoreBean数据传入)
                    listener.onItemClicked(results.get(getAdapterPosition()));
                }
            });
        }
    }

    //门店item的点击事件接口
    public interface OnItemClickListener {
        /**
         * The listener receives the tapped row's bean, not its position.
         */
        void onItemClicked(StoreBean storeBean);
    }

    /**
     * 点击事件相关的接口
     */
    private OnItemClickListener listener;

    /**
     * 设置点击事件的回调监听
     *
     * @param listener 回调接口
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // The listener can be set or replaced at any time, because the row click handlers read the
        // field only when a tap happens.
        this.listener = listener;
    }

}
