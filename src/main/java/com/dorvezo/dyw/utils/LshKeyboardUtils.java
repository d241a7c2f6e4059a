/*
 * Clears the current focus and hides the soft keyboard for the window of the focused view.
 */
package com.dorvezo.dyw.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘。
 */
public class LshKeyboardUtils {

    public static void clearFocusAndHideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view nothing happens, unlike InputMethodUtils, which falls back to the
        // decor view.
        if (focus != null) {
            focus.clearFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
