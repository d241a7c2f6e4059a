/*
 * Screen for sending a text message to one user. initView reads the recipient's user_id from the
 * launching intent. A click on the send view checks that the text is not empty, then passes the
 * token, the user_id and the message to the presenter. The presenter reports success through
 * showSendSuccess, which closes the screen.
 */
package com.dorvezo.dyw.ui.activity.sendmes;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.SendMessageContract;
import com.dorvezo.dyw.presenter.activity.SendMessagePresenterImpl;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.HashMap;

public class SendMessageActivity extends BaseViewActivity<SendMessageContract.Presenter> implements SendMessageContract.View{
    private String user_id;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_mes)
    EditText tvMes;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @Override
    protected int getLayout() {
        return R.layout.activity_send_message;
    }

    @Override
    protected void initView() {
        titleLayout.setTitle("发送消息");
        // Stays null if the intent has no "user_id" extra, and the null is put into the request
        // map unchanged.
        user_id = getIntent().getStringExtra("user_id");
    }

    @Override
    protected SendMessageContract.Presenter initPresenter() {
        return new SendMessagePresenterImpl();
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        // TextUtils.isEmpty only rejects zero length, so a message of spaces alone is still sent.
        if (TextUtils.isEmpty(tvMes.getText().toString())){
            showToast("请输入消息内容");
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id",user_id);
        hashMap.put("msg",tvMes.getText().toString());
        // If no token has been saved, an empty string is sent as the token.
        mPresenter.sendMessage(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""),hashMap);

    }

    @Override
    public void showSendSuccess() {
        finishActivity();
    }
}
