/*
 * Quantity picker built from an inflated layout with a decrease button, an editable number and an
 * increase button. Every change goes through the text field, whether it comes from the buttons,
 * from setAmount or from typing. afterTextChanged parses the text, clamps it to goods_storage,
 * stores it in amount and notifies the listener. The buttons step amount by one within 1 and
 * goods_storage.
 */
package com.dorvezo.dyw.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorvezo.dyw.R;

/**
 * 数量选择控件：减号、可输入的数量、加号。数量不小于 1（按钮），不超过库存上限 goods_storage。
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    /**
     * Last accepted value. It is updated only in afterTextChanged, so it keeps its old value while
     * the field is empty.
     */
    private int amount = 1;
    /**
     * Upper limit, Integer.MAX_VALUE until setGoods_storage is called.
     */
    private int goods_storage = Integer.MAX_VALUE;
    private OnAmountChangeListener mListener;
    private final EditText etAmount;

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_amount_view, this);
        etAmount = findViewById(R.id.et_amount);
        findViewById(R.id.btn_amount_decrease).setOnClickListener(this);
        findViewById(R.id.btn_amount_increase).setOnClickListener(this);
        // The initial text is written before the watcher is attached, so it does not reach
        // afterTextChanged.
        etAmount.setText(String.valueOf(amount));
        etAmount.addTextChangedListener(this);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    /**
     * Sets the upper limit (stock); a larger amount is lowered to it.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
        if (amount > goods_storage) {
            setAmount(goods_storage);
        }
    }

    /**
     * Only writes the text. amount and the listener are updated by afterTextChanged, which this
     * write triggers. The cursor is then moved to the end of the new text.
     */
    public void setAmount(int amount) {
        etAmount.setText(String.valueOf(amount));
        etAmount.setSelection(etAmount.getText().length());
    }

    /**
     * The amount as typed; may be empty.
     */
    public String getEditTextAmount() {
        return etAmount.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Any click other than decrease is handled as increase; only the two buttons are
        // registered.
        if (v.getId() == R.id.btn_amount_decrease) {
            if (amount > 1) {
                setAmount(amount - 1);
            }
        } else if (amount < goods_storage) {
            setAmount(amount + 1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        // Empty or over-long input is left for the caller to reject.
        if (TextUtils.isEmpty(text) || text.length() > 9) {
            return;
        }
        // The 9-character limit keeps the number within int range, since 999999999 is below
        // 2147483647.
        int value = Integer.parseInt(text);
        // Example: with goods_storage 5, typing 8 rewrites the field to 5. That write runs this
        // method again, which stores 5 and notifies the listener, while 8 is never stored.
        if (value > goods_storage) {
            setAmount(goods_storage);
            return;
        }
        amount = value;
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }
}
