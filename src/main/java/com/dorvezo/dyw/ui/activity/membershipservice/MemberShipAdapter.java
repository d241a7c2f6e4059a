/*
 * Shows membership service results as RecyclerView rows, plus one trailing footer row that the
 * owning fragment uses as a load-more indicator. The list is held by reference, so the fragment
 * changes it in place and then calls notifyDataSetChanged. getItemCount adds the footer only when
 * the list is non-empty, and getItemViewType marks the last position as FOOT. onCreateViewHolder
 * and onBindViewHolder branch on that type. For each data row, the visible action view is chosen
 * from the item's type and status, then from pageType, and a confirm click passes the row position
 * to the registered listener.
 */
package com.dorvezo.dyw.ui.activity.membershipservice;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.MemberShipServiceResult;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.utils.TimeUtils;

import java.util.List;

public class MemberShipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The last row is the load-more footer that the fragments' paging reads. */
    private static final int FOOT = 1;
    /**
     * Shared with the fragment that created the adapter and never copied here, so rows reflect
     * whatever that list holds at the next notify.
     */
    private List<MemberShipServiceResult> memberShipServiceResultList;
    /**
     * Receives confirm clicks; it is set through setOnOkClickedListener.
     */
    private OnOkClickedListener listener;
    /**
     * A value of 1 overrides the type/status choice so that every row shows only the used view.
     */
    private int pageType;

    public MemberShipAdapter(List<MemberShipServiceResult> memberShipServiceResultList, int type) {
        this.memberShipServiceResultList = memberShipServiceResultList;
        pageType = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOT) {
            return new LoadMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more, parent, false));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_membership, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The footer sits at position list.size(), so reading the list there would be out of
        // range; the footer is left as inflated.
        if (getItemViewType(position) == FOOT) {
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        MemberShipServiceResult memberShipServiceResult = memberShipServiceResultList.get(position);
        holder.tv_membership_membername.setText(memberShipServiceResult.getName());
        holder.tv_membership_memberphone.setText(memberShipServiceResult.getPhone());
        holder.tv_membership_product.setText("产品：" + memberShipServiceResult.getService_name());
        // The creation time is turned into a string by concatenating it with an empty string
        // before it is formatted.
        holder.tv_membership_date.setText(TimeUtils.ToyMdHm(memberShipServiceResult.getCreated_at() + ""));

        int type = memberShipServiceResult.getType();
        int status = memberShipServiceResult.getStatus();

        // Types 1 and 2 enable confirm only when status is exactly 1; for example, type 2 with
        // status 0 shows the disabled view.
        if (type == 1 || type == 2) {
            if (status != 1) {
                holder.tv_membership_ok_unable.setVisibility(View.VISIBLE);
                holder.tv_membership_ok_able.setVisibility(View.GONE);
                holder.tv_membership_used.setVisibility(View.GONE);
            } else {
                holder.tv_membership_ok_unable.setVisibility(View.GONE);
                holder.tv_membership_ok_able.setVisibility(View.VISIBLE);
                holder.tv_membership_used.setVisibility(View.GONE);
            }
        } else {
            // Type 3 (or any other type) enables confirm only when status is exactly 3; any other
            // status shows the disabled view.
            if (status != 3) {
                holder.tv_membership_ok_unable.setVisibility(View.VISIBLE);
                holder.tv_membership_ok_able.setVisibility(View.GONE);
                holder.tv_membership_used.setVisibility(View.GONE);
            } else {
                holder.tv_membership_ok_unable.setVisibility(View.GONE);
                holder.tv_membership_ok_able.setVisibility(View.VISIBLE);
                holder.tv_membership_used.setVisibility(View.GONE);
            }
        }

        // A type outside 1 to 3 leaves the label empty.
        String serviceType = "";
        switch (type) {
            case 1:
                // A newline after each character stacks the label vertically.
                serviceType = "新\n客\n免\n费";
                break;
            case 2:
                serviceType = "邀\n请\n有\n礼";
                break;
            case 3:
                serviceType = "产\n品\n试\n用";
                break;
        }

        // This runs after the type/status branch, so a pageType of 1 replaces whatever visibility
        // that branch set.
        if (pageType == 1) {
            holder.tv_membership_ok_unable.setVisibility(View.GONE);
            holder.tv_membership_ok_able.setVisibility(View.GONE);
            holder.tv_membership_used.setVisibility(View.VISIBLE);
        }

        holder.tv_membership_status.setText(serviceType);

        // A new listener is attached on every bind and captures the position being bound.
        holder.tv_membership_ok_able.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOkClicked(position);
            }
        });

    }

    public void setOnOkClickedListener(OnOkClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, 20 items give 21 rows (20 data rows plus the footer), and an empty list
        // gives 0, so the footer never appears on its own.
        return memberShipServiceResultList.size() > 0 ? memberShipServiceResultList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With a count of 21, position 20 is FOOT and positions 0 to 19 are data rows (type 0).
        return position == getItemCount() - 1 ? FOOT : 0;
    }

    /**
     * Looks up the row's text views once per holder, so binding does no view searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_membership_status, tv_membership_membername, tv_membership_memberphone, tv_membership_product, tv_membership_date, tv_membership_ok_able, tv_membership_ok_unable, tv_membership_used;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_membership_status = (TextView) itemView.findViewById(R.id.tv_membership_status);
            tv_membership_membername = (TextView) itemView.findViewById(R.id.tv_membership_membername);
            tv_membership_memberphone = (TextView) itemView.findViewById(R.id.tv_membership_memberphone);
            tv_membership_product = (TextView) itemView.findViewById(R.id.tv_membership_product);
            tv_membership_date = (TextView) itemView.findViewById(R.id.tv_membership_date);
            tv_membership_ok_able = (TextView) itemView.findViewById(R.id.tv_membership_ok_able);
            tv_membership_ok_unable = (TextView) itemView.findViewById(R.id.tv_membership_ok_unable);
            tv_membership_used = (TextView) itemView.findViewById(R.id.tv_membership_used);
        }
    }

    /**
     * Implemented by the screen that acts on a confirmed row; it gets the adapter position.
     */
    public interface OnOkClickedListener {
        void onOkClicked(int position);
    }
}
