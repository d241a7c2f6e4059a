/*
 * Shows each string of a fixed array as one text row in a RecyclerView. The array given to the
 * constructor is the whole data set, and its length is the item count.
 */
package com.dorvezo.dyw.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvezo.dyw.R;

public class VIDataBankDetailTextAdapter extends RecyclerView.Adapter<VIDataBankDetailTextAdapter.ViewHolder> {
    private String[] textArray;

    public VIDataBankDetailTextAdapter(String[] textArray) {
        this.textArray = textArray;
    }

    @NonNull
    @Override
    public VIDataBankDetailTextAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets RecyclerView add the row itself, while the parent
        // still supplies the row's layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vidatatext, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VIDataBankDetailTextAdapter.ViewHolder holder, int position) {
        String text = textArray[position];
        // A null entry in the array shows as empty text.
        holder.tv_vidata_text.setText(text);

    }

    @Override
    public int getItemCount() {
        return textArray.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_vidata_text;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_vidata_text = itemView.findViewById(R.id.tv_vidata_text);
        }
    }
}
