/*
 * Binds one row per ApplicantResult, showing the avatar, name, mobile number and sign-up time. The
 * rows come from the list given to the constructor, and there is no click handling.
 */
package com.dorvezo.dyw.ui.activity.activedetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.ApplicantResult;
import com.dorvezo.dyw.utils.DateUtil;
import com.othershe.library.NiceImageView;
import com.sendtion.xrichtext.GlideApp;

import java.util.List;

public class ApplicantListAdapter extends RecyclerView.Adapter<ApplicantListAdapter.ViewHolder> {
    private Context context;
    private List<ApplicantResult> results;

    /**
     * Keeps the given list, so a caller that changes it must notify the adapter. The list must be
     * non-null, because getItemCount reads its size.
     */
    public ApplicantListAdapter(Context context, List<ApplicantResult> results) {
        this.context = context;
        this.results = results;
    }

    @NonNull
    @Override
    public ApplicantListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ApplicantListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ApplicantListAdapter.ViewHolder holder, int position) {
        ApplicantResult result = results.get(position);
        // The default head icon is shown while the avatar loads.
        GlideApp.with(context).load(result.getHead_img()).placeholder(R.drawable.icon_user_head).into(holder.iv_headview);
        holder.tv_applicant_name.setText(result.getName());
        holder.tv_applicant_phone.setText(result.getMobile());
        // Unlike the media grid, which shows only the date, this shows the formatted string
        // DateUtil builds from add_time in milliseconds.
        holder.tv_applicant_time.setText(DateUtil.getStringDateFromMilliseconds(result.getAdd_time()));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Looks up the four row views once for each inflated row, so binding only sets their content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private NiceImageView iv_headview;
        private TextView tv_applicant_name;
        private TextView tv_applicant_phone;
        private TextView tv_applicant_time;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_headview = itemView.findViewById(R.id.iv_headview);
            tv_applicant_name = itemView.findViewById(R.id.tv_applicant_name);
            tv_applicant_phone = itemView.findViewById(R.id.tv_applicant_phone);
            tv_applicant_time = itemView.findViewById(R.id.tv_applicant_time);
        }
    }
}
