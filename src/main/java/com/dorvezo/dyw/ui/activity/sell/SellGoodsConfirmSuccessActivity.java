/*
 * Shows the confirmation after a sale is submitted and sends the user back to the main screen when
 * the button is tapped.
 */
package com.dorvezo.dyw.ui.activity.sell;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.activity.MainActivity;
import com.dorvezo.dyw.ui.widget.TitleLayout;

/**
 * 销售单提交成功页：按钮返回首页。
 */
public class SellGoodsConfirmSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_success);
        TitleLayout titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitle("销售成功");
        findViewById(R.id.btn_sell_back).setOnClickListener(v -> {
            // Closes the goods and confirmation screens above the main screen.
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses the existing MainActivity through onNewIntent. With
            // no mode extra, it stays on the page it was showing.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        });
    }
}
