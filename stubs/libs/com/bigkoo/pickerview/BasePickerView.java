// Small stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served by any registry), written for this project from its call sites: only the members the app calls.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Shows a picker's content in a dialog with cancel and submit buttons. */
abstract class BasePickerView {

    final Context context;
    String cancelText = "取消";
    String submitText = "确定";
    int cancelColor;
    int submitColor;
    int bgColor;
    boolean outSideCancelable = true;

    BasePickerView(Context context) {
        this.context = context;
    }

    /** The wheels, built fresh for each show(). */
    abstract View createContent();

    /** Reads the wheels and tells the listener; submitView is the button tapped. */
    abstract void onSubmit(View submitView);

    public void show() {
        View content = createContent();
        if (bgColor != 0) {
            content.setBackgroundColor(bgColor);
        }
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onSubmit(((AlertDialog) d).getButton(which));
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
        if (submitColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
        if (cancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }
}
