package com.elnotra.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.boxstandin.BoxStandIn;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.remotes.OttRemote;
import com.ixtetro.icontrol.remotes.OttRemoteUtils;
import com.ixtetro.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Job 35: an OTT box on the LAN (the box stand-in on loopback; icontrol.lan keeps the search on
 * loopback) is found, shown as the OTT remote, and driven: keys, mouse, its apps listed, opened
 * and uninstalled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class OttBoxJobsTest {

    @BeforeClass
    public static void startHosts() throws Exception {
        System.setProperty("icontrol.server", "http://127.0.0.1:" + StandInServer.start(0));
        System.setProperty("icontrol.lan", "127.0.0.1");
        BoxStandIn.start("LivingRoomBox", "aa:bb:cc:dd:ee:01");
    }

    @AfterClass
    public static void stopHosts() {
        BoxStandIn.stop();
        StandInServer.stop();
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The phone is on a Wi-Fi network (its address: this machine). */
    static void joinWifi(Context context) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        wifi.setWifiEnabled(true);
    }

    /**
     * The box's tabs are activities embedded by a LocalActivityManager. Robolectric's ActivityThread
     * has no system context, which Android 15's launch reads only for SDK-sandbox activities: that
     * feature flag is turned off so that embedded launches run as on a device without the sandbox.
     */
    static void allowEmbeddedActivities() {
        com.android.sdksandbox.flags.FakeFeatureFlagsImpl flags = new com.android.sdksandbox.flags.FakeFeatureFlagsImpl(
                org.robolectric.util.ReflectionHelpers.getStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS"));
        flags.setFlag(com.android.sdksandbox.flags.Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS", flags);
    }

    /** The box's tab page at index (0 keys/mouse, 1 videos, 2 apps, 3 store): the window of an activity of its own. */
    static View tabPage(Activity main, int index) {
        ViewGroup pager = main.findViewById(R.id.viewpage);
        return pager == null || pager.getChildCount() <= index ? null : pager.getChildAt(index);
    }

    static View tabView(Activity main, int index, int id) {
        View page = tabPage(main, index);
        return page == null ? null : page.findViewById(id);
    }

    /** A tap as a person makes it: not within half a second of the one before (the app drops such double taps). */
    static void tap(View view) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(600);
        assertTrue(view.performClick());
    }

    static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** The app tile of the apps page whose label is the given one. */
    static View appTile(DragGridView grid, String label) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.textView1);
            if (title != null && label.contentEquals(title.getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theBoxIsFoundThenKeysMouseAndItsAppsReachIt() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        allowEmbeddedActivities();
        IControlApplication.loadNecessaryData();
        VariableManager.setEmptyRemoteConfig(false);
        joinWifi(app);
        BoxStandIn.install("com.example.player", "Player", false);
        BoxStandIn.install("com.example.games", "Games", false);
        BoxStandIn.install("com.example.settings", "Settings", true);

        // the remote screen starts the box search, which saves the box it finds into the scene
        Robolectric.buildActivity(BaseRemoteActivity.class, new Intent(app, BaseRemoteActivity.class)).setup();
        Intent search = shadowOf(app).getNextStartedService();
        assertEquals(StbManagerService.class.getName(), search.getComponent().getClassName());
        Robolectric.buildService(StbManagerService.class, search).create();
        waitFor("the box saved", () -> OttRemoteUtils.getOttRemotesForScene(RemoteStateManager.getInstance().getDisplayScene()) != null);
        List<OttRemote> boxes = OttRemoteUtils.getOttRemotesForScene(RemoteStateManager.getInstance().getDisplayScene());
        assertEquals("127.0.0.1", boxes.get(0).getId());
        assertEquals("LivingRoomBox", boxes.get(0).getName());

        // back on the remote screen the box heads the remote list; choosing it shows the box's tabs
        BaseRemoteActivity main = Robolectric.buildActivity(BaseRemoteActivity.class, new Intent(app, BaseRemoteActivity.class)).setup().get();
        ListView remotes = main.findViewById(R.id.listview_scene_remotes);
        remotes.performItemClick(remotes.getAdapter().getView(0, null, remotes), 0, 0);
        waitFor("the box's tabs", () -> tabView(main, 0, R.id.stb_ok) != null);
        com.ixtetro.icontrol.ScreenDump.save(main, "ott-1-keys");

        // keys: up and OK on the pad
        tabView(main, 0, R.id.stb_shang).performClick();
        tabView(main, 0, R.id.stb_ok).performClick();
        waitFor("the keys on the box", () -> BoxStandIn.commands().containsAll(Arrays.asList("key:19", "key:66")));

        // the header menu switches the page to the mouse
        tap(main.findViewById(R.id.rlayout_right_btn));
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.listview_contoller_menu_opts);
        tap(items.getAdapter().getView(1, null, items));
        waitFor("the mouse page", () -> tabView(main, 0, R.id.checkBox1) != null);
        com.ixtetro.icontrol.ScreenDump.save(main, "ott-2-mouse");
        View pad = tabView(main, 0, R.id.layout);
        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        float[] x = {100};
        waitFor("a mouse move on the box", () -> {
            x[0] += 12;
            pad.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x[0], 100));
            return BoxStandIn.commands().contains("move:12,0");
        });
        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x[0], 100));
        pad.performClick();
        tabView(main, 0, R.id.home).performClick();
        waitFor("the tap and home on the box", () -> BoxStandIn.commands().containsAll(Arrays.asList("key:23", "key:3")));

        // the apps page lists the box's apps; a tap opens one, dragging one above the grid uninstalls it
        DragGridView grid = (DragGridView) tabView(main, 2, R.id.gridView1);
        waitFor("the box's apps", () -> appTile(grid, "Player") != null && appTile(grid, "Games") != null);
        com.ixtetro.icontrol.ScreenDump.save(main, "ott-3-apps");
        tap(appTile(grid, "Player").findViewById(R.id.layout));
        waitFor("the app opened", () -> "com.example.player".equals(BoxStandIn.runningApp()));

        View games = appTile(grid, "Games");
        float gx = games.getLeft() + games.getWidth() / 2f;
        float gy = games.getTop() + games.getHeight() / 2f;
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, gx, gy));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, gx, -20));
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, gx, -20));
        waitFor("the app uninstalled", () -> !BoxStandIn.installedPackages().contains("com.example.games"));
        assertTrue(BoxStandIn.commands().contains("uninstall:com.example.games"));
        assertEquals(null, appTile(grid, "Games"));
    }
}
