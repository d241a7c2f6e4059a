/*
 * Shows the media files of one activity as list items, each with a thumbnail, a date, a play
 * marker for videos and a delete icon. The items come from the list that result.getList() returns
 * when the adapter is built, and the fragment that owns that result edits it and then calls
 * notifyDataSetChanged. Taps on the delete icon, the thumbnail or the play marker are passed on by
 * position to the OnActiveDataDeleteListener. setOnActiveDataDeleteListener has to be called
 * before the user can tap an item.
 */
package com.dorvezo.dyw.ui.activity.activedetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.ActiveDataResult;
import com.dorvezo.dyw.utils.DateUtil;
import com.othershe.library.NiceImageView;
import com.sendtion.xrichtext.GlideApp;

import java.util.List;

public class ActiveDataAdapter extends RecyclerView.Adapter<ActiveDataAdapter.ViewHolder> {
    private Context context;
    private List<ActiveDataResult.ListBean> listBeans;
    private OnActiveDataDeleteListener listener;
    private String list_type;

    /**
     * result must be non-null and hold a list, because getItemCount reads its size. list_type must
     * be non-null, because onBindViewHolder calls equals on it.
     */
    public ActiveDataAdapter(Context context, ActiveDataResult result,String list_type) {
        this.context = context;
        this.list_type =list_type;
        listBeans = result.getList();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activedata, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ActiveDataResult.ListBean listBean = listBeans.get(position);

        // A list_type of "0" hides the delete icon, and any other value such as "1" shows it; the
        // fragment hides its upload buttons for "0" as well.
        if(list_type.equals("0")){
            holder.iv_activedata_delete.setVisibility(View.GONE);
        }else{
            holder.iv_activedata_delete.setVisibility(View.VISIBLE);
        }

        // Only file_type 1 is shown as an image, with no play marker and the image placeholder;
        // any other value, such as the 2 the fragment sends for video uploads, gets the play
        // marker and the video placeholder.
        if (listBean.getFile_type()==1) {
            holder.start.setVisibility(View.GONE);
            GlideApp.with(context).load(listBean.getUrl()).placeholder(R.drawable.iv_image_holder).into(holder.niceiv_data);
        } else {
            holder.start.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(listBean.getUrl()).placeholder(R.drawable.iv_video_holder).into(holder.niceiv_data);
        }
        // Only the date part of add_time, which is in milliseconds, is shown.
        holder.tv_active_data_time.setText(DateUtil.getOnlyDateFromMilliseconds(listBean.getAdd_time()));
        // Listeners are set again on every bind because holders are reused for other rows; each
        // lambda keeps the position of this bind.
        holder.iv_activedata_delete.setOnClickListener(v -> listener.onActiveDataDeleted(position));

        // The thumbnail and the play marker both open the viewer at the same position.
        holder.niceiv_data.setOnClickListener(v -> listener.onActiveDataView(position));
        holder.start.setOnClickListener(v -> listener.onActiveDataView(position));

    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Looks up the four child views once for each inflated item layout, so binding does not search
     * the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private NiceImageView niceiv_data;
        private ImageView iv_activedata_delete;
        private TextView tv_active_data_time;
        private ImageView start;
        public ViewHolder(View itemView) {
            super(itemView);
            niceiv_data = itemView.findViewById(R.id.niceiv_data);
            iv_activedata_delete = itemView.findViewById(R.id.iv_activedata_delete);
            start = itemView.findViewById(R.id.start);
            tv_active_data_time = itemView.findViewById(R.id.tv_active_data_time);
        }
    }

    /**
     * Both methods receive an index into the list the adapter shows.
     */
    public interface OnActiveDataDeleteListener {
        void onActiveDataDeleted(int position);
        void onActiveDataView(int position);
    }

    public void setOnActiveDataDeleteListener(OnActiveDataDeleteListener listener) {
        this.listener = listener;
    }
}
