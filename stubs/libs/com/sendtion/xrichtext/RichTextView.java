// Small stand-in for XRichText (com.sendtion.xrichtext, not served by any registry), written for this project from its call sites: only the members the app calls.
package com.sendtion.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Read-only vertical list of text parts and image parts. */
public class RichTextView extends LinearLayout {

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Adds a text part at index (0 to getLastIndex()). */
    public void addTextViewAtIndex(int index, CharSequence editStr) {
        TextView text = new TextView(getContext());
        text.setText(editStr);
        addView(text, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Adds an image part (local path or url) at index (0 to getLastIndex()). */
    public void addImageViewAtIndex(int index, String imagePath) {
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setContentDescription(imagePath);
        addView(image, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        GlideApp.with(getContext()).load(imagePath).into(image);
    }

    /** The index after the last part. */
    public int getLastIndex() {
        return getChildCount();
    }

    /** Removes every part. */
    public void clearAllLayout() {
        removeAllViews();
    }
}
