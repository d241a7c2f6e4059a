/*
 * Robolectric tests for two activities opened directly by class name through AppDriver.start. One
 * checks a test screen's title and two buttons. The other lists a logged-in store's collected
 * shops and removes two of them.
 */
package com.dorvezo.dyw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens nothing in the app opens, started by name as the start's `start` command does. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void testScreenShowsItsTitleAndButtons() throws Exception {
        AppDriver app = AppDriver.launch();
        app.start("com.dorvezo.dyw.ui.activity.TestActivity");
        app.find("测试");
        app.find("测试一");
        app.find("测试二");
    }

    @Test
    public void collectedShopsListAndRemoval() throws Exception {
        AppDriver app = AppDriver.loggedIn("13800000001", "123456");
        app.start("com.dorvezo.dyw.ui.activity.MineCollectActivity");
        app.find("我的收藏");
        app.find("养生堂（望京店）");
        RecyclerView list = (RecyclerView) app.find("rv_collectlist");
        // The row count before deleting, compared with the count once both replies are in.
        int rows = list.getAdapter().getItemCount();
        // both rows' delete tapped before the first reply comes back
        for (int i = 0, n = list.getChildCount(); i < n; i++) {
            // Only rows laid out as list children are visited, and a row without a delete button
            // is skipped.
            View delete = list.getChildAt(i).findViewById(R.id.btnDelete);
            if (delete != null) delete.performClick();
        }
        // settle lets both pending removal replies arrive. The count must then fall by exactly
        // two, so neither removal may be lost or applied twice.
        app.settle();
        assertEquals("取消收藏成功", app.toast());
        assertEquals(rows - 2, list.getAdapter().getItemCount());
        assertTrue(app.texts(), !app.texts().contains("养生堂（望京店）") && !app.texts().contains("足疗馆（三里屯店）"));
    }
}
