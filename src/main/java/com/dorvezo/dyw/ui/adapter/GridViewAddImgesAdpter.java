/*
 * Backs a small grid of chosen images for a head image picker. Each chosen entry shows its picture
 * through Glide, and while fewer than the limit are chosen, a grey add cell is appended. getCount,
 * getItem and getView share one rule: positions below datas.size() are images, and the one after
 * them is the add cell. Callers swap in a new list through notifyDataSetChang1ed to refresh.
 */
package com.dorvezo.dyw.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 头像图片网格的 Adapter：显示已选图片（本地路径或网址），未选满时末尾多一个"添加"格。
 */
public class GridViewAddImgesAdpter extends BaseAdapter {
    /**
     * Only one head image is kept: a new pick replaces it.
     */
    private static final int MAX_IMAGES = 1;

    /**
     * Not copied, so the adapter reads the caller's list directly; changes to it show after
     * notifyDataSetChanged.
     */
    private List<String> datas;
    private final Context context;

    public GridViewAddImgesAdpter(List<String> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public List<String> getDatas() {
        return datas;
    }

    /**
     * Shows the given images.
     */
    public void notifyDataSetChang1ed(List<String> datas) {
        // Replaces the list and redraws every cell.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With a limit of 1, no image gives one cell (the add cell), and one image gives one cell
        // (the image, with no add cell).
        return datas.size() < MAX_IMAGES ? datas.size() + 1 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add cell, which lets callers tell it apart from a chosen image.
        return position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // Converts 80dp to pixels; a density of 2.0 gives 160-pixel square cells.
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        if (position < datas.size()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Clears the grey background that a recycled add cell may still carry.
            imageView.setBackgroundColor(0);
            Glide.with(context).load(datas.get(position)).into(imageView);
        } else {
            // The last cell adds an image.
            Glide.with(context).clear(imageView);
            // Clearing the Glide request first stops a pending load on a reused image cell from
            // overwriting the add icon.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setBackgroundColor(0xFFEEEEEE);
            imageView.setImageResource(android.R.drawable.ic_input_add);
        }
        return imageView;
    }
}
