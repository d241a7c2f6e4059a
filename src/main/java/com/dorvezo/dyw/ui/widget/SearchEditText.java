/*
 * Search box that inflates its own input layout and reports text changes to an OnActionListener
 * after typing pauses. Each edit cancels the pending handler message and posts the trimmed text
 * again with a delay, so only the last edit within delayMillis reaches onChange and then the
 * listener. Pressing Enter hides the soft keyboard instead of reaching the field.
 */
package com.dorvezo.dyw.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorvezo.dyw.R;

public class SearchEditText extends LinearLayout implements TextWatcher {
    private Context mContext;
    private EditText edInput;//输入框
    private LinearLayout ll_etbackground;//输入框背景

    /**
     * Debounce window; a new value applies only to messages posted after it is set.
     */
    private long delayMillis=1000;//输入间隔毫秒
    /**
     * When false, an empty or whitespace-only box cancels the pending callback and posts nothing.
     */
    private boolean clearMessage=false;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(mContext);
    }

    private void initView(final Context mContext) {
        LayoutInflater inflater= LayoutInflater.from(mContext);
        // With a non-null root the layout is attached to this view, and the returned view is this
        // same LinearLayout.
        LinearLayout linearLayout=(LinearLayout)inflater.inflate(R.layout.lay_select_address_input,this);
        ll_etbackground=linearLayout.findViewById(R.id.ll_etbackground);
        edInput=linearLayout.findViewById(R.id.et_select_address_input);
        edInput.addTextChangedListener(this);//监听输入动态

        edInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 按下回车键时隐藏软键盘并消费该事件
                if(KeyEvent.KEYCODE_ENTER==keyCode ){
                    InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edInput.getWindowToken(), 0);
                    // Enter matches on both key down and key up, and returning true for each keeps
                    // it from reaching the EditText.
                    return true;
                }
                return false;
            }
        });
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void setunEnableEdit(){
        // TYPE_NULL stops the soft keyboard from offering text input for this field.
        edInput.setInputType(InputType.TYPE_NULL);
    }

    //输入内容变化回调
    public interface OnActionListener {
        void onChange(String str);
    }

    private OnActionListener mActionListener;

    public void setmActionListener(OnActionListener mActionListener) {
        this.mActionListener = mActionListener;
    }

    /**
     * Built without an explicit Looper, so it uses the looper of the thread that constructs the
     * view. Returning false lets Handler fall through to its own handleMessage.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            Log.e("变化后","1111111111111");
            String msgStr =(String) msg.obj;
            onChange(msgStr);
            return false;
        }
    });

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,    int after) {
        // 输入框变化前
        Log.e("变化前",s.toString());

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 输入框变化中
        Log.e("变化中",s.toString());

    }
    /**
     * 输入内容为空时是否仍然回调
     */
    public void isClearMessage(boolean isClearMessage){
        clearMessage = isClearMessage;
    }

    public void setHint(String hint){
        edInput.setHint(hint);
    }

    /**
     * 设置输入框背景
     * @param resource 背景资源id
     */
    public void setEditBackGround(int resource){
        ll_etbackground.setBackgroundResource(resource);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 输入框变化后
        handler.removeMessages(0);
        // The removal above cancels the previous pending delivery on every edit. Example with 1000
        // ms: typing a, then b 300 ms later, delivers only "ab", about 1000 ms after b.
        String text = s.toString().trim();
        // Text is trimmed first, so a box holding only spaces counts as empty.
        if(text.length()!=0||clearMessage){
            Message message = handler.obtainMessage();
            message.obj = text;
            message.what = 0;
            handler.sendMessageDelayed(message, delayMillis);//输入间隔毫秒
        }

    }
    /**
     * Without a listener the text is dropped.
     */
    private void  onChange(String str){
        if(mActionListener != null){
            mActionListener.onChange(str);
        }
    }
}
