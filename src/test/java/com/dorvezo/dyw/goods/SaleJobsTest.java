/*
 * Drives selling in the app: choosing goods, a sale to a known or a new phone number, the sales
 * records, and the day, week and month report. Stock and report counts are read before a sale and
 * compared after it. Jobs.sell makes a one-box sale to the known customer, whose phone fills in
 * the name. The report test also steps the picker back a year and then forward over the year end.
 */
package com.dorvezo.dyw.goods;

import static com.dorvezo.dyw.goods.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvezo.dyw.launch.AppDriver;
import com.dorvezo.dyw.ui.activity.purchase.SubmitSuccessActivity;
import com.dorvezo.dyw.ui.activity.sell.SellGoodsActivity;
import com.dorvezo.dyw.ui.activity.sell.SellGoodsConfirmActivity;
import com.dorvezo.dyw.ui.activity.sell.SellGoodsConfirmSuccessActivity;
import com.dorvezo.dyw.ui.activity.sell.record.SellRecordDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sales: choosing goods, the sale (known customer, new phone), the records and the report. */
@RunWith(RobolectricTestRunner.class)
public class SaleJobsTest {

    @Test
    public void chooseGoodsToSellShowsStockAndRefusesNone() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321").click("atv_sell");
        // The stock label starts with the two characters 库存, followed by the number.
        assertTrue(text(app, "tv_goods_stock#1").startsWith("库存"));
        app.click("fl_save");
        assertEquals("请选择商品", app.toast());
        assertTrue(app.top() instanceof SellGoodsActivity);
        app.click("iv_plus").click("fl_save");
        assertTrue(app.top() instanceof SellGoodsConfirmActivity);
        assertEquals("远红外理疗贴", text(app, "tv_goods_name"));
        // One box of the first goods gives 58.00 as the amount.
        assertEquals("58.00", text(app, "et_actual_amount"));
        app.click("rl_title_back");
        ((SellGoodsActivity) app.top()).onRefresh();
        app.settle();
        // After returning and refreshing, the chosen count of 1 is kept.
        assertEquals("1", text(app, "et_number"));
    }

    @Test
    public void saleToKnownCustomerWithGiftTakesStockAndRefusesMoreThanStock() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321").click("atv_sell");
        // substring(2) drops the 库存 prefix, so 库存15 gives 15.
        int stock = Integer.parseInt(text(app, "tv_goods_stock#1").substring(2));
        app.click("iv_plus").click("iv_plus#2").click("fl_save");
        // Asking for 99 of the second goods is refused with a toast starting 库存不足, and the count
        // stays at 1.
        app.click("et_number#2").type("et_amount", "99").click("tv_comfire");
        assertTrue(app.toast(), app.toast().startsWith("库存不足"));
        assertEquals("1", text(app, "et_number#2"));

        // The third goods name opens a dialog. After confirming it, eleven digits typed into the
        // quantity keep only the first nine.
        app.click("tv_goods_name#3").click("确定").type("tv_goods_number", "12345678901");
        assertEquals("123456789", text(app, "tv_goods_number"));
        app.type("tv_goods_number", "1");
        // Typing the known phone fills in the receiver's name.
        app.type("tv_tel", "13900000021");
        assertEquals("周杰", text(app, "tv_receiver"));
        app.click("btn_active_submit").click("确定");
        assertTrue(app.top() instanceof SellGoodsConfirmSuccessActivity);
        app.click("btn_sell_back").click("atv_sell");
        // The first goods' stock must end two lower than at the start; for example, 15 becomes
        // 库存13.
        assertEquals("库存" + (stock - 2), text(app, "tv_goods_stock#1"));
    }

    @Test
    public void saleToUnknownPhoneRegistersTheCustomer() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321");
        app.click("atv_sell").click("iv_plus").click("fl_save").click("btn_active_submit");
        assertEquals("请输入手机号", app.toast());
        // The known number is typed first and then replaced, so the form must treat the new,
        // unknown number as a new customer.
        app.type("tv_tel", "13900000021").type("tv_tel", "13977776666").type("tv_receiver", "孙悦");
        // The check below holds only if year row 90 is 1990.
        app.click("tv_sell_date").click("date_picker_header_year").item("date_picker_year_picker", 90).click("确定");
        assertTrue(text(app, "tv_sell_date").startsWith("1990-"));
        app.click("tv_shop_city").click("确定").type("et_detail_address", "知春路7号");
        assertEquals("北京市北京市朝阳区", text(app, "tv_shop_city"));
        // Cancel on the first confirm dialog keeps the form, and the second submit is confirmed.
        app.click("btn_active_submit").click("取消").click("btn_active_submit").click("确定");
        assertTrue(app.top() instanceof SellGoodsConfirmSuccessActivity);

        app.click("btn_sell_back").click("atv_sell").click("iv_plus").click("fl_save").type("tv_tel", "13977776666");
        assertEquals("孙悦", text(app, "tv_receiver"));
        app.back().back().click("atv_customdata").click("ll_search").type("et_select_address_input", "13977776666").idle(1200);
        // split with limit -1 counts occurrences: one 孙悦 gives two parts, so the search must list
        // the new customer exactly once.
        assertEquals(app.texts(), 1, app.texts().split("孙悦", -1).length - 1);
    }

    @Test
    public void salesRecordsListNewestFirstAndDetailShowsCustomerAndGoods() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321");
        Jobs.sell(app);
        app.click("atv_sellrecord");
        assertEquals("￥58.00", text(app, "tv_item_amount#1"));
        app.item("recycler_view", 0);
        assertTrue(app.top() instanceof SellRecordDetailActivity);
        assertEquals("周杰", text(app, "tv_receiver"));
        assertEquals("13900000021", text(app, "tv_tel"));
        assertEquals("远红外理疗贴", text(app, "tv_goods_name"));
        assertEquals("数量 1", text(app, "tv_goods_number"));
    }

    @Test
    public void reportKeepsTheShownDayAndWeekOnReturnAndStepsOverTheYearEnd() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321");
        Jobs.sell(app);
        app.click("atv_sellforms").click("tv_before");
        // The day and week labels, with their counts, are recorded after stepping each back one
        // period.
        String day = text(app, "tv_report_date") + " " + text(app, "tv_order_number");
        app.tab("tab_activemanage_layout", 1).click("tv_before");
        String week = text(app, "tv_report_date") + " " + text(app, "tv_order_number");
        // Opening another screen and coming back must keep the week, and on the first tab the day.
        app.start(SubmitSuccessActivity.class.getName()).back();
        assertEquals(week, text(app, "tv_report_date") + " " + text(app, "tv_order_number"));
        app.tab("tab_activemanage_layout", 0);
        assertEquals(day, text(app, "tv_report_date") + " " + text(app, "tv_order_number"));

        // The same week a year before, picked on the week tab, then stepped forward to week 1.
        int year = Integer.parseInt(text(app.tab("tab_activemanage_layout", 1).click("tv_after"), "tv_report_date").substring(0, 4));
        // The picker row index is the year minus 2017, so for 2025 row 7 picks 2024.
        app.click("tv_report_date").tab("numberpicker_input", year - 1 - 2017).click("确定");
        // Steps forward one week at a time, at most 54 times, until the label shows the current
        // year.
        for (int i = 0; i < 54 && !text(app, "tv_report_date").startsWith(year + "年"); i++) app.click("tv_after");
        // The first week reached in the new year must be week 1.
        assertEquals(year + "年1周", text(app, "tv_report_date"));
    }

    @Test
    public void reportCountsTodaysSaleInDayWeekAndMonth() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321").click("atv_sellforms");
        int[] before = new int[3];
        // Tabs 0 to 2 hold the day, week and month counts, each read before the sale.
        for (int i = 0; i < 3; i++) before[i] = Integer.parseInt(text(app.tab("tab_activemanage_layout", i), "tv_order_number"));
        app.back();
        Jobs.sell(app);
        app.click("atv_sellforms");
        for (int i = 0; i < 3; i++) {
            app.tab("tab_activemanage_layout", i);
            // Each period must count the sale exactly once and list its goods.
            assertEquals(before[i] + 1, Integer.parseInt(text(app, "tv_order_number")));
            assertTrue(app.texts().contains("远红外理疗贴"));
        }
    }
}
