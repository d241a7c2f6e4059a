/*
 * Shows a full-width sheet anchored to the bottom of the screen, inflated from a layout with
 * album, camera and cancel entries. The album and camera entries dismiss the dialog and then
 * report FROM_ALBUM or TAKE_PHOTO to the listener given at construction. Cancel only dismisses.
 */
package com.dorvezo.dyw.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dorvezo.dyw.R;

/**
 * 底部选择框：从相册选择 / 拍照（或拍摄），选中后回调选择的方式；取消只关闭。
 */
public class PhotoSelectorDialog extends Dialog {

    public enum SelectPhotoType {
        FROM_ALBUM,
        TAKE_PHOTO
    }

    public interface OnSelectPhotoListener {
        void onSelect(SelectPhotoType type);
    }

    /**
     * Kept as a field so setTakeText can relabel the camera entry after construction.
     */
    private final TextView mTvTake;

    public PhotoSelectorDialog(Context context, OnSelectPhotoListener listener) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_photo_selector);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mTvTake = findViewById(R.id.tv_photo_take);
        // The listener is called without a null check, so a null listener fails on the first album
        // or camera click.
        findViewById(R.id.tv_photo_album).setOnClickListener(v -> {
            dismiss();
            listener.onSelect(SelectPhotoType.FROM_ALBUM);
        });
        mTvTake.setOnClickListener(v -> {
            dismiss();
            listener.onSelect(SelectPhotoType.TAKE_PHOTO);
        });
        findViewById(R.id.tv_photo_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Label of the camera choice, e.g. "拍摄" when recording a video.
     */
    public void setTakeText(String text) {
        mTvTake.setText(text);
    }
}
