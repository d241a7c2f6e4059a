/*
 * Vertical index bar of 27 labels, A to Z then #, splitting its height into equal cells.
 * onTouchEvent maps the finger's y to a cell, stores it in mChoose and redraws, and onDraw
 * highlights that cell. The listener hears true with the letter each time the touched cell
 * changes. It hears false with the last letter when the finger lifts or the gesture is cancelled.
 */
package com.dorvezo.dyw.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直字母索引条：画出 A–Z 与 #，手指按下或滑动到某个字母时回调该字母，抬起时回调 isTouched=false。
 */
public class SlideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListenner mListener;
    /**
     * Index of the touched cell, or -1 when no finger is down.
     */
    private int mChoose = -1;

    public interface OnTouchLetterChangeListenner {
        void onTouchLetterChange(boolean isTouched, String letter);
    }

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 sp converted to pixels using the font scale.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListenner listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? 0xFF41CCAA : Color.GRAY);
            // Centers the text vertically in its cell. ascent is negative, so subtracting ascent
            // and descent and halving puts the baseline mid-cell.
            float baseline = cellHeight * i + (cellHeight - mPaint.ascent() - mPaint.descent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: with a height of 540, y 100 gives 100/540*27 = 5.0, which is cell 5, the letter
        // F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Move events can report y above or below the view; clamping keeps the index within 0 to
        // 26.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the cell changes, not on every move.
                if (index != mChoose) {
                    mChoose = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onTouchLetterChange(true, LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // mChoose >= 0 covers an up or cancel arriving with no cell chosen.
                if (mListener != null && mChoose >= 0) {
                    mListener.onTouchLetterChange(false, LETTERS[mChoose]);
                }
                mChoose = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
