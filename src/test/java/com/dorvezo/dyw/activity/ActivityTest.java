/*
 * Robolectric scenarios that drive the activity screens through AppDriver. Each test logs in,
 * navigates by view id or visible text, and asserts on the top activity, the toast, or the
 * drawable behind the state icon. Tests share no state: each builds its own driver and writes
 * small PNG files to pick as images.
 */
package com.dorvezo.dyw.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.launch.AppDriver;
import com.dorvezo.dyw.ui.activity.PhotoMediaViewActivity;
import com.dorvezo.dyw.ui.activity.WebViewActivity;
import com.dorvezo.dyw.ui.activity.activedetail.ActiveDetailActivity;
import com.dorvezo.dyw.ui.activity.submitactive.SubmitActiveFinishActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Activities: management, detail (own and company), files, publish and edit. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    /**
     * Logs in and opens activity management, returning the driver for further steps.
     */
    private static AppDriver manage(String phone, String pw) throws Exception {
        return AppDriver.loggedIn(phone, pw).click("atv_activitymanagement");
    }

    /**
     * Reads the resource id the state icon's drawable was created from, so tests can compare it
     * with R.drawable constants.
     */
    private static int stateIcon(AppDriver app) {
        return shadowOf(((ImageView) app.find("iv_active_state")).getDrawable()).getCreatedFromResId();
    }

    /**
     * Writes a 4x4 PNG to a temp file, giving the pickers a decodable image whose bytes a later
     * test compares with the uploaded copy.
     */
    private static File png() throws Exception {
        File f = File.createTempFile("act", ".png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }

    @Test
    public void managementListsOwnAndCompanyActivitiesAndOpensDetail() throws Exception {
        AppDriver app = manage("13800000001", "123456");
        app.find("春季养生讲座");
        app.find("夏季义诊");
        app.tab("tab_activemanage_layout", 1);
        // texts() is the assertion message, so a failure prints what was on screen.
        assertTrue(app.texts(), !app.texts().contains("春季养生讲座"));
        app.click("年终答谢会");
        assertTrue(app.top() instanceof ActiveDetailActivity);
        app.find("总部");
        app.find("活动资料");
        assertEquals(R.drawable.icon_active_detail_state_finish, stateIcon(app));
    }

    @Test
    public void ownDetailShowsApplicantsAndFinishing() throws Exception {
        AppDriver app = manage("13800000001", "123456").click("春季养生讲座");
        app.find("养生专家现场讲解春季调理。");
        assertEquals(R.drawable.icon_active_detail_unstart, stateIcon(app));
        app.tab("tab_layout", 1).find("王芳");
        // Finishing needs the dialog's 确定 before the icon changes.
        app.tab("tab_layout", 0).click("tv_finish_active").click("确定");
        assertEquals(R.drawable.icon_active_detail_state_finish, stateIcon(app));
        // Reopening from the list checks that the finished state persists beyond the open screen
        // and that the finish button is gone.
        app.back().click("春季养生讲座");
        assertEquals(R.drawable.icon_active_detail_state_finish, stateIcon(app));
        assertTrue(app.texts(), !app.texts().contains("结束活动"));
    }

    @Test
    public void companyDetailOpensSurveyAndJoins() throws Exception {
        AppDriver app = manage("13800000001", "123456").tab("tab_activemanage_layout", 1).click("品牌周年庆");
        app.click("btn_active_not_submit");
        assertTrue(app.top() instanceof WebViewActivity);
        // The survey page URL must end with this activity's survey path.
        assertTrue(shadowOf((WebView) app.find("web_view")).getLastLoadedUrl().endsWith("/survey/11"));
        app.back().click("我要报名");
        app.find("btn_active_submited");
        // After joining, the reopened detail shows the joined label and no longer offers to join.
        app.back().click("品牌周年庆").find("已报名");
        assertTrue(app.texts(), !app.texts().contains("我要报名"));
    }

    @Test
    public void filesUploadPreviewAndDelete() throws Exception {
        AppDriver app = manage("13800000002", "654321").click("足疗体验周").tab("tab_layout", 2);
        app.find("暂无资料");
        app.click("tv_upload_image").click("tv_photo_album").pick(png());
        RecyclerView grid = (RecyclerView) app.find("rv_activedata");
        assertEquals(1, grid.getAdapter().getItemCount());
        app.click("niceiv_data");
        assertTrue(app.top() instanceof PhotoMediaViewActivity);
        app.back().click("iv_activedata_delete").find("暂无资料");
        // Reopening checks that the deletion reached the stored list, not only the grid.
        app.back().click("足疗体验周").tab("tab_layout", 2).find("暂无资料");

        // a camera answering with an empty intent; then both files deleted before either is confirmed
        app.click("tv_upload_image").click("tv_photo_take").pick(png(), new Intent());
        app.click("tv_upload_image").click("tv_photo_album").pick(png());
        // Two items: the camera photo, whose result intent was empty, and the album image.
        assertEquals(2, ((RecyclerView) app.find("rv_activedata")).getAdapter().getItemCount());
        // Both deletions are clicked before settle, so the second runs while the first is still
        // unconfirmed.
        app.find("iv_activedata_delete#1").performClick();
        app.find("iv_activedata_delete#2").performClick();
        app.settle();
        app.find("暂无资料");
    }

    @Test
    public void detailKeepsItsActivityUnderAnotherDetail() throws Exception {
        AppDriver app = manage("13800000001", "123456").click("春季养生讲座");
        // a second detail above it, opened as the message list opens one
        app.top().startActivity(new Intent(app.top(), ActiveDetailActivity.class).putExtra("act_id", 11).putExtra("list_type", "0"));
        // settle lets the second detail start before back is pressed.
        app.settle();
        // The lower detail must still show its own activity, and its files tab must still offer
        // upload.
        app.back().find("春季养生讲座");
        app.tab("tab_layout", 2).find("tv_upload_image");
    }

    @Test
    public void publishWithPictureThenEdit() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000002", "654321").click("atv_subactivity");
        // An empty form fails on the name first; filling in name and place moves the failure to
        // the description check.
        app.click("btn_active_submit");
        assertEquals("请填写活动名称", app.toast());
        app.type("et_active_name", "新品发布会").type("et_active_place", "海淀店").click("btn_active_submit");
        assertEquals("请填写活动说明", app.toast());
        File picture = png();
        // A picture alone satisfies the description check, and submitting opens the finish screen.
        app.click("iv_active_image_add").click("tv_photo_album").pick(picture).click("btn_active_submit");
        assertTrue(app.top() instanceof SubmitActiveFinishActivity);

        app.click("btn_active_submit").click("新品发布会");
        ViewGroup content = (ViewGroup) app.find("tv_active_content");
        String url = content.getChildAt(0).getContentDescription().toString();
        // The image must be served under the API base URL's uploads path with exactly the picked
        // file's bytes.
        assertTrue(url, url.startsWith(app.top().getString(R.string.api_base_url) + "uploads/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }

        // Editing renames the activity; the detail then shows the new name and still offers
        // finishing.
        app.click("tv_change_active").type("et_active_name", "新品品鉴会").click("btn_active_submit");
        assertEquals("修改成功", app.toast());
        app.find("新品品鉴会");
        assertEquals(View.VISIBLE, app.find("tv_finish_active").getVisibility());
    }
}
