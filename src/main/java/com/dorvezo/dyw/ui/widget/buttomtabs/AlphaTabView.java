/*
 * Centered text tab that recolors itself whenever its selected state is set: green when selected,
 * grey otherwise.
 */
package com.dorvezo.dyw.ui.widget.buttomtabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 底部单个标签：选中为主题绿，未选中为灰色。
 */
public class AlphaTabView extends TextView {

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Applies the grey unselected color at creation, since the color is set only inside
        // setSelected.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? Color.parseColor("#41CCAA") : Color.parseColor("#A7A7A7"));
    }
}
