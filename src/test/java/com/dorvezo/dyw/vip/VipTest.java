/*
 * Robolectric tests for the VIP member screens, driven through AppDriver, plus raw HTTP calls to
 * the server at AppDriver.baseUrl(). newMember fills the add-member form from Home and ends on
 * VipArchiveActivity, which most tests start from. That screen's tabs 1 to 3 hold treatment plans,
 * toning records and files. call sends requests with the login token, either to put plans on the
 * server for the screens to load or to check, without the app, what the server refuses.
 */
package com.dorvezo.dyw.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import com.dorvezo.dyw.launch.AppDriver;
import com.dorvezo.dyw.ui.activity.PhotoMediaViewActivity;
import com.dorvezo.dyw.ui.activity.addvipactivity.AddVIPActivity;
import com.dorvezo.dyw.ui.activity.sell.SellGoodsConfirmActivity;
import com.dorvezo.dyw.ui.activity.viparchives.VipArchiveActivity;
import com.dorvezo.dyw.utils.PhotoUtil;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** VIP members: add, edit, treatment plans, the archive's toning records and files. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * Writes a 2 by 2 RGB PNG to a temp file that is deleted when the JVM exits, for use as the
     * picked picture.
     */
    static File png() throws Exception {
        File f = File.createTempFile("vip", ".png");
        f.deleteOnExit();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** Adds a member from Home (with a head picture) and ends on the member's archive. */
    static AppDriver newMember(AppDriver app, String name, String mobile) throws Exception {
        // Birthday and address keep the pickers' defaults and are accepted with the confirm
        // button.
        app.click("atv_addvip").type("et_name", name).click("cb_sex_girl").click("et_brithday").click("确定");
        app.type("et_phonenum", mobile).click("tv_homeaddress").click("确定").type("tv_homeaddress_detail", "长安街1号");
        // Ticks one symptom box by its label, then sets the head picture from the album in the
        // first grid cell before committing.
        app.click("失眠").item("gw", 0).click("从相册选择").pick(png()).click("tv_cirformcommit");
        assertTrue(app.texts(), app.top() instanceof VipArchiveActivity);
        return app;
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void addMemberRefusesBadEntriesThenFirstPlanWithTwoProducts() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        // Committing an empty form stops at the first check, the empty name.
        app.click("atv_addvip").click("tv_cirformcommit");
        assertEquals("姓名不能为空", app.toast());
        // This number has the full 11 digits but starts with 12, and it is still refused, so the
        // check looks at more than the length.
        app.type("et_name", "钱多多").click("cb_sex_boy").click("et_brithday").click("确定").type("et_phonenum", "12345678901").click("tv_cirformcommit");
        assertEquals("请填写正确的手机号格式", app.toast());

        // back() leaves the half-filled form, so newMember starts again from Home.
        newMember(app.back(), "钱多多", "13912345601");
        assertEquals("钱多多", text(app, "tv_name"));
        // The picker's default province, city and district are joined with the typed detail, with
        // no separator.
        assertEquals("北京市北京市朝阳区长安街1号", text(app, "tv_home_address"));
        // On the plans tab the plan name is accepted at its default, and iv_addplan adds a second
        // product row.
        app.tab("tab_layout", 1).click("tv_add_plan").click("tv_planName").click("确定").click("iv_addplan");
        // The #2 suffix addresses the second row's name field. Index 1 is chosen on the picker so
        // that this row gets a product different from the first.
        app.click("tv_planName#2").tab("numberpicker_input", 1).click("确定").type("tread_methons", "每天两次").click("tv_add");
        String plans = app.texts();
        // The saved plan shows its default name, both products and the typed methods.
        assertTrue(plans, plans.contains("首次调理方案") && plans.contains("远红外理疗贴") && plans.contains("艾灸盒") && plans.contains("每天两次"));
        // The member is found again through record search by phone. The 1200 ms wait gives the
        // search time to answer before the first result is opened.
        app.back().click("atv_viprecord").click("ll_search").type("et_select_address_input", "13912345601").idle(1200);
        app.item("recycler_search", 0);
        assertEquals("钱多多", text(app, "tv_name"));
        assertTrue(app.tab("tab_layout", 1).texts().contains("艾灸盒"));
    }

    @Test
    public void editProfileChangesTheNameShown() throws Exception {
        AppDriver app = newMember(AppDriver.loggedIn("13800000001", "123456"), "孔明", "13912345602");
        // Editing opens AddVIPActivity with the member's data filled in, and saving there returns
        // to the archive.
        app.click("tv_changevipinfo");
        assertTrue(app.top() instanceof AddVIPActivity);
        assertEquals("13912345602", text(app, "et_phonenum"));
        app.type("et_name", "孔明亮").item("gw", 0).click("从相册选择").pick(png()).click("tv_cirform_change");
        assertTrue(app.top() instanceof VipArchiveActivity);
        assertEquals("孔明亮", text(app, "tv_name"));
    }

    @Test
    public void planRowOverStockRefusedThenAddAndSellThenChange() throws Exception {
        AppDriver app = newMember(AppDriver.loggedIn("13800000001", "123456"), "马超", "13912345603");
        app.tab("tab_layout", 1).click("tv_add_plan").click("tv_planName").click("确定");
        // 9999 is more than the stock, so the amount is refused with a toast and the row keeps its
        // earlier count of 1.
        app.click("tv_num").type("et_amount", "9999").click("tv_comfire");
        assertTrue(app.toast(), app.toast().startsWith("库存不足"));
        assertEquals("1", text(app, "tv_num"));
        app.click("tv_num").type("et_amount", "2").click("tv_comfire");
        assertEquals("2", text(app, "tv_num"));

        // tv_add_go carries the plan's product and the member's phone to the sell confirmation
        // screen.
        app.click("tv_add_go");
        assertTrue(app.top() instanceof SellGoodsConfirmActivity);
        assertEquals("远红外理疗贴", text(app, "tv_goods_name"));
        assertEquals("13912345603", text(app, "tv_tel"));

        // Back on the archive, the edit button reopens the plan, and the count set to 3 there is
        // shown after saving.
        app.back().click("修改").click("tv_num").type("et_amount", "3").click("tv_comfire").click("tv_save");
        assertTrue(app.top() instanceof VipArchiveActivity);
        assertEquals("3", text(app, "tv_num"));
    }

    @Test
    public void planEditKeepsTypedMethodsOverRowChangesAndSavesThemUnscrolled() throws Exception {
        AppDriver app = newMember(AppDriver.loggedIn("13800000001", "123456"), "关羽", "13912345606");
        // The member id comes from the archive's intent. Plans are then added directly on the
        // server, and because each body starts with a brace, call sends it as JSON.
        String user = app.top().getIntent().getStringExtra("user_id"), rows = "{\"goods_id\":101,\"num\":1}";
        String token = SharedPreferencesHelper.getPrefString(app.top(), "token", "");
        String plan = "{\"user_id\":" + user + ",\"cure_plan\":\"%s\",\"goods_info\":[%s]}";
        // Puts a two-row plan with twice-daily methods on the server, which the plan tab then
        // shows.
        call("POST", "api/Cure/add", token, String.format(plan, "每天两次", rows + ",{\"goods_id\":102,\"num\":1}"));
        // The methods are typed first and a row is deleted after that; the typed text must outlast
        // the row change.
        app.tab("tab_layout", 1).click("修改").type("tread_methons", "每天三次").click("iv_delete");
        // a later plan of twelve rows, shown (and changeable) once this one is saved
        call("POST", "api/Cure/add", token, String.format(plan, "每周一次", String.join(",", java.util.Collections.nCopies(12, rows))));
        // The save must keep the three-times-daily methods typed before the row was deleted.
        app.click("tv_save");
        assertTrue(app.texts(), app.top() instanceof VipArchiveActivity && app.texts().contains("每天三次"));
        // twelve rows: the methods row is below the screen and never made, yet is saved
        app.click("修改").click("tv_save");
        assertTrue(app.texts(), app.top() instanceof VipArchiveActivity && app.texts().contains("每周一次"));
    }

    @Test
    public void cancelledCameraKeepsThePictureChosenBefore() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456").click("atv_addvip");
        // The grid is kept so that its first item can be compared before and after the camera is
        // cancelled.
        GridView grid = (GridView) app.item("gw", 0).click("从相册选择").pick(png()).find("gw");
        Object picture = grid.getAdapter().getItem(0);
        assertNotNull(picture);
        app.item("gw", 0).click("拍照").cancel();
        // A cancelled capture must neither replace nor clear the picture chosen before.
        assertEquals(picture, grid.getAdapter().getItem(0));
    }

    @Test
    public void toningRecordAddedThenEdited() throws Exception {
        AppDriver app = newMember(AppDriver.loggedIn("13800000001", "123456"), "黄忠", "13912345604");
        // Saving with no record typed is refused with a toast asking to add or change a record
        // first.
        app.tab("tab_layout", 2).click("tv_save");
        assertEquals("请先添加或修改记录内容", app.toast());
        app.click("tv_addrecord").type("et_record_content", "艾灸二十分钟").click("tv_save");
        assertEquals("艾灸二十分钟", text(app, "et_record_content"));
        // After saving, the record field stays read-only until tv_change opens it again.
        assertFalse(app.find("et_record_content").isEnabled());

        app.click("tv_change").type("et_record_content", "艾灸三十分钟").click("tv_save");
        assertEquals("艾灸三十分钟", text(app, "et_record_content"));
    }

    @Test
    public void toningFileUploadedListedPreviewedDeleted() throws Exception {
        AppDriver app = newMember(AppDriver.loggedIn("13800000001", "123456"), "赵云", "13912345605");
        File picture = png();
        app.tab("tab_layout", 3).click("tv_upload_image").click("拍照").pick(picture);
        assertEquals("文件上传成功", app.toast());
        // Fetches the uploaded object under the duyizhang folder by the name
        // PhotoUtil.getImageName() gives, and compares it byte for byte with the picked PNG.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.baseUrl() + "duyizhang/" + new File(PhotoUtil.getImageName()).getName()).openConnection();
        try (InputStream in = c.getInputStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), in.readAllBytes()));
        }

        app.click("niceiv_data");
        assertTrue(app.top() instanceof PhotoMediaViewActivity);
        // 1/1 shows that the preview holds the single uploaded file.
        assertEquals("1/1", text(app, "tv_indicator"));
        app.back().click("iv_activedata_delete");
        // Deleting the only file brings back the empty-list text.
        app.find("暂无资料");
    }

    /** The stub server's rules under these jobs: a store sees only its members, files register only once uploaded, OSS takes only issued tokens. */
    @Test
    public void serverRefusesOtherStoresMembersUnuploadedFilesAndUntokenedPuts() throws Exception {
        AppDriver.launch();
        String login = call("POST", "api/Franchiser/login", null, "username=13800000002&password=654321");
        // Takes the token from the login JSON with a regex. If the body has no token field,
        // replaceAll returns the whole body unchanged, so the checks below depend on the login
        // answer carrying one.
        String token = login.replaceAll(".*\"token\":\"(\\w+)\".*", "$1");
        // user_id 5 is not one of this store's members, so listing its plans and adding a log are
        // both answered with code 400.
        assertTrue(call("POST", "api/Cure/cureList", token, "user_id=5").contains("\"code\":400"));
        assertTrue(call("POST", "api/CureLog/add", token, "user_id=5&log=x").contains("\"code\":400"));
        // Registering a file that was never uploaded is refused with the file-not-uploaded
        // message.
        assertTrue(call("POST", "api/User/addResource", token, "user_id=9&file_type=1&file_name=none.png").contains("文件未上传"));
        // A PUT without an issued token gets status 403, which call returns as text.
        assertEquals("403", call("PUT", "duyizhang/none.png", null, "x"));
    }

    /** The answer's body, or its status code when it is not 200; a body in braces goes as JSON. */
    static String call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // setDoOutput is needed to write the body. With GET it would turn the request into POST,
        // but every caller here uses POST or PUT.
        c.setDoOutput(true);
        // The first character of the body picks the content type: a body beginning with a brace
        // goes as JSON, and anything else, such as username=...&password=..., goes as a form.
        c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        // The token goes into the authorization header as it is, with no scheme before it.
        if (token != null) c.setRequestProperty("authorization", token);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // A status other than 200 is returned as its number, for example "403", and the body of
        // that answer is not read.
        if (c.getResponseCode() != 200) return String.valueOf(c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
