/*
 * Drives stock purchasing in the app: the goods list, the confirmation, the submitted order, and
 * the record tabs with their detail. Orders are placed either through the screens or with
 * Jobs.placeOrder. Each record test follows one order number as it leaves one tab and appears in
 * another. Voucher uploads pick the one-pixel PNG from Jobs, and the detail test downloads the
 * stored picture to compare its bytes.
 */
package com.dorvezo.dyw.goods;

import static com.dorvezo.dyw.goods.Jobs.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvezo.dyw.launch.AppDriver;
import com.dorvezo.dyw.ui.activity.PhotoViewActivity;
import com.dorvezo.dyw.ui.activity.purchase.StockGoodsActivity;
import com.dorvezo.dyw.ui.activity.purchase.StockGoodsConfirmActivity;
import com.dorvezo.dyw.ui.activity.purchase.SubmitSuccessActivity;
import com.dorvezo.dyw.ui.activity.purchase.record.PurchaseRecordActivity;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stock purchase: choosing goods, the order, the four record tabs and the order detail. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    @Test
    public void chooseGoodsRefusesNoneAndTakesTheChosenQuantitiesToConfirmation() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321").click("atv_stock");
        assertTrue(app.texts(), app.texts().contains("养生茶饮"));
        // Saving with nothing chosen stays on the goods screen and shows a toast.
        app.click("fl_save");
        assertEquals("请选择商品", app.toast());
        assertTrue(app.top() instanceof StockGoodsActivity);

        // Minus at zero stays at zero, so the plus that follows gives 1.
        app.click("iv_minus").click("iv_plus");
        assertEquals("1", text(app, "et_number"));
        // Eleven digits typed into the second row keep only the first nine.
        app.click("iv_plus").type("et_number#2", "12345678901");
        assertEquals("123456789", text(app, "et_number#2"));
        app.type("et_number#2", "3").click("fl_save");
        assertTrue(app.top() instanceof StockGoodsConfirmActivity);
        // The first row got plus twice, giving 2; the second row was typed as 3.
        assertEquals("2", text(app, "et_number#1"));
        assertEquals("3", text(app, "et_number#2"));
        app.click("rl_title_back");
        assertTrue(app.top() instanceof StockGoodsActivity);
        ((StockGoodsActivity) app.top()).onRefresh();
        app.settle();
        assertEquals("2", text(app, "et_number#1"));
        assertEquals("3", text(app, "et_number#2"));
    }

    @Test
    public void confirmOrderOfTwoGoodsShowsTotalAndListsItAwaitingPayment() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321");
        app.click("atv_stock").click("iv_plus").type("et_number#2", "2").click("fl_save");
        assertEquals("康复养生馆（海淀店）", text(app, "tv_shop_name"));
        assertEquals("￥120.00", text(app, "tv_total_amount#3"));
        // The receiver field is cleared, and another screen is opened and left, so the name is
        // still empty at submit time.
        app.click("iv_clean1").start(SubmitSuccessActivity.class.getName()).back().click("btn_active_submit");
        assertEquals("姓名不能为空", app.toast());

        app.type("tv_receiver", "李店长").click("btn_active_submit");
        assertTrue(app.top() instanceof SubmitSuccessActivity);
        assertEquals("订单金额：￥120.00", text(app, "tv_submit_total"));
        app.click("btn_submit_back").click("atv_stockrecord");
        assertEquals("￥120.00", text(app, "tv_item_amount#1"));
        // Three items in all: one of the first goods and two of the second.
        assertEquals("共计3件", text(app, "tv_goods_number#1"));
    }

    @Test
    public void recordsCancelPayByVoucherAndConfirmReceiptMoveOrdersBetweenTabs() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321");
        // Two orders are placed, so one can be cancelled and the other paid.
        Jobs.placeOrder(app);
        Jobs.placeOrder(app);
        app.click("atv_stockrecord");
        String cancelled = text(app, "tv_purchase_order_number#1");
        app.click("tv_cancel_order").click("确定");
        assertFalse(app.texts().contains(cancelled));

        String paid = text(app, "tv_purchase_order_number#1");
        // Picking the PNG from the album uploads it as the voucher, and the order moves to the
        // second tab.
        app.click("tv_upload_image").click("tv_photo_album").pick(Jobs.png());
        assertFalse(app.texts().contains(paid));
        app.tab("tab_activemanage_layout", 1);
        assertTrue(app.texts().contains(paid));

        app.tab("tab_activemanage_layout", 2);
        String received = text(app, "tv_purchase_order_number#1");
        app.click("tv_upload_image").click("确定");
        assertFalse(app.texts().contains(received));
        app.tab("tab_activemanage_layout", 3);
        // In the texts dump, the cancelled order's number is followed directly by its status line.
        assertTrue(app.texts(), app.texts().contains(received) && app.texts().contains(cancelled + "\n  [tv_status] 已取消"));
    }

    @Test
    public void detailShowsGoodsAndVoucherAndConfirmsReceipt() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        Jobs.placeOrder(app);
        app.click("atv_stockrecord").item("recycler_view", 0);
        assertEquals("远红外理疗贴", text(app, "tv_goods_name"));
        assertEquals("数量 1", text(app, "tv_goods_number"));
        app.click("tv_upload_image").click("tv_photo_album").pick(Jobs.png());
        assertTrue(app.top() instanceof PurchaseRecordActivity);

        app.tab("tab_activemanage_layout", 1).item("recycler_view", 0).click("iv1");
        assertTrue(app.top() instanceof PhotoViewActivity);
        // The viewer's image extra is a URL, and the bytes downloaded from it must equal the
        // uploaded PNG.
        try (InputStream in = new URL(app.top().getIntent().getStringExtra("image")).openStream()) {
            assertArrayEquals(Jobs.PNG, in.readAllBytes());
        }
        app.back().back().tab("tab_activemanage_layout", 2).item("recycler_view", 0);
        String sn = text(app, "tv_order_number");
        assertEquals("SF1002003001", text(app, "tv_logistics"));
        // On this tab the cancel button shows the after-sales notice instead of cancelling. The
        // test then taps 拨打电话 and goes on to confirm receipt.
        app.click("tv_cancel_order");
        assertTrue(app.texts().contains("如您遇到问题请联系售后"));
        app.click("拨打电话");
        app.click("tv_upload_image").click("确定");
        assertTrue(app.top() instanceof PurchaseRecordActivity);
        app.tab("tab_activemanage_layout", 3);
        assertTrue(app.texts().contains(sn));
    }
}
