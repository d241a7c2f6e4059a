/*
 * Shows a swipeable full-screen pager of media items from a list of URLs and file types, opened at
 * a given position. start() packs both lists and the position into the intent, and initData reads
 * them back under the same keys before building the adapter. A "n/total" counter follows the
 * selected page. A handler message with what 1 starts playback of the adapter's current view when
 * it is a JCVideoPlayer.
 */
package com.dorvezo.dyw.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.adapter.MyImageMediaAdapter;
import com.dorvezo.dyw.ui.view.PhotoViewPager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class PhotoMediaViewActivity extends AppCompatActivity {
    public static final String TAG = PhotoMediaViewActivity.class.getSimpleName();
    private TextView mTvImageCount;
    private PhotoViewPager mViewPager;
    private MyImageMediaAdapter adapter;
    private List<String> Urls;
    private List<String> file_types;
    private int currentPosition;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                playVideo();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_viewer);

        initView();
        initData();
    }

    /**
     * These extra keys must match the ones initData reads back.
     */
    public static void start(Context context, ArrayList<String> photos, ArrayList<String> fileTypes, int currentPosition) {
        Intent starter = new Intent(context, PhotoMediaViewActivity.class);
        starter.putStringArrayListExtra("photos", photos);
        starter.putStringArrayListExtra("file_types", fileTypes);
        starter.putExtra("currentPosition", currentPosition);
        context.startActivity(starter);
    }

    private void initView() {

        mViewPager = findViewById(R.id.viewpager);
        mTvImageCount = findViewById(R.id.tv_indicator);
    }

    private void initData() {

        Intent intent = getIntent();
        // If the extra is absent, the pager opens at the first item.
        currentPosition = intent.getIntExtra("currentPosition", 0);
        Urls = intent.getStringArrayListExtra("photos");
        file_types = intent.getStringArrayListExtra("file_types");

        adapter = new MyImageMediaAdapter(Urls, file_types,this);
        mViewPager.setAdapter(adapter);
        // A limit of 100 keeps up to 100 pages on each side alive instead of recreating them
        // during swipes.
        mViewPager.setOffscreenPageLimit(100);
        // Passing false jumps straight to the start page with no scroll animation.
        mViewPager.setCurrentItem(currentPosition, false);
        // The counter is 1-based: position 0 of 5 items reads "1/5".
        mTvImageCount.setText((currentPosition + 1) + "/" + Urls.size());


        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                // currentPosition is kept in step with the pager so the counter always shows the
                // selected page.
                mTvImageCount.setText((currentPosition + 1) + "/" + Urls.size());
            }
        });
    }

    private void playVideo() {
        // Any view that is not a JCVideoPlayer, including null, is ignored, since instanceof is
        // false for null.
        View view = adapter.currentView;
        if (view instanceof JCVideoPlayer) {
            JCVideoPlayer jcVideoPlayer = (JCVideoPlayer) view;
            // Logs the player's identity string at error level before it starts.
            Log.e("内存地址2", jcVideoPlayer.toString());
            jcVideoPlayer.startPlay();
        }

    }
}
