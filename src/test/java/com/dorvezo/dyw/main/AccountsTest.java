/*
 * Walks through the forgot-password, change-password and account-management screens against the
 * stub server. It reads the codes the server texted and the passwords it stores, then types them
 * in. Both password tests change the one store's password on the shared stub. So each test first
 * reads the current password and appends a digit, rather than assuming a fixed value. The account
 * tests save AccountTable rows directly, which reaches states a login through the screen cannot.
 */
package com.dorvezo.dyw.main;

import static com.dorvezo.dyw.main.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvezo.dyw.launch.AppDriver;
import com.dorvezo.dyw.model.table.AccountTable;
import com.dorvezo.dyw.ui.activity.MainActivity;
import com.dorvezo.dyw.ui.activity.changepassword.ChangePasswordNextActivity;
import com.dorvezo.dyw.ui.activity.login.LoginActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;
import stubserver.StubServer;

/** Forgot / change password (on the test store 13800000004) and account management. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private static final String PHONE = "13800000004";

    /**
     * AppDriver.stub starts the server only once per JVM, so every test here sees the same
     * Accounts state.
     */
    private static Accounts accounts() throws Exception {
        return AppDriver.stub().accounts;
    }

    /** The stored password now (tests may change it in any order). */
    private static String password() throws Exception {
        // Reads the password field of the store's JSON record, which is keyed by phone.
        return accounts().stores.get(PHONE).get("password").getAsString();
    }

    /** Second step: a too short password is refused, then pw is set and the app returns to login. */
    private static void setNewPassword(AppDriver app, String pw) throws Exception {
        assertTrue(app.texts(), app.top() instanceof ChangePasswordNextActivity);
        // "12345" is five characters, one short of the minimum the toast names, so this first
        // submit must be refused.
        app.type("et_new_password", "12345").type("et_confirm_password", "12345").click("tv_submit");
        assertEquals("密码不合法，长度6-20位", app.toast());
        app.type("et_new_password", pw).type("et_confirm_password", pw).click("tv_submit");
        assertEquals("新密码设置成功，请登录", app.toast());
        // settle waits only about 400 ms when no loading dialog shows (300 + 100), so the delayed
        // return to login needs a longer idle.
        app.idle(3200);
        assertTrue(app.texts(), app.top() instanceof LoginActivity);
    }

    @Test
    public void forgotPasswordResetsItWithTheTextedCode() throws Exception {
        String old = password(), pw = old + "5";
        AppDriver app = AppDriver.launch();
        // As in loggedIn, this wait lets the first screen give way to the login screen before
        // anything is typed.
        app.idle(3200);
        app.click("tv_forget_password");
        app.find("忘记密码");
        app.type("tv_tel", PHONE).click("tv_send_identify_code");
        assertEquals("短信验证码已发送", app.toast());
        // After sending, the button shows a countdown ending in "s" instead of its label.
        assertTrue(text(app, "tv_send_identify_code").endsWith("s"));
        app.type("et_identify_code", "12345").click("tv_submit");
        assertEquals("验证码错误", app.toast());
        // smsCodes holds the code the stub issued for that phone, so the test types what the
        // message would carry.
        app.type("et_identify_code", accounts().smsCodes.get(PHONE)).click("tv_submit");
        setNewPassword(app, pw);

        app.type("et_tel", PHONE).type("et_password", old).click("tv_login");
        assertEquals("密码错误", app.toast());
        app.type("et_password", pw).click("tv_login");
        assertTrue(app.texts(), app.top() instanceof MainActivity);
    }

    @Test
    public void changePasswordChecksTheOldOneThenAsksToLogInAgain() throws Exception {
        String old = password(), pw = old + "6";
        AppDriver app = AppDriver.loggedIn(PHONE, old);
        app.tab("alphaIndicator", 2).click("tv_change_password");
        assertEquals(PHONE, text(app, "tv_tel"));
        // The phone is filled in from the session and cannot be edited.
        assertFalse(app.find("tv_tel").isEnabled());
        app.click("tv_send_identify_code");
        // The reference is kept past the screen's close, so its text can later show whether the
        // countdown kept ticking.
        TextView countdown = (TextView) app.find("tv_send_identify_code");
        String code = accounts().smsCodes.get(PHONE);
        app.type("et_identify_code", code).type("et_old_password", "wrong1").click("tv_submit");
        assertEquals("旧密码错误", app.toast());
        app.type("et_old_password", old).click("tv_submit");
        setNewPassword(app, pw);
        // The text is captured on the login screen. The login and the settle that follow idle
        // further, so an unchanged text means no tick ran.
        String left = countdown.getText().toString();
        app.type("et_tel", PHONE).type("et_password", pw).click("tv_login");
        assertTrue(app.texts(), app.top() instanceof MainActivity);
        assertEquals("the closed screen's countdown stopped", left, countdown.getText().toString());
    }

    @Test
    public void addAnotherAccountThenSwitchBack() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        // Tab 2 is the Mine page. ll_add_account opens a login screen, and logging in there adds
        // the second store.
        app.tab("alphaIndicator", 2).click("tv_account_manage").click("ll_add_account");
        app.type("et_tel", "13800000002").type("et_password", "654321").click("tv_login");
        app.tab("alphaIndicator", 2);
        assertEquals("康复养生馆（海淀店）", text(app, "tv_store_name"));

        app.click("tv_account_manage");
        // Two rows: the first account and the one just added.
        assertEquals(2, ((RecyclerView) app.find("rv_account")).getAdapter().getItemCount());
        // Row 0 is the first saved account. Choosing it switches back and marks its LitePal row as
        // the chosen one.
        app.item("rv_account", 0);
        assertTrue(app.texts(), app.top() instanceof MainActivity);
        assertEquals("康复养生馆（朝阳店）", text(app, "tv_store_name"));
        List<AccountTable> rows = LitePal.findAll(AccountTable.class);
        assertTrue(rows.get(0).isChoosed());
        assertFalse(rows.get(1).isChoosed());
    }

    @Test
    public void accountsWithAChangedPasswordOrEndedCooperationCanBeDeleted() throws Exception {
        AppDriver app = AppDriver.launch();
        app.idle(3200);
        app.type("et_tel", "13800000003").type("et_password", "123456").click("tv_login");
        // The ended store is refused at login, so it can only reach the list by being saved
        // directly below.
        assertEquals("该门店已终止合作", app.toast());
        app.type("et_tel", "13800000001").type("et_password", "123456").click("tv_login");
        // saved here earlier: a store that has since ended its cooperation, one whose password changed
        AccountTable ended = new AccountTable(), changed = new AccountTable();
        ended.setPhone("13800000003");
        ended.setPassword("123456");
        // Saved after the login, these rows come after the logged-in account: row 1 is the ended
        // store and row 2 the changed one.
        ended.save();
        changed.setPhone("13800000002");
        changed.setPassword("000000");
        changed.save();

        app.tab("alphaIndicator", 2).click("tv_account_manage");
        app.item("rv_account", 1);
        app.find("抱歉，该账户已终止合作，请更换其他账号");
        app.click("确定");
        // Confirming removed the ended row, so the changed-password row has moved up to position
        // 1.
        app.item("rv_account", 1);
        app.find("此账号密码已被修改,\n 请重新添加该账号");
        app.click("确定");
        // Both stale rows are gone from the list and from the database, leaving only the logged-in
        // account.
        assertEquals(1, ((RecyclerView) app.find("rv_account")).getAdapter().getItemCount());
        assertEquals(1, LitePal.findAll(AccountTable.class).size());
    }
}
