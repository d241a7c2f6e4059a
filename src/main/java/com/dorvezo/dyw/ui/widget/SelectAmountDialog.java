/*
 * Dialog for choosing a purchase quantity. Its AmountView starts at the buyMax passed in, Cancel
 * dismisses, and Confirm checks the entered text before passing the parsed number to the
 * registered OnClickListener and dismissing. The window width is set to a share of the screen
 * width after the content view is set.
 */
package com.dorvezo.dyw.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.view.AmountView;
import com.dorvezo.dyw.utils.ToastUtils;

public class SelectAmountDialog extends Dialog implements AmountView.OnAmountChangeListener,View.OnClickListener {
    private Context mContext;

    private TextView tv_cancle, tv_comfire;
    private AmountView amountView;
    private SelectAmountDialog.OnClickListener listener;
    public SelectAmountDialog(@NonNull Context context, int buyMax) {
        super(context);
        mContext = context;
        initView(context,buyMax);

    }

    private void initView(Context context, int buyMax) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_amount_dialog, null);
        amountView = view.findViewById(R.id.amount_view);
        tv_cancle = view.findViewById(R.id.tv_canale);
        tv_comfire = view.findViewById(R.id.tv_comfire);
        setContentView(view);
        setCancelable(true); // 设置点击返回键是否能取消
        setCanceledOnTouchOutside(true); // 设置点击窗口外部是否能取消

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Example: a 1080 px wide screen gives an 864 px dialog, and the cast drops any fraction.
        params.width = (int) (metrics.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(params);
        amountView.setOnAmountChangeListener(SelectAmountDialog.this);
        amountView.setAmount(buyMax);
        tv_cancle.setOnClickListener(this);
        tv_comfire.setOnClickListener(this);
    }

    @Override
    public void onAmountChange(View view, int amount) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_canale:
                dismiss();
                break;

            case R.id.tv_comfire:
                String editTextAmount = amountView.getEditTextAmount();
                if(TextUtils.isEmpty(editTextAmount)){
                    ToastUtils.showToast(mContext,"请选择商品数量");
                    return;
                }
                // At most nine digits means at most 999,999,999, which fits in an int, so the
                // parseInt calls below cannot overflow.
                if(editTextAmount.length()>9){
                    ToastUtils.showToast(mContext,"超过商品数量上限");
                    return;
                }
                // Zero is rejected and the field reset to 1, and the dialog stays open.
                if (Integer.parseInt(editTextAmount)==0){
                    ToastUtils.showToast(mContext,"商品数量不能为0");
                    amountView.setAmount(1);
                    return;
                }
                int buyMax =Integer.parseInt(editTextAmount);
                if (listener!=null){
                    listener.click(buyMax);
                }
                // The dialog dismisses even with no listener registered, and the amount is then
                // dropped.
                dismiss();

                break;
        }
    }
    /**
     * 点击确定按钮
     */

    public interface OnClickListener {
        void click(int buyMax);
    }

    public void setListener(SelectAmountDialog.OnClickListener listener) {
        this.listener = listener;
    }
}
