/*
 * Shows a fixed array of image URLs as a RecyclerView with one image per row. GlideApp loads each
 * URL into the row's ImageView and shows a banner placeholder while it loads. The array given to
 * the constructor is the whole data set, and its length is the item count.
 */
package com.dorvezo.dyw.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvezo.dyw.R;
import com.sendtion.xrichtext.GlideApp;

public class VIDataBankDetailImageAdapter extends RecyclerView.Adapter<VIDataBankDetailImageAdapter.ViewHolder> {
    private Context context;
    /**
     * No method replaces this array, so showing different images needs a new adapter.
     */
    private String[] imageUrls;

    public VIDataBankDetailImageAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vidataimage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VIDataBankDetailImageAdapter.ViewHolder holder, int position) {
        String imageUrl = imageUrls[position];
        // Loading into the same ImageView on a recycled row replaces Glide's earlier request for
        // that view, so an old image does not land in the new row.
        GlideApp.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.image_banner_default)
                .into(holder.iv_vidata_image);
    }

    @Override
    public int getItemCount() {
        return imageUrls.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_vidata_image;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_vidata_image = itemView.findViewById(R.id.iv_vidata_image);
        }
    }
}
