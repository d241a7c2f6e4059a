/*
 * Shows each stored account as a row with its store name and a check mark on the chosen one, and
 * passes taps back through OnAccountClickListener. It reads the list it was built with on every
 * bind and count, so the owner changes that list and calls notifyDataSetChanged to redraw.
 */
package com.dorvezo.dyw.ui.activity.accountmanage;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.table.AccountTable;

import java.util.List;

public class AccountManageAdapter extends RecyclerView.Adapter<AccountManageAdapter.ViewHolder> {
    private List<AccountTable> accountTables;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private OnAccountClickListener listener;

    public AccountManageAdapter(List<AccountTable> accountTables) {
        this.accountTables = accountTables;
    }

    @NonNull
    @Override
    public AccountManageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accountmanage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountManageAdapter.ViewHolder holder, int position) {
        AccountTable accountTable = accountTables.get(position);
        // Each bind sets the mark both ways, since a recycled holder keeps the visibility from the
        // row it showed last.
        if (accountTable.isChoosed()) {
            holder.iv_choosed_account.setVisibility(View.VISIBLE);
        } else {
            holder.iv_choosed_account.setVisibility(View.GONE);
        }
        holder.tv_account_name.setText(accountTable.getStorename());

        // The position sent is the one at bind time; the owner uses it as an index into its own
        // list.
        holder.cl_account.setOnClickListener(v -> listener.onAccountClicked(position));
    }

    @Override
    public int getItemCount() {
        return accountTables.size();
    }

    /**
     * Looks up the row views once per holder so that binding does not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private ConstraintLayout cl_account;
        private ImageView niv_head;
        private ImageView iv_choosed_account;
        private TextView tv_account_name;

        public ViewHolder(View itemView) {
            super(itemView);
            cl_account = itemView.findViewById(R.id.cl_account);
            niv_head = itemView.findViewById(R.id.niv_head);
            iv_choosed_account = itemView.findViewById(R.id.iv_choosed_account);
            tv_account_name = itemView.findViewById(R.id.tv_account_name);
        }
    }

    public void setOnAccountClickListener(OnAccountClickListener listener){
        this.listener=listener;
    }

    public interface OnAccountClickListener{
        void onAccountClicked(int position);
    }

}
