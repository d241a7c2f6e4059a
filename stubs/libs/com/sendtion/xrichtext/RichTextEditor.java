// Small stand-in for XRichText (com.sendtion.xrichtext, not served by any registry), written for this project from its call sites: only the members the app calls.
package com.sendtion.xrichtext;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical editor of text parts (EditText) and image parts (ImageView with a close button that
 * removes it). It starts with one empty text part showing a hint.
 */
public class RichTextEditor extends LinearLayout {

    /** One part of the content: text (inputStr) or an image (imagePath). */
    public static class EditData {
        public String inputStr;
        public String imagePath;
    }

    /** The text part that last had focus; images are inserted at its cursor. */
    private EditText lastFocusEdit;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addEditTextAtIndex(0, "");
        setRtTextInitHint("请输入内容");
    }

    /** Hint of the first text part. */
    public void setRtTextInitHint(String hint) {
        if (getChildAt(0) instanceof EditText) {
            ((EditText) getChildAt(0)).setHint(hint);
        }
    }

    /** Adds a text part at index (0 to getLastIndex()). */
    public void addEditTextAtIndex(int index, CharSequence editStr) {
        final EditText edit = new EditText(getContext());
        edit.setBackground(null);
        edit.setGravity(Gravity.TOP | Gravity.START);
        edit.setText(editStr);
        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = edit;
                }
            }
        });
        if (lastFocusEdit == null) {
            lastFocusEdit = edit;
        }
        addView(edit, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Adds an image part (local path or url) at index (0 to getLastIndex()). */
    public void addImageViewAtIndex(int index, String imagePath) {
        final FrameLayout part = new FrameLayout(getContext());
        part.setTag(imagePath);
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        part.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(getContext());
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x80000000);
        close.setPadding(16, 8, 16, 8);
        part.addView(close, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImage(part);
            }
        });
        addView(part, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        GlideApp.with(getContext()).load(imagePath).into(image);
    }

    /**
     * Inserts an image at the cursor of the last focused text part: the text after the cursor
     * moves into a new text part below the image. Images always span the editor's width, so
     * width (the width to fit) needs no handling here.
     */
    public void insertImage(String imagePath, int width) {
        int index = lastFocusEdit != null ? indexOfChild(lastFocusEdit) : -1;
        if (index < 0) {
            addImageViewAtIndex(getLastIndex(), imagePath);
            addEditTextAtIndex(getLastIndex(), "");
            return;
        }
        String text = lastFocusEdit.getText().toString();
        // Without focus there is no cursor: the image goes after the text.
        int cursor = lastFocusEdit.isFocused()
                ? Math.max(0, Math.min(lastFocusEdit.getSelectionStart(), text.length())) : text.length();
        lastFocusEdit.setText(text.substring(0, cursor));
        addEditTextAtIndex(index + 1, text.substring(cursor));
        addImageViewAtIndex(index + 1, imagePath);
    }

    /** The parts in order. */
    public List<EditData> buildEditData() {
        List<EditData> data = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            EditData part = new EditData();
            if (child instanceof EditText) {
                part.inputStr = ((EditText) child).getText().toString();
            } else {
                part.imagePath = (String) child.getTag();
            }
            data.add(part);
        }
        return data;
    }

    /** The index after the last part. */
    public int getLastIndex() {
        return getChildCount();
    }

    /** Removes every part. */
    public void clearAllLayout() {
        removeAllViews();
        lastFocusEdit = null;
    }

    /** Removes an image part and joins the text parts that were above and below it. */
    private void removeImage(View part) {
        int index = indexOfChild(part);
        removeView(part);
        View before = getChildAt(index - 1);
        View after = getChildAt(index);
        if (before instanceof EditText && after instanceof EditText) {
            ((EditText) before).append(((EditText) after).getText());
            if (lastFocusEdit == after) {
                lastFocusEdit = (EditText) before;
            }
            removeView(after);
        }
    }
}
