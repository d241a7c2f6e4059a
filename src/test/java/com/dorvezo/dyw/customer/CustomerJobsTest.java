/*
 * Runs the customer and member screens end to end against the stub server: the two lists, filters,
 * search by phone, the detail, changing store, appointments and messages. Tests that change data
 * first create their own customer through newCustomer, using a fresh number from phone(). They
 * then find that customer in the app by the same number, mostly through openDetail. Results are
 * checked on screen and on the server through post, which fails the test on any answer whose code
 * is not 200. pickTime and first set the pickers inside the open date dialog.
 */
package com.dorvezo.dyw.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.launch.AppDriver;
import com.dorvezo.dyw.ui.activity.customerinfo.CustomerDetailActivity;
import com.dorvezo.dyw.ui.activity.sendmes.SendMessageActivity;
import com.dorvezo.dyw.ui.activity.viparchives.VipArchiveActivity;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer and member jobs of scope A3, from the login to their result (store 2 for the changing ones). */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    @Test
    public void listsGroupPeopleByInitialWithLetterBarAndRouteByType() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456").click("atv_customdata");
        String texts = app.texts();
        assertTrue(texts, texts.contains("张伟") && texts.contains("王芳") && !texts.contains("刘洋"));
        View bar = app.find("slidebar");
        // A touch at 25.5/27 of the bar's height lands in the middle of the 26th of 27 equal
        // bands, and the letter bubble must then read Z.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 25.5f / 27, 0));
        assertEquals("Z", text(app, "tv_remind"));

        // The member list shows the people the customer list left out, and a member row opens the
        // member archive.
        app.back().click("atv_viprecord");
        texts = app.texts();
        assertTrue(texts, texts.contains("会员档案") && texts.contains("刘洋") && !texts.contains("张伟"));
        app.click("孙丽");
        assertTrue(app.top() instanceof VipArchiveActivity);
    }

    @Test
    public void filterBySexAndAgeNarrowsTheList() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456").click("atv_customdata");
        app.click("tv_choose").click("cb_sex_girl").click("60-70岁");
        // the age rows are bound again, as when scrolled away and back: the ticked age stays
        RecyclerView ages = (RecyclerView) app.find("recycler_age");
        ages.getAdapter().notifyDataSetChanged();
        // Measure and layout make the list bind its rows again, which the check described above
        // relies on.
        ages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        ages.layout(0, 0, 1080, ages.getMeasuredHeight());
        app.click("tv_comfire");
        String texts = app.texts();
        assertTrue(texts, texts.contains("王芳") && !texts.contains("张伟") && !texts.contains("李娜"));
        // back from a customer the list shows everyone again
        app.click("王芳").back();
        assertTrue(app.texts(), app.texts().contains("张伟"));

        app.click("tv_choose").click("胃病").click("tv_comfire");
        // A filter that no one matches gives a toast and clears the shown people instead of
        // keeping the last list.
        assertEquals("没有符合筛选条件的对象", app.toast());
        assertFalse(app.texts().contains("王芳"));
    }

    @Test
    public void searchFindsByPhoneWithinTheListType() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456").click("atv_customdata").click("ll_search");
        // Each search is read after 1200 ms. The first number finds no one here; the second finds
        // 王芳, whose row opens the detail.
        app.type("et_select_address_input", "13900000017").idle(1200);
        assertEquals("暂无符合筛选条件的顾客数据", app.toast());
        app.type("et_select_address_input", "13900000013").idle(1200);
        app.item("recycler_search", 0);
        assertTrue(app.top() instanceof CustomerDetailActivity);
        assertEquals("王芳", text(app, "tv_name"));
    }

    @Test
    public void detailShowsThePersonAndTheFirstPlan() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321");
        // A fresh number on each run lets the later search by mobile find only this customer.
        String mobile = phone(), id = newCustomer(app, "方详情", mobile);
        post(app, "api/Cure/add", "{\"user_id\":" + id + ",\"cure_plan\":\"每周热敷三次\",\"goods_info\":[{\"goods_id\":101,\"num\":2}]}");
        app.click("atv_customdata").click("方详情");
        assertEquals(mobile, text(app, "tv_mobile"));
        // newCustomer sends sex "1", which the detail shows as 男. The expected address ends with
        // the street text it sent.
        assertEquals("男", text(app, "tv_sex"));
        assertEquals("北京市北京市海淀区中关村1号", text(app, "tv_home_address"));
        // The second tab shows the plan posted above together with its goods.
        app.tab("tab_layout", 1);
        assertEquals("每周热敷三次", text(app, "tv_treat_plan"));
        assertTrue(app.texts(), app.texts().contains("远红外理疗贴"));
    }

    @Test
    public void changeStoreMovesTheCustomer() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        String mobile = phone(), id = newCustomer(app, "方换店", mobile);
        openDetail(app, mobile).click("tv_change_unit").type("et_select_address_input", "海淀");
        assertFalse(app.texts().contains("朝阳店"));
        app.item("recycler_search", 0);
        assertEquals("门店更换成功", app.toast());
        assertEquals("康复养生馆（海淀店）", text(app, "tv_current_unit"));
        assertEquals("康复养生馆（朝阳店）", text(app, "tv_join_unit"));
        // The server's zz field for the customer must also name the new store.
        assertEquals("康复养生馆（海淀店）", post(app, "api/User/userInfo?user_id=" + id, null).getAsJsonObject("data").get("zz").getAsString());
    }

    @Test
    public void bookedAppointmentShowsInTheAppointmentList() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321");
        String mobile = phone();
        newCustomer(app, "方预约", mobile);
        openDetail(app, mobile).click("tv_appointment");
        // DatePicker months count from 0, so 0 and 15 give 2027-01-15. pickTime sets 10:30, which
        // matches the time checked in the list below.
        pickTime(app, 2027, 0, 15).click("确定");
        assertEquals("预约成功", app.toast());
        // Three backs lead to the home screen, where the appointment list is opened and searched
        // by the new number.
        app.back().back().back().click("atv_bookingmanagement").type("et_select_address_input", mobile).idle(1200);
        assertEquals("方预约", text(app, "tv_member_name"));
        assertEquals("待确认", text(app, "tv_booking_state"));
        assertEquals("预约时间  2027-01-15 10:30", text(app, "tv_booking_time"));
    }

    @Test
    public void sendMessageRefusesEmptyTextAndKeepsTheMessage() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321");
        String mobile = phone(), id = newCustomer(app, "方消息", mobile);
        openDetail(app, mobile).click("tv_send_mes").click("tv_send");
        assertEquals("请输入消息内容", app.toast());
        assertTrue(app.top() instanceof SendMessageActivity);
        app.type("tv_mes", "明天十点到店").click("tv_send");
        assertTrue(app.top() instanceof CustomerDetailActivity);
        JsonObject user = post(app, "api/User/userInfo?user_id=" + id, null).getAsJsonObject("data");
        // The message is stored on the customer as a JSON array holding the one text.
        assertEquals("[\"明天十点到店\"]", user.get("messages").toString());
    }

    @Test
    public void appointmentsAreCancelledMovedAndConfirmed() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321");
        String mobile = phone(), id = newCustomer(app, "方管理", mobile);
        // Two appointments are booked through the API, with the space in the time sent as %20.
        post(app, "api/Appoint/addFranchiserAppoint?user_id=" + id + "&appoint_time=2027-02-01%2009:00", null);
        post(app, "api/Appoint/addFranchiserAppoint?user_id=" + id + "&appoint_time=2027-02-02%2009:00", null);
        app.click("atv_bookingmanagement").type("et_select_address_input", mobile).idle(1200);

        // The cancel, edit and confirm buttons act on the rows that the search by this mobile
        // shows.
        app.click("tv_booking_cancel").click("确定");
        assertEquals("预约取消成功", app.toast());
        assertEquals("已取消", text(app, "tv_booking_state"));
        app.click("tv_booking_edit");
        // Month 2 is March, so the moved appointment reads 2027-03-03 10:30.
        pickTime(app, 2027, 2, 3).click("确定");
        assertEquals("预约修改成功", app.toast());
        app.click("tv_booking_sure");
        assertEquals("预约确认成功", app.toast());
        String texts = app.texts();
        // No row may still wait for confirmation: one was cancelled, and the other was moved and
        // confirmed.
        assertTrue(texts, texts.contains("2027-03-03 10:30") && texts.contains("已确认") && !texts.contains("待确认"));
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private static String phone() {
        // Adds the last eight digits of nanoTime to 13700000000: a nanoTime ending in 56789012
        // gives 13756789012.
        return String.valueOf(13700000000L + System.nanoTime() % 100000000L);
    }

    /** A customer of the logged-in store, added as the sale screen does; returns its id. */
    private static String newCustomer(AppDriver app, String name, String mobile) throws Exception {
        // The JSON is built by joining strings, so name and mobile go out as given. The answer's
        // data.user_id is returned as text.
        return post(app, "index.php/api/User/add", "{\"name\":\"" + name + "\",\"sex\":\"1\",\"birth\":\"1990-01-01\",\"mobile\":\""
                + mobile + "\",\"province_id\":\"110000\",\"city_id\":\"110100\",\"district_id\":\"110108\",\"address\":\"中关村1号\"}")
                .getAsJsonObject("data").get("user_id").getAsString();
    }

    private static AppDriver openDetail(AppDriver app, String mobile) throws Exception {
        // Opens the customer list's search, waits 1200 ms for results and opens the first row. It
        // returns the driver so calls can be chained.
        app.click("atv_customdata").click("ll_search").type("et_select_address_input", mobile).idle(1200);
        return app.item("recycler_search", 0);
    }

    /** Sets the open date-and-time dialog to that day at 10:30. */
    private static AppDriver pickTime(AppDriver app, int year, int month, int day) {
        // Both pickers are searched for under the root view of the dialog's window.
        View root = app.dialog().getWindow().getDecorView();
        ((DatePicker) first(root, DatePicker.class)).updateDate(year, month, day);
        TimePicker time = (TimePicker) first(root, TimePicker.class);
        time.setHour(10);
        time.setMinute(30);
        return app;
    }

    /**
     * Searches depth-first in child order. It returns the view itself if it has the type,
     * otherwise the first match among its descendants, otherwise null. A view that is not a
     * ViewGroup skips the loop.
     */
    private static View first(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = first(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    /** A request to the stub server with the app's token; a JSON body when given. */
    private static JsonObject post(AppDriver app, String path, String json) throws Exception {
        // Joins the base URL from the app's resources with the given path, so callers pass the
        // path with or without index.php.
        HttpURLConnection c = (HttpURLConnection) new URL(app.top().getString(R.string.api_base_url) + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("authorization", SharedPreferencesHelper.getPrefString(app.top(), "token", ""));
        c.setRequestProperty("Content-Type", "application/json");
        // A null json sends an empty body. The body is written before the answer is read, since
        // reading sends the request.
        c.getOutputStream().write(json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Any code other than 200 fails the test, with the whole answer as the message.
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return answer;
    }
}
