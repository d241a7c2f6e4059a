/*
 * Shows booking entries in a RecyclerView with avatar, name, mobile, appointment time and a status
 * label. Only status 0 rows show the cancel, edit and confirm actions. Each action tap reports the
 * bound position to a single listener registered with setOnBookingActionClickListener, which must
 * be set before a row can be tapped.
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
import com.dorvezo.dyw.model.bean.BookingMemberResult;
import com.dorvezo.dyw.utils.DateUtil;
import com.othershe.library.NiceImageView;
import com.sendtion.xrichtext.GlideApp;

import java.util.List;

public class BookingMemberAdapter extends RecyclerView.Adapter<BookingMemberAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so the caller changes it and then notifies the adapter.
     */
    private List<BookingMemberResult.ListBean> members;
    private OnBookingActionClickListener listener;

    public BookingMemberAdapter(Context mContext, List<BookingMemberResult.ListBean> members) {
        this.mContext = mContext;
        this.members = members;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookingmember, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        BookingMemberResult.ListBean member = members.get(position);
        // Glide shows the default head icon until the member's avatar has loaded.
        GlideApp.with(mContext).load(member.getHead_img()).placeholder(R.drawable.icon_user_head).into(holder.niv_booking_member_header);
        holder.tv_member_name.setText(member.getName());
        holder.tv_member_mobile.setText(member.getMobile());
        holder.tv_booking_time.setText("预约时间  " + DateUtil.getStringDateFromMillis(member.getAppoint_time()));
        // Each known status sets the text, colour and action visibility together, because recycled
        // holders keep these from earlier rows. E.g. a holder that showed a status 0 entry gets
        // its action area hidden again when it is bound to status 1.
        switch (member.getStatus()) {
            case 0:
                holder.tv_booking_state.setText("待确认");
                holder.tv_booking_state.setTextColor(mContext.getResources().getColor(R.color.color_41CCAA));
                holder.ll_action_area.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.tv_booking_state.setText("已确认");
                holder.tv_booking_state.setTextColor(mContext.getResources().getColor(R.color.color_1d1d1d));
                holder.ll_action_area.setVisibility(View.GONE);
                break;
            case 2:
                holder.tv_booking_state.setText("已取消");
                holder.tv_booking_state.setTextColor(mContext.getResources().getColor(R.color.color_a7a7a7));
                holder.ll_action_area.setVisibility(View.GONE);
                break;
        }
        // All three actions report the position this row was bound at; what each one does is left
        // to the listener.
        holder.tv_booking_cancel.setOnClickListener(v -> listener.onBookingCancelClicked(position));
        holder.tv_booking_edit.setOnClickListener(v -> listener.onBookingEditClicked(position));
        holder.tv_booking_sure.setOnClickListener(v -> listener.onBookingSureClicked(position));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private NiceImageView niv_booking_member_header;
        private TextView tv_member_name, tv_member_mobile, tv_booking_time, tv_booking_state;
        private LinearLayout ll_action_area;
        private TextView tv_booking_cancel, tv_booking_edit, tv_booking_sure;

        public ViewHolder(View itemView) {
            super(itemView);
            niv_booking_member_header = itemView.findViewById(R.id.niv_booking_member_header);
            tv_member_name = itemView.findViewById(R.id.tv_member_name);
            tv_member_mobile = itemView.findViewById(R.id.tv_member_mobile);
            tv_booking_time = itemView.findViewById(R.id.tv_booking_time);
            tv_booking_state = itemView.findViewById(R.id.tv_booking_state);
            ll_action_area = itemView.findViewById(R.id.ll_action_area);
            tv_booking_cancel = itemView.findViewById(R.id.tv_booking_cancel);
            tv_booking_edit = itemView.findViewById(R.id.tv_booking_edit);
            tv_booking_sure = itemView.findViewById(R.id.tv_booking_sure);
        }
    }

    public void setOnBookingActionClickListener(OnBookingActionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the three action buttons, which are visible only on status 0 rows.
     */
    public interface OnBookingActionClickListener {
        void onBookingCancelClicked(int position);

        void onBookingEditClicked(int position);

        void onBookingSureClicked(int position);
    }
}
