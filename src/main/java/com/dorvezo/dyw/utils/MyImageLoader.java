/*
 * Gives banner images rounded corners: each view it creates is a NiceImageView with a corner
 * radius of 6, while subclasses still supply the image loading.
 */
package com.dorvezo.dyw.utils;

import android.content.Context;

import com.othershe.library.NiceImageView;
import com.youth.banner.loader.ImageLoaderInterface;

public abstract class MyImageLoader implements ImageLoaderInterface<NiceImageView> {

    @Override
    public NiceImageView createImageView(Context context) {
        NiceImageView imageView=new NiceImageView(context);
        //绘制圆角
        imageView.setCornerRadius(6);
        return imageView;
    }
}
