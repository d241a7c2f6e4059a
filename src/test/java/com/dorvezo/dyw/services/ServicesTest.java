/*
 * Robolectric tests that log in through AppDriver as a store account and walk the member service,
 * member prize and feedback screens, checking toasts, the texts on screen and the top activity.
 * Each test starts its own logged-in session with AppDriver.loggedIn.
 */
package com.dorvezo.dyw.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvezo.dyw.launch.AppDriver;
import com.dorvezo.dyw.ui.activity.MainActivity;
import com.dorvezo.dyw.ui.activity.addvipactivity.AddVIPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Member services, member prizes and feedback. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void verifiedServiceMovesToUsed() throws Exception {
        // The second account's pending service list is expected to hold one entry for the member
        // checked here.
        AppDriver app = AppDriver.loggedIn("13800000002", "654321");
        app.click("tv_vip_service").find("吴敏");
        app.click("tv_membership_ok_able");
        assertEquals("已确定", app.toast());
        // texts() is passed as the failure message so that a failed check prints the whole screen.
        // Here it shows that the confirmed entry has left the pending list.
        assertFalse(app.texts(), app.texts().contains("吴敏"));
        // Reopening the list after going back must show the no-data text, because the only pending
        // entry was confirmed.
        app.back().click("tv_vip_service").find("暂无数据");
        // Tab 1 is the used list, where the same member now carries the experienced label.
        app.tab("tab_membershipservice_layout", 1).find("吴敏");
        app.find("已体验");
    }

    @Test
    public void searchedServiceOfANonMemberOffersAddMember() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        // The search narrows the list to the searched name, so a person listed before the search
        // must be gone.
        app.click("tv_vip_service").type("et_search_membership", "钱芳").click("tv_membership_search");
        assertFalse(app.texts(), app.texts().contains("刘洋"));
        // Confirming a service for someone who is not a member brings a dialog that offers to add
        // them, and its confirm button opens AddVIPActivity.
        app.click("tv_membership_ok_able").find("该用户不是会员，请进行添加");
        app.click("确认");
        assertTrue(app.texts(), app.top() instanceof AddVIPActivity);
    }

    @Test
    public void confirmedPrizeMovesToClaimedAndANonMemberIsOfferedAddMember() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        // The test expects the row text to be the name and the phone joined by three spaces.
        app.click("tv_vip_prize").find("刘洋   13900000015");
        app.click("tv_award");
        // The first award tap claims that row's prize and removes it. The next tap then reaches a
        // row whose person is not a member.
        assertFalse(app.texts(), app.texts().contains("刘洋"));
        app.click("tv_award").find("该用户不是会员，请进行添加");
        app.click("确认");
        assertTrue(app.texts(), app.top() instanceof AddVIPActivity);
        // Tab 1 of the activity management screen lists claimed prizes with the prize name.
        app.back().tab("tab_activemanage_layout", 1).find("刘洋   13900000015");
        assertTrue(app.texts(), app.texts().contains("[tv_prize_name] 保温杯"));
    }

    @Test
    public void emptyFeedbackIsRefusedAndSentFeedbackIsListedWithReplies() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321");
        // Submitting while the text box is empty is refused with a toast asking for an opinion.
        app.click("atv_advicefeedback").click("btn_active_submit");
        assertEquals("请输入您的宝贵意见", app.toast());
        app.type("et_feedback", "希望增加会员生日提醒").click("btn_active_submit");
        assertEquals("提交成功，感谢您的宝贵意见", app.toast());
        // 3.2 s is long enough for the feedback screen to close by itself and return to
        // MainActivity.
        app.idle(3200);
        assertTrue(app.texts(), app.top() instanceof MainActivity);
        app.click("atv_advicefeedback").click("tv_myfeedback");
        String texts = app.texts();
        // Each row is numbered and followed by its reply line. The new feedback shows a pending
        // reply, while the earlier one shows the server's answer.
        assertTrue(texts, texts.contains("、希望增加会员生日提醒\n  [tv_feedback_answer] 回复：待回复"));
        assertTrue(texts, texts.contains("、进货单能否导出\n  [tv_feedback_answer] 回复：已收到，正在评估"));
    }
}
