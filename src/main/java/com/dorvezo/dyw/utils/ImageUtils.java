/*
 * Decodes local image files at a reduced size and loads remote images into views with Glide.
 */
package com.dorvezo.dyw.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片缩放与加载。
 */
public class ImageUtils {

    /** 按目标宽高取样解码，避免把大图整张读进内存；无法解码时返回 null */
    public static Bitmap getSmallBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles while halving again would still leave either side at or above
        // the target: a 4000x3000 file with target 1000x1000 stops at 4 and decodes to 1000x750. A
        // zero or negative target skips the loop and decodes at full size.
        while (width > 0 && height > 0
                && (options.outWidth / (sampleSize * 2) >= width || options.outHeight / (sampleSize * 2) >= height)) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 加载店铺图片 */
    public static void setSellerImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
