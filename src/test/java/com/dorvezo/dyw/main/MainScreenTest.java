/*
 * Exercises the main screen's tabs, home tiles, banner, web pages, message list, push broadcasts
 * and Mine page through AppDriver. Each test checks what the app shows and, where it matters, what
 * the stub server holds afterwards. The helpers post straight to the stub, acting as another
 * client or a push sender. They use the session token the app saved in shared preferences to query
 * the server as that store. Where no gesture reaches a callback under Robolectric, tests call
 * fragment or activity callbacks directly and then settle, so the app's reaction runs before the
 * asserts.
 */
package com.dorvezo.dyw.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvezo.dyw.launch.AppDriver;
import com.dorvezo.dyw.model.table.AccountTable;
import com.dorvezo.dyw.ui.activity.MainActivity;
import com.dorvezo.dyw.ui.activity.WebViewActivity;
import com.dorvezo.dyw.ui.activity.login.LoginActivity;
import com.dorvezo.dyw.ui.fragment.HomeFragment;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** Main screen: tabs, home, web pages, messages, push broadcasts, Mine. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Posts to the stub server as another client would; answers the envelope's text. */
    static String post(String pathAndQuery, String token) throws Exception {
        // substring(1) drops the path's leading slash before it is appended to baseUrl. The empty
        // body makes this a POST with no content.
        Request.Builder b = new Request.Builder().url(AppDriver.baseUrl() + pathAndQuery.substring(1)).post(RequestBody.create(null, new byte[0]));
        // With a null token the request is sent without authorization, as the login call in the
        // first test does.
        if (token != null) b.header("authorization", token);
        // A blocking call on the test thread that returns the whole response body as text.
        return new OkHttpClient().newCall(b.build()).execute().body().string();
    }

    static String token(AppDriver app) {
        // Gives "" when no token is saved, which the logout test relies on.
        return SharedPreferencesHelper.getPrefString(app.top(), "token", "");
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void tabsShowTheirPagesAndALoginElsewhereReturnsToLogin() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        // Tab 1 moves vp_content to page 1, where the message list lives.
        app.tab("alphaIndicator", 1);
        assertEquals(1, ((ViewPager) app.find("vp_content")).getCurrentItem());
        app.find("预约提醒");
        app.tab("alphaIndicator", 2);
        assertEquals("康复养生馆（朝阳店）", text(app, "tv_store_name"));

        // The same store logs in again from outside the app. The message broadcast then makes the
        // app act on its now replaced session, which the test expects to end at login.
        post("/api/Franchiser/login?username=13800000001&password=123456", null);
        app.broadcast(new Intent("send_new_message"));
        assertTrue(app.texts(), app.top() instanceof LoginActivity);
        assertEquals("您的账号已在其他设备登录，请重新登录", app.toast());
    }

    @Test
    public void bannerAndPointsMallOpenTheirPagesWithTheTokenAndLocation() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        // The location is set before login, so it is known when the banner opens and shows up as
        // lon=116.4&lat=39.9 in the URL.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        String token = token(app);
        // banner_slide is not a list, so item sets its pager to page 0 and clicks that page.
        app.item("banner_slide", 0);
        assertTrue(app.texts(), app.top() instanceof WebViewActivity);
        app.find("春季调理季");
        assertEquals("http://www.demo-store.example/h5/news.html?id=1&api_token=" + token + "&lon=116.4&lat=39.9",
                shadowOf((WebView) app.find("web_view")).getLastLoadedUrl());
        app.back().click("tv_jifenshangcheng");
        app.find("积分商城");
        assertTrue(shadowOf((WebView) app.find("web_view")).getLastLoadedUrl().endsWith("&api_token=" + token));
    }

    @Test
    public void aBannerWhoseLocationRequestIsInterruptedOpensNothing() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        // Denying the permission means the app must ask again. That request is taken from the
        // shadow below before any idle, so AppDriver.follow never answers it with a grant.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = (MainActivity) app.top();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) ((HomeFragment) f).requestPermissions(0);
        }
        // the system ends the request without an answer: empty results
        int requestCode = shadowOf(main).getNextStartedActivityForResult().requestCode;
        // Empty arrays are how a request ends when the system cancels it. The app must cope with
        // zero results and stay on the main screen.
        main.onRequestPermissionsResult(requestCode, new String[0], new int[0]);
        app.settle();
        assertTrue(app.texts(), app.top() instanceof MainActivity);
    }

    @Test
    public void homeTilesOpenTheirScreens() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321");
        // The array holds pairs of a view id and an activity path under ui.activity. The loop
        // steps by two, so the length must stay even.
        String[] tiles = {"atv_addvip", "addvipactivity.AddVIPActivity", "atv_stock", "purchase.StockGoodsActivity",
                "atv_sell", "sell.SellGoodsActivity", "atv_subactivity", "submitactive.SubmitActiveActivity",
                "atv_customdata", "customerinfo.CustomerInfoActivity", "atv_viprecord", "customerinfo.CustomerInfoActivity",
                "atv_bookingmanagement", "bookingmanage.BookingManageActivity", "atv_stockrecord", "purchase.record.PurchaseRecordActivity",
                "atv_sellrecord", "sell.record.SellRecordActivity", "atv_sellforms", "sell.report.SellReportActivity",
                "atv_activitymanagement", "activemanage.ActiveManageActivity", "atv_databank", "databank.DataBankActivity",
                "atv_advicefeedback", "feedback.FeedBackActivity", "tv_vip_service", "membershipservice.MemberShipServiceActivity",
                "tv_vip_prize", "memberprize.MemberPrizeActivity"};
        for (int i = 0; i < tiles.length; i += 2) {
            app.click(tiles[i]);
            // The tile id is the assert message, so a failure names the tile.
            assertEquals(tiles[i], "com.dorvezo.dyw.ui.activity." + tiles[i + 1], app.top().getClass().getName());
            while (!(app.top() instanceof MainActivity)) app.back();
        }
    }

    static int serverMessages(String token) throws Exception {
        // A page size of 100 is meant to return every message at once. The result is the length of
        // the envelope's data array.
        return JsonParser.parseString(post("/api/PushMsg/msgList?page=1&pagesize=100", token)).getAsJsonObject().getAsJsonArray("data").size();
    }

    @Test
    public void messagesRefreshLoadMoreAndClear() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321");
        String token = token(app);
        // Twenty pushes fill one page. total can be larger because the store may already hold
        // seeded messages.
        for (int i = 1; i <= 20; i++) post("/stub/PushMsg/push?title=m" + i, token);
        int total = serverMessages(token);
        app.tab("alphaIndicator", 1);
        // With no swipe gesture available, onRefresh is called on whichever fragment implements
        // the listener.
        for (Fragment f : ((MainActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof SwipeRefreshLayout.OnRefreshListener) ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
        }
        app.settle();
        RecyclerView rv = (RecyclerView) app.find("rv_message");
        // One loaded page: 20 rows plus one extra adapter item.
        assertEquals(20 + 1, rv.getAdapter().getItemCount());
        app.find("m20");
        // Scrolling to the last loaded row makes the list fetch further pages until all total
        // messages are loaded.
        rv.smoothScrollToPosition(20);
        app.settle();
        assertEquals(total + 1, rv.getAdapter().getItemCount());
        // Opening a message and coming back must reload the list from page 1, which drops it back
        // to one page.
        app.item("rv_message", 0).back();
        assertEquals("reloaded from page 1", 20 + 1, rv.getAdapter().getItemCount());

        app.click("tv_clear_message").click("确定");
        assertEquals("暂无消息", text(app, "tv_no_message"));
        // Clearing must also empty the server's list, which is checked with a fresh query.
        assertEquals(0, serverMessages(token));
    }

    @Test
    public void messageRowsOpenWhatTheirTypeNames() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        app.tab("alphaIndicator", 1);
        // seeded rows, newest first: types 5, 4, 3, 2, 1
        String[] opens = {"bookingmanage.BookingManageActivity", "activedetail.ActiveDetailActivity",
                "databankdetail.DataBankDetailVIActivity", "activedetail.ActiveDetailActivity", "activedetail.ActiveDetailActivity"};
        for (int i = 0; i < opens.length; i++) {
            app.item("rv_message", i);
            assertEquals("com.dorvezo.dyw.ui.activity." + opens[i], app.top().getClass().getName());
            while (!(app.top() instanceof MainActivity)) app.back();
        }
    }

    @Test
    public void pushBroadcastsStoreTheIdReloadMessagesAndOpenThem() throws Exception {
        AppDriver app = AppDriver.launch();
        app.broadcast(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "reg-42"));
        app.idle(3200);
        app.type("et_tel", "13800000002").type("et_password", "654321").click("tv_login");
        assertEquals("reg-42", AppDriver.stub().accounts.stores.get("13800000002").get("push_id").getAsString());

        app.tab("alphaIndicator", 1);
        post("/stub/PushMsg/push?title=new-arrival", token(app));
        // The new message must appear without a manual refresh, once the receiver handles this
        // broadcast.
        app.broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        app.find("new-arrival");

        app.tab("alphaIndicator", 2);
        // Opening the notification from the Mine tab must switch the pager back to the messages
        // page.
        app.broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        assertTrue(app.top() instanceof MainActivity);
        assertEquals(1, ((ViewPager) app.find("vp_content")).getCurrentItem());
    }

    @Test
    public void mineShowsProfileAndPointsHistory() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        app.tab("alphaIndicator", 2);
        assertEquals("北京市北京市朝阳区建国路88号", text(app, "tv_store_address"));
        assertEquals("累积积分：1200", text(app, "tv_points"));
        app.click("tv_points");
        // Three history rows plus one extra adapter item.
        assertEquals(3 + 1, ((RecyclerView) app.find("recycler_view")).getAdapter().getItemCount());
        app.find("积分兑换");
        app.find("-100");
        app.find("+800");
    }

    @Test
    public void logoutEndsTheSessionAndForgetsTheAccount() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321");
        String token = token(app);
        app.tab("alphaIndicator", 2).click("tv_logout").click("确定");
        assertTrue(app.texts(), app.top() instanceof LoginActivity);
        assertEquals("", token(app));
        assertEquals(0, LitePal.findAll(AccountTable.class).size());
        // After logout, the token the app held must be rejected by the server. The envelope's code
        // field is compared with the fixed value the stub returns.
        assertEquals(100001, JsonParser.parseString(post("/api/Franchiser/me", token)).getAsJsonObject().get("code").getAsInt());
    }
}
