/*
 * Builds the pages of a swipeable preview pager from two parallel lists: one URL per page and one
 * type string per page. Type "1" makes a zoomable PhotoView filled by Glide; any other value makes
 * an 80 dp video player. Each page view is also the pager's key object, so instantiateItem adds it
 * to the container and destroyItem removes it. setPrimaryItem stores the page the pager reports as
 * current in currentView, which getCurrentView returns. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged makes the pager drop and recreate its pages.
 */
package com.dorvezo.dyw.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

/**
 * @Description：预览页面的视图
 */
public class MyImageMediaAdapter extends PagerAdapter {
    /**
     * Indexed in step with file_types, but getCount reads this list alone, so file_types needs at
     * least as many entries as this list.
     */
    private List<String> imageUrls;
    private AppCompatActivity activity;
    private List<String> file_types; //图片或者视频

    public static final String TAG = MyImageMediaAdapter.class.getSimpleName();

    //定义一个变量，记录当前正在显示的View
    public View currentView;


    public MyImageMediaAdapter(List<String> imageUrls, List<String> file_types, AppCompatActivity activity) {
        this.imageUrls = imageUrls;
        this.file_types = file_types;
        this.activity = activity;
    }

    //重写这个方法，将设置每个View对应的位置，用于滑动的时候更新UI
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager passes back the object returned by instantiateItem, which is the page view
        // itself, so this cast holds.
        currentView = (View) object;
    }

    //返回当前正在显示的View
    public View getCurrentView() {
        return currentView;
    }


    public void getViewFromPosition (int position) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        String url = imageUrls.get(position);
        // The type is compared as text, so only the exact string "1" takes the photo branch, and a
        // null entry throws.
        if (file_types.get(position).equals("1")) {
            PhotoView photoView = new PhotoView(activity);
            Glide.with(activity).load(url).into(photoView);
            container.addView(photoView);
            // Tapping a photo finishes the hosting activity, which closes the preview.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
            view = photoView;
        } else {
            int index = url.lastIndexOf("/");
            String imgUrl = url.substring(index + 1, url.length());

            JCVideoPlayer videoplayer = new JCVideoPlayer(activity, null);
            // Both sides are 80 dp converted to pixels for the screen's density, for example 160
            // px at density 2.0.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,activity.getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,activity.getResources().getDisplayMetrics()));
            videoplayer.setLayoutParams(params);
            videoplayer.setUp(url, "", "", false);
            container.addView(videoplayer);
            view = videoplayer;
        }
        return view;
    }

    @Override
    public int getCount() {
        // A null URL list gives an empty pager instead of throwing.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
