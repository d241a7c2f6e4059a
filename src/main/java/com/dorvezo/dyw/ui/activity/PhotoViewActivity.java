/*
 * Shows one image full screen with a time caption, both taken from Intent extras. It has no
 * presenter and closes when the image is tapped.
 */
package com.dorvezo.dyw.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvezo.dyw.R;

/**
 * 全屏查看一张图片（付款凭证）："image" 为图片地址，"time" 为其上传时间；点击图片关闭。
 */
public class PhotoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ImageView image = findViewById(R.id.iv_photo_view);
        TextView time = findViewById(R.id.tv_photo_time);
        // Glide loads the image off the main thread and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("image")).into(image);
        // A missing extra gives null, which TextView shows as empty text.
        time.setText(getIntent().getStringExtra("time"));
        image.setOnClickListener(v -> finish());
    }
}
