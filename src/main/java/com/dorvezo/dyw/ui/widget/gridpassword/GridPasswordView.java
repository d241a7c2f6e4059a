/*
 * Password entry of six boxes drawn over a full-size EditText whose own text is transparent and
 * whose cursor is hidden. The EditText holds the password, capped at six characters by a length
 * filter. After each change the boxes are refreshed from it and the listener hears the whole
 * value, plus onInputFinish when all six are filled. The type, visibility and value setters act on
 * that EditText or on mVisible and then redraw the boxes through showPassword.
 */
package com.dorvezo.dyw.ui.widget.gridpassword;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 格子密码输入框：一个隐藏文字的 EditText 接收输入，上面一排 6 个格子逐位显示（隐藏时显示圆点）。
 */
public class GridPasswordView extends FrameLayout implements PasswordView {
    private static final int LENGTH = 6;

    private final EditText mInput;
    private final TextView[] mBoxes = new TextView[LENGTH];
    /**
     * True when the boxes show the real characters; false shows a dot instead.
     */
    private boolean mVisible;
    private OnPasswordChangedListener mListener;

    public interface OnPasswordChangedListener {
        /**
         * Called on every change of the password.
         */
        void onTextChanged(String psw);

        /**
         * Called when all boxes are filled.
         */
        void onInputFinish(String psw);
    }

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInput = new EditText(context);
        // Caps typed input at LENGTH characters so the six boxes are never exceeded.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        mInput.setTextColor(Color.TRANSPARENT);
        mInput.setCursorVisible(false);
        mInput.setBackground(null);
        // Added first, so it lies underneath the box row drawn on top.
        addView(mInput, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            // Each box gets its own drawable with a 1-pixel light grey border.
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.LTGRAY);
            mBoxes[i] = new TextView(context);
            mBoxes[i].setGravity(Gravity.CENTER);
            mBoxes[i].setTextColor(Color.BLACK);
            mBoxes[i].setBackground(border);
            // Zero width with weight 1 splits the row into six equal boxes.
            row.addView(mBoxes[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The row is not clickable, so touches reach the EditText below it.
        addView(row, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Boxes are refreshed first, so they already show the new value when the listener
                // runs.
                showPassword();
                String psw = s.toString();
                if (mListener != null) {
                    mListener.onTextChanged(psw);
                    // Checked on every change, so deleting the last character and typing it again
                    // calls onInputFinish again.
                    if (psw.length() == LENGTH) {
                        mListener.onInputFinish(psw);
                    }
                }
            }
        });
        // Called last because setPasswordType redraws the boxes, which must already exist.
        setPasswordType(PasswordType.NUMBER);
    }

    private void showPassword() {
        String psw = getPassWord();
        for (int i = 0; i < LENGTH; i++) {
            // Example: the value 123 with mVisible false shows a dot in the first three boxes and
            // leaves the last three empty.
            mBoxes[i].setText(i >= psw.length() ? "" : mVisible ? String.valueOf(psw.charAt(i)) : "●");
        }
    }

    @Override
    public String getPassWord() {
        return mInput.getText().toString();
    }

    @Override
    public void setPasswordType(PasswordType passType) {
        // TEXT and NUMBER hide the characters, while TEXTVISIBLE and TEXTWEB show them. The
        // default branch handles NUMBER and any other value.
        switch (passType) {
            case TEXT:
                mInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mVisible = false;
                break;
            case TEXTVISIBLE:
                mInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mVisible = true;
                break;
            case TEXTWEB:
                mInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                mVisible = true;
                break;
            default:
                mInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                mVisible = false;
                break;
        }
        showPassword();
    }

    @Override
    public void clearPassword() {
        // Clearing goes through the EditText, so the watcher redraws the boxes and calls
        // onTextChanged with an empty string.
        mInput.setText("");
    }

    @Override
    public void setPassword(String password) {
        mInput.setText(password);
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        // Changes only how the boxes render; the EditText's input type stays as setPasswordType
        // set it.
        mVisible = visible;
        showPassword();
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!mVisible);
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }
}
