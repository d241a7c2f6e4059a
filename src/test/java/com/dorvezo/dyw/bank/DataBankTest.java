/*
 * Drives the logged-in app through the data bank screens under Robolectric and checks them against
 * a stub server. Each test logs in through AppDriver, taps by view id or visible text, and reads
 * back view texts, toasts, adapter counts or what the app printed. mail captures System.out around
 * the e-mail dialog. views asks the server directly for a file's view count, so a before-and-after
 * comparison shows whether opening a file was counted.
 */
package com.dorvezo.dyw.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.launch.AppDriver;
import com.dorvezo.dyw.ui.activity.databank.DataCaseFragment;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data bank: its six tabs, search, file details of each type, view logs, e-mails and a case. */
@RunWith(RobolectricTestRunner.class)
public class DataBankTest {

    @Test
    public void eachTabListsItsFilesSearchNarrowsAndAViRowIsMailed() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        app.click("atv_databank");
        String[][] tabs = {{"门店VI手册", "门头设计规范"}, {"颈椎调理手法教学"}, {"养生知识讲座"}, {"艾灸的功效"}, {"腰椎间盘突出", "失眠"}, {"门店运营表格"}};
        // Walks the tabs from the last down to the first, so the search and the mail that follow
        // act on the first tab and its VI rows.
        for (int i = tabs.length - 1; i >= 0; i--) {
            app.tab("tab_databank_layout", i);
            for (String name : tabs[i]) app.find(name);
            // Each tab's adapter holds one row more than the names looked for: the two names on
            // the first tab give a count of three.
            assertEquals(app.texts(), tabs[i].length + 1, ((RecyclerView) app.find("rv_datavi")).getAdapter().getItemCount());
        }
        app.type("et_search_datavi", "门头");
        // The list is only checked after a 600 ms wait and a settle, which gives the typed word
        // time to reach the list.
        app.idle(600);
        app.settle();
        assertFalse(app.texts(), app.texts().contains("门店VI手册"));
        // With only the matching row left, the first send icon mails that file, and the captured
        // output must name both the address and the file.
        assertTrue(mail(app, "iv_vidata_send_email", "shop@example.com").contains("e-mail to shop@example.com: 门头设计规范"));
    }

    @Test
    public void viFileShowsItsPartsCountsTheViewAndIsMailedToAValidAddress() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        // The count for file id 1 is read before its detail is opened and must be exactly one
        // higher afterwards.
        int views = views(app, 1);
        app.click("atv_databank").item("rv_datavi", 0);
        app.find("门店VI手册");
        app.find("VI手册.zip");
        app.find("标志源文件.zip");
        assertEquals(2, ((RecyclerView) app.find("rv_databankdetailvi_image")).getAdapter().getItemCount());
        assertEquals(views + 1, views(app, 1));

        // An address without an at sign prints nothing and leaves the format toast.
        assertFalse(mail(app, "btn_active_submit", "shop.example.com").contains("e-mail to"));
        assertEquals("邮箱格式不正确", app.toast());
        assertTrue(mail(app, "btn_active_submit", "shop@example.com").contains("e-mail to shop@example.com: 门店VI手册"));
    }

    @Test
    public void videoAudioPictureTextAndOtherFilesShowTheirParts() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        app.click("atv_databank");
        // Expected text for tabs 1 to 5, indexed by tab minus one. The null skips tab 4, and tab 0
        // is covered by the previous test.
        String[] parts = {"▶", "seasons.mp3", "艾灸温经散寒，适合体寒人群。", null, "运营表格.zip"};
        for (int tab = 1; tab <= 5; tab++) {
            if (parts[tab - 1] == null) continue;
            app.tab("tab_databank_layout", tab).item("rv_datavi", 0);
            assertTrue(app.texts(), app.texts().contains(parts[tab - 1]) && !app.texts().contains("发送到邮箱"));
            app.back();
        }
    }

    @Test
    public void caseIsFoundBySearchAndShowsItsFields() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321");
        app.click("atv_databank").tab("tab_databank_layout", 4).type("et_search_datavi", "失眠");
        app.idle(600);
        app.settle();
        assertFalse(app.texts(), app.texts().contains("腰椎间盘突出"));
        app.item("rv_datavi", 0);
        for (String field : new String[]{"王女士", "36", "安神足浴包", "一个月", "门店活动", "入睡困难，易醒。", "每晚足浴，一个月后睡眠好转。"}) {
            app.find(field);
        }
    }

    @Test
    public void leavingEachTabRightAfterTypingASearchWordIsSafe() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        for (int tab = 0; tab < 6; tab++) {
            // Opens each tab, types a word and goes back at once. The 600 ms wait then lets
            // whatever the typing started run after the screen has gone, and the test passes if
            // nothing throws.
            app.click("atv_databank").tab("tab_databank_layout", tab).type("et_search_datavi", "门").back();
            app.idle(600);
        }
    }

    @Test
    public void reachingTheEndWhileARefreshIsOutAddsNoRowTwice() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        app.click("atv_databank").tab("tab_databank_layout", 4);
        RecyclerView list = (RecyclerView) app.find("rv_datavi");
        // Measuring and laying out the list gives it a size, without which it cannot scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        Fragment bank = ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.fragment_databank);
        for (Fragment f : bank.getChildFragmentManager().getFragments()) {
            if (f instanceof DataCaseFragment) ((DataCaseFragment) f).onRefresh(); // pulled down,
        }
        list.smoothScrollBy(0, 100); // then flung to the end before the refresh answers
        list.stopScroll();
        app.settle();
        // The case tab has two cases plus its extra row, so a row added twice would make the count
        // more than 3.
        assertEquals(app.texts(), 3, list.getAdapter().getItemCount());
    }

    /** Sends by e-mail through the dialog the button opens; returns what was printed meanwhile. */
    private static String mail(AppDriver app, String button, String address) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Restored in the finally block so output returns to the console even when a click fails.
        PrintStream std = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            app.click(button).type("EditText", address).click("确定");
        } finally {
            System.setOut(std);
        }
        // Decoded with the same charset the capturing stream wrote, so Chinese file names come
        // back intact.
        return out.toString("UTF-8");
    }

    /** The file's view count, as the server's file detail tells it. */
    private static int views(AppDriver app, int id) throws Exception {
        // Asks the server itself, with the token the app stored at login, so the count does not
        // depend on what the app shows.
        URL url = new URL(app.top().getString(R.string.api_base_url) + "index.php/api/File/fileDetail?id=" + id);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("authorization", SharedPreferencesHelper.getPrefString(app.top(), "token", ""));
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Takes data.views from the JSON answer; a missing object or field ends in an exception
        // and fails the test.
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("views").getAsInt();
    }
}
