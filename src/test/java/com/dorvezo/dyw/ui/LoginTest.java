/*
 * Robolectric test of the start path. The splash screen shows the version and hands over to
 * LoginActivity. The login form refuses an empty number, a short number and a wrong password with
 * toasts. A correct login opens MainActivity, saves a token and stores one chosen account in
 * LitePal.
 */
package com.dorvezo.dyw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorvezo.dyw.launch.AppDriver;
import com.dorvezo.dyw.model.table.AccountTable;
import com.dorvezo.dyw.ui.activity.MainActivity;
import com.dorvezo.dyw.ui.activity.login.LoginActivity;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void guideThenLoginChecksFieldsAndServerAnswersThenOpensMain() throws Exception {
        AppDriver app = AppDriver.launch();
        assertTrue(app.texts(), ((TextView) app.find("tv_version_name")).getText().toString().startsWith("V1.0"));
        // 3.5 s lets the splash screen's timed hand-over to LoginActivity run.
        app.idle(3500);
        assertTrue(app.top() instanceof LoginActivity);

        app.click("tv_login");
        assertEquals("手机号不能为空", app.toast());
        app.type("et_tel", "1380000").click("tv_login");
        assertEquals("请输入正确的手机号", app.toast());

        // A wrong password clears only the password field; the phone number stays for the next
        // try.
        app.type("et_tel", "13800000001").type("et_password", "wrong1").click("tv_login");
        assertEquals("密码错误", app.toast());
        assertEquals("", ((TextView) app.find("et_password")).getText().toString());
        assertEquals("13800000001", ((TextView) app.find("et_tel")).getText().toString());

        app.type("et_password", "123456").click("tv_login");
        assertTrue(app.texts(), app.top() instanceof MainActivity);
        // The token is read with an empty default, so a missing token fails this check.
        assertTrue(!SharedPreferencesHelper.getPrefString(app.top(), "token", "").isEmpty());
        List<AccountTable> accounts = LitePal.findAll(AccountTable.class);
        // Exactly one account row is stored, and it is marked as the chosen one.
        assertEquals(1, accounts.size());
        assertEquals("康复养生馆（朝阳店）", accounts.get(0).getStorename());
        assertTrue(accounts.get(0).isChoosed());
        // The three bottom tabs of the main screen must be present.
        app.find("首页");
        app.find("消息");
        app.find("我的");
    }
}
