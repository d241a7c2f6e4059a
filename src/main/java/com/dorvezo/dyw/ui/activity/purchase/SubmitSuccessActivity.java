/*
 * Shows the confirmation after a purchase order is submitted, with the order total passed in by
 * the previous screen. It has one button, which leads back to the main screen.
 */
package com.dorvezo.dyw.ui.activity.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.activity.MainActivity;
import com.dorvezo.dyw.ui.widget.TitleLayout;

/**
 * 进货单提交成功页：显示订单总额 "totalMoney"（含 "￥"），按钮返回首页。
 */
public class SubmitSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_success);
        TitleLayout titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitle("提交成功");
        TextView total = findViewById(R.id.tv_submit_total);
        // A missing extra is concatenated as the text null after the label.
        total.setText("订单金额：" + getIntent().getStringExtra("totalMoney"));
        findViewById(R.id.btn_submit_back).setOnClickListener(v -> backToMain());
    }

    /**
     * Returns to the main screen and closes the goods and confirmation screens above it.
     */
    private void backToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes every activity above the existing MainActivity, and SINGLE_TOP hands
        // it the intent through onNewIntent instead of recreating it. No mode extra is set, so
        // MainActivity keeps its current page.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
