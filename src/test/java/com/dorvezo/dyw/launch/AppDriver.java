package com.dorvezo.dyw.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.activity.GuideActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Drives the app under Robolectric as a person would: starts the stub server and GuideActivity, follows the
 * activities that are started and finished (results and external picks included), and runs the start's
 * commands. Used by the start (LaunchApp) and by the tests.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private ShadowActivity.IntentForResult pendingPick;
    private Activity pendingPickFrom;
    private int shots;

    /** The app's one server setting (R.string.api_base_url), where the stub server runs. */
    public static String baseUrl() {
        return RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
    }

    /** The stub server at the setting's port (started once per JVM). */
    public static StubServer stub() throws java.io.IOException {
        return StubServer.start(Uri.parse(baseUrl()).getPort());
    }

    public static AppDriver launch() throws Exception {
        stub();
        // Robolectric's clock starts in 1970: date pickers and "now" show today, as on a device.
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // FileProvider keeps the first test's files folder in a static cache; each test has its own.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        AppDriver d = new AppDriver();
        d.push(Robolectric.buildActivity(GuideActivity.class, new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)), -1);
        d.settle();
        return d;
    }

    /** Starts the app and logs in as that store from the login screen; ends on the main screen. */
    public static AppDriver loggedIn(String phone, String password) throws Exception {
        AppDriver d = launch();
        d.idle(3200);
        d.type("et_tel", phone).type("et_password", password).click("tv_login");
        return d;
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void push(ActivityController<? extends Activity> c, int requestCode) {
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        stack.add(c);
        requestCodes.add(requestCode);
        c.setup();
    }

    /** Runs the main looper for about ms (clock advanced with it), following started and finished activities. */
    public void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            follow();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Idles a moment, then on until no loading dialog shows (for at most 10 s). */
    public void settle() throws InterruptedException {
        idle(300);
        long end = System.currentTimeMillis() + 10000;
        while (loading() && System.currentTimeMillis() < end) idle(50);
        idle(100);
    }

    private boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return true;
        return false;
    }

    private void follow() {
        if (stack.isEmpty()) return;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            Intent intent = next.intent;
            Class<? extends Activity> cls = activityClass(intent);
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                allow(top(), next.requestCode, intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
                continue;
            }
            if (cls == null) {
                System.out.println("external request: " + intent);
                pendingPick = next;
                pendingPickFrom = top();
                continue;
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) pop(false);
            } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && indexOf(cls) >= 0) {
                while (stack.size() > indexOf(cls) + 1) pop(false);
                stack.get(stack.size() - 1).newIntent(copy(intent)).resume();
                continue;
            }
            System.out.println("-> " + cls.getSimpleName());
            push(Robolectric.buildActivity(cls, copy(intent)), next.requestCode);
        }
        while (!stack.isEmpty() && top().isFinishing()) pop(true);
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).pause().stop().destroy();
                requestCodes.remove(i);
            }
        }
    }

    /** The person allows what the system permission dialog asks. */
    private static void allow(Activity a, int requestCode, String[] permissions) {
        System.out.println("permissions allowed: " + java.util.Arrays.toString(permissions));
        // as the system's answer does, end the request, else the next one is answered at once, empty
        try {
            java.lang.reflect.Field pending = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
            pending.setAccessible(true);
            pending.setBoolean(a, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        int[] granted = new int[permissions.length];
        a.onRequestPermissionsResult(requestCode, permissions, granted);
    }

    private int indexOf(Class<?> cls) {
        for (int i = 0; i < stack.size(); i++) if (stack.get(i).get().getClass() == cls) return i;
        return -1;
    }

    private void pop(boolean resumeBelow) {
        ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
        int requestCode = requestCodes.remove(requestCodes.size() - 1);
        Activity a = c.get();
        c.pause().stop().destroy();
        System.out.println("<- " + a.getClass().getSimpleName() + " finished");
        if (resumeBelow && !stack.isEmpty()) {
            Activity below = top();
            if (requestCode >= 0) {
                ShadowActivity sa = shadowOf(a);
                callResult(below, requestCode, sa.getResultCode(), copy(sa.getResultIntent()));
            }
            stack.get(stack.size() - 1).resume();
        }
    }

    private static void callResult(Activity to, int requestCode, int resultCode, Intent data) {
        try {
            java.lang.reflect.Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(to, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An intent as the receiving activity gets it on a device: parcelled, so its extras are copies. */
    private static Intent copy(Intent intent) {
        if (intent == null) return null;
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        if (intent.getComponent() == null) return null;
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The dialog on top, if one shows (loading dialogs aside). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && !(d instanceof ProgressDialog)) return d;
        }
        return null;
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** A visible view by id name or by its text ("name#2": the second such), in the top dialog when one shows. */
    public View find(String idOrText) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(idOrText);
        if (m.matches()) {
            List<View> all = new ArrayList<>();
            findAll(root(), m.group(1), all);
            int n = Integer.parseInt(m.group(2));
            if (n < 1 || n > all.size()) throw new AssertionError("no view '" + idOrText + "'\n" + texts());
            return all.get(n - 1);
        }
        View v = find(root(), idOrText);
        if (v == null && dialog() != null) v = find(top().getWindow().getDecorView(), idOrText);
        if (v == null) throw new AssertionError("no view '" + idOrText + "' on " + top().getClass().getSimpleName() + "\n" + texts());
        return v;
    }

    /** Hidden, or a page of a ViewPager that is not the one on screen. */
    private static boolean hidden(View v) {
        if (v.getVisibility() != View.VISIBLE) return true;
        if (v.getParent() instanceof ViewPager) {
            ViewPager p = (ViewPager) v.getParent();
            // by the current item: a smooth page scroll never runs here (views are not drawn)
            return v.getWidth() > 0 && v.getLeft() != p.getCurrentItem() * (p.getWidth() + p.getPageMargin());
        }
        return false;
    }

    private View find(View v, String key) {
        if (hidden(v)) return null;
        if (v.getId() > 0 ? key.equals(name(v)) : v instanceof EditText && key.equals(v.getClass().getSimpleName())) return v;
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void findAll(View v, String key, List<View> into) {
        if (hidden(v)) return;
        if (v.getId() > 0 && key.equals(name(v)) || v instanceof TextView && key.contentEquals(((TextView) v).getText())) into.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findAll(((ViewGroup) v).getChildAt(i), key, into);
    }

    private String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public AppDriver type(String id, String text) throws InterruptedException {
        ((TextView) find(id)).setText(text);
        settle();
        return this;
    }

    public AppDriver click(String idOrText) throws InterruptedException {
        View v = find(idOrText);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
        return this;
    }

    /** Clicks row n of a RecyclerView, ListView or GridView, or page n of a carousel. */
    public AppDriver item(String listId, int n) throws InterruptedException {
        View list = find(listId);
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(n);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) throw new AssertionError("no row " + n + " in " + listId);
            h.itemView.performClick();
        } else if (!(list instanceof AdapterView)) {
            // a carousel (a ViewPager, or a Banner holding one first): its page n
            ViewPager vp = (ViewPager) (list instanceof ViewPager ? list : ((ViewGroup) list).getChildAt(0));
            vp.setCurrentItem(n, false);
            for (int i = 0; i < vp.getChildCount(); i++) if (!hidden(vp.getChildAt(i))) vp.getChildAt(i).performClick();
        } else {
            AdapterView<?> av = (AdapterView<?>) list;
            av.performItemClick(av.getAdapter().getView(n, null, av), n, av.getAdapter().getItemId(n));
        }
        settle();
        return this;
    }

    /** Selects tab n of a TabLayout or page n of a ViewPager (or the n-th child of a tab bar, or row n of a picker wheel found by its numberpicker_input). */
    public AppDriver tab(String id, int n) throws InterruptedException {
        View v = find(id);
        if (v instanceof TabLayout) ((TabLayout) v).getTabAt(n).select();
        else if (v instanceof ViewPager) ((ViewPager) v).setCurrentItem(n);
        else if (v.getParent() instanceof NumberPicker) ((NumberPicker) v.getParent()).setValue(n);
        else ((ViewGroup) v).getChildAt(n).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS); // a pager's page change scrolls for up to 600 ms
        settle();
        return this;
    }

    public AppDriver back() throws InterruptedException {
        Dialog d = dialog();
        if (d != null) d.dismiss();
        else {
            top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
        settle();
        return this;
    }

    /** Answers the pending pick or capture (album, camera, file chooser) with this file. */
    public AppDriver pick(File file) throws Exception {
        return pick(file, null);
    }

    /** As pick; a camera that was given EXTRA_OUTPUT answers with cameraData (an empty intent on some devices). */
    public AppDriver pick(File file, Intent cameraData) throws Exception {
        if (pendingPick == null) throw new AssertionError("no pick is pending");
        Intent request = pendingPick.intent;
        Intent data = new Intent();
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out != null) {
            try (OutputStream o = top().getContentResolver().openOutputStream(out)) {
                Files.copy(file.toPath(), o);
            }
        } else {
            data.setData(Uri.fromFile(file));
        }
        Activity from = pendingPickFrom;
        int code = pendingPick.requestCode;
        pendingPick = null;
        // a camera that was given EXTRA_OUTPUT answers with no data, as on a device
        callResult(from, code, Activity.RESULT_OK, out != null ? cameraData : data);
        settle();
        return this;
    }

    /** The person backs out of the pending pick or capture: it answers cancelled, with no data. */
    public AppDriver cancel() throws InterruptedException {
        if (pendingPick == null) throw new AssertionError("no pick is pending");
        int code = pendingPick.requestCode;
        pendingPick = null;
        callResult(pendingPickFrom, code, Activity.RESULT_CANCELED, null);
        settle();
        return this;
    }

    public AppDriver broadcast(Intent intent) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        settle();
        return this;
    }

    public AppDriver start(String className) throws Exception {
        Activity a = top();
        a.startActivity(new Intent(a, Class.forName(className)));
        settle();
        return this;
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Visible texts with their id names, of the top activity and any open dialog, and the latest toast. */
    public String texts() {
        StringBuilder sb = new StringBuilder("[" + top().getClass().getSimpleName() + "]");
        collect(top().getWindow().getDecorView(), sb);
        Dialog d = dialog();
        if (d != null) {
            sb.append("\n  dialog:");
            collect(d.getWindow().getDecorView(), sb);
        }
        if (toast() != null) sb.append("\n  toast: ").append(toast());
        return sb.toString();
    }

    private void collect(View v, StringBuilder sb) {
        if (hidden(v)) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s == null && v instanceof EditText) s = ""; // an empty field without id or hint is typed into by its class name
            if (s != null && (s.length() > 0 || v instanceof EditText)) {
                sb.append("\n  [").append(v.getId() > 0 ? name(v) : v.getClass().getSimpleName()).append("] ").append(s);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    public File shot() throws Exception {
        View decor = top().getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File f = new File("target/launch/screen-" + (shots++) + ".png");
        f.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }

    public void quit() {
        while (!stack.isEmpty()) pop(false);
    }
}
