/*
 * Title bar built in code on a green background, with a white back label pinned to the start edge
 * and a white 18 sp title centered in the bar. The back label calls onBackPressed on the hosting
 * activity, and setTitle changes the centered text.
 */
package com.dorvezo.dyw.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 页面标题栏：左侧返回（结束所在页面），中间标题。
 */
public class TitleLayout extends FrameLayout {
    private final TextView tvTitle;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels, used as padding on both labels.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.parseColor("#41CCAA"));
        TextView back = new TextView(context);
        back.setText("〈 返回");
        back.setTextColor(Color.WHITE);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> {
            // Acts only when the view's context is itself an Activity; with any other context the
            // click does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(18);
        tvTitle.setPadding(pad, pad, pad, pad);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
