/*
 * Builds a white vertical panel entirely in code: a title line, a message line and a right-aligned
 * row holding the cancel and confirm texts. Callers fill it through the setters and hide parts
 * with the hide methods before showing it. A click on either button first dismisses the dialog. It
 * then calls the matching stored listener, if one is set, with this dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE.
 */
package com.dorvezo.dyw.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用提示框：标题、内容、确定与取消按钮，按钮文字为空时由调用方隐藏。
 */
public class MessageDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView btnYes;
    private final TextView btnNo;
    /**
     * Both listeners are optional; while one is null, its button click only dismisses the dialog.
     */
    private DialogInterface.OnClickListener okListener;
    private DialogInterface.OnClickListener cancelListener;

    public MessageDialog(Context context) {
        super(context);
        // Converts 16 dp into pixels by the screen density, e.g. density 3.0 gives 48 px, and the
        // cast drops any fraction. The same value pads the panel and the buttons.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        tvTitle = text(context, root, 18, Color.BLACK);
        tvMessage = text(context, root, 15, Color.DKGRAY);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        root.addView(buttons);
        // Cancel is added before confirm, so in the end-aligned row it sits to the left of
        // confirm.
        btnNo = text(context, buttons, 16, Color.GRAY);
        btnYes = text(context, buttons, 16, Color.parseColor("#41CCAA"));
        // Neither button has bottom padding, and confirm has none on the right, so its text ends
        // at the panel's padded edge.
        btnNo.setPadding(pad, pad, pad, 0);
        btnYes.setPadding(pad, pad, 0, 0);
        // The dialog is already dismissed by the time the listener runs.
        btnYes.setOnClickListener(v -> {
            dismiss();
            if (okListener != null) {
                okListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        });
        btnNo.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        setContentView(root);
    }

    private static TextView text(Context context, LinearLayout parent, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        parent.addView(tv);
        return tv;
    }

    public void hideTitle() {
        tvTitle.setVisibility(View.GONE);
    }

    public void hideBtnYes() {
        btnYes.setVisibility(View.GONE);
    }

    public void hideBtnNo() {
        btnNo.setVisibility(View.GONE);
    }

    /**
     * A String argument selects this overload rather than Dialog's setTitle(CharSequence), so it
     * changes the title text view, not the window title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setBtnYes(String text) {
        btnYes.setText(text);
    }

    public void setBtnNo(String text) {
        btnNo.setText(text);
    }

    public void setOkListener(DialogInterface.OnClickListener listener) {
        okListener = listener;
    }

    public void setCancelListener(DialogInterface.OnClickListener listener) {
        cancelListener = listener;
    }
}
