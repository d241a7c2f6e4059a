package com.dorvezo.dyw.goods;

import android.widget.TextView;

import com.dorvezo.dyw.launch.AppDriver;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/** Steps the goods tests share: what a view shows, placing a purchase order, selling, a voucher picture. */
final class Jobs {
    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Orders one box of the first goods from head office and returns to the home screen. */
    static void placeOrder(AppDriver app) throws InterruptedException {
        app.click("atv_stock").click("iv_plus").click("fl_save").click("btn_active_submit").click("btn_submit_back");
    }

    /** Sells one box of the first goods to the store's known customer and returns to the home screen. */
    static void sell(AppDriver app) throws InterruptedException {
        app.click("atv_sell").click("iv_plus").click("fl_save").type("tv_tel", "13900000021")
                .click("btn_active_submit").click("确定").click("btn_sell_back");
    }

    static File png() throws Exception {
        File f = File.createTempFile("voucher", ".png");
        Files.write(f.toPath(), PNG);
        return f;
    }
}
