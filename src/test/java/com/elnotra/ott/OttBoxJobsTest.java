package com.elnotra.ott;

import static com.elnotra.ott.OttJobsSupport.appTile;
import static com.elnotra.ott.OttJobsSupport.dragAboveGrid;
import static com.elnotra.ott.OttJobsSupport.openBoxScreen;
import static com.elnotra.ott.OttJobsSupport.tabView;
import static com.elnotra.ott.OttJobsSupport.tap;
import static com.elnotra.ott.OttJobsSupport.textView;
import static com.elnotra.ott.OttJobsSupport.touch;
import static com.elnotra.ott.OttJobsSupport.waitFor;
import static com.elnotra.ott.OttJobsSupport.waitForPageInSight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.boxstandin.BoxStandIn;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.Finger;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.icontrol.ScreenDump;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Job 35: an OTT box on the LAN (the box stand-in on loopback) is found, shown as the OTT remote,
 * and driven: keys, mouse, its apps listed, opened and uninstalled.
 */
// A Chinese phone (the box search runs only there). The OTT tests share a sandbox of their own (the
// package named is one no class is in), so the app's singletons they leave don't reach other classes.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", instrumentedPackages = "com.elnotra.ott.jobs")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OttBoxJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        OttJobsSupport.startServer();
    }

    @Before
    public void startBox() throws Exception {
        OttJobsSupport.startBox();
    }

    @AfterClass
    public static void stopHosts() {
        OttJobsSupport.stopHosts();
    }

    @Test
    public void theBoxIsFoundThenKeysMouseAndItsAppsReachIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BoxStandIn.install("com.example.player", "Player", false);
        BoxStandIn.install("com.example.games", "Games", false);
        BoxStandIn.install("com.example.settings", "Settings", true);
        BaseRemoteActivity main = openBoxScreen(app);
        ScreenDump.save(main, "ott-1-keys");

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
        ScreenDump.save(main, "ott-2-mouse");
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
        tap(main.findViewById(R.id.app_manage));
        DragGridView grid = (DragGridView) tabView(main, 2, R.id.gridView1);
        waitFor("the box's apps", () -> appTile(grid, "Player") != null && appTile(grid, "Games") != null);
        ScreenDump.save(main, "ott-3-apps");
        tap(appTile(grid, "Player").findViewById(R.id.layout));
        waitFor("the app opened", () -> "com.example.player".equals(BoxStandIn.runningApp()));

        dragAboveGrid(grid, appTile(grid, "Games"));
        waitFor("the app uninstalled", () -> !BoxStandIn.installedPackages().contains("com.example.games"));
        assertTrue(BoxStandIn.commands().contains("uninstall:com.example.games"));
        assertEquals(null, appTile(grid, "Games"));
    }

    /** A finger on Vol+, Vol- and Back, in the column right of the pad, sends each one's key to the box. */
    @Test
    public void aFingerOnTheVolumeKeysAndBackSendsTheirKeysToTheBox() throws Exception {
        BaseRemoteActivity main = openBoxScreen(RuntimeEnvironment.getApplication());
        // the screen opens on the tab shown last: the Remote tab brings the keys
        Finger.tap(main.findViewById(R.id.remote));
        waitForPageInSight(main, 0);
        ScreenDump.save(main, "ott-volume-back");
        Finger.tap(tabView(main, 0, R.id.stb_yinliangjia));
        Finger.tap(tabView(main, 0, R.id.stb_yinliangjian));
        Finger.tap(tabView(main, 0, R.id.stb_fanhui));
        waitFor("Vol+, Vol- and Back on the box", () -> BoxStandIn.commands().containsAll(Arrays.asList("key:24", "key:25", "key:4")));
    }

    /** A finger on an app's tile of the apps page opens the app on the box. */
    @Test
    public void aFingerOnAnAppTileOpensTheAppOnTheBox() throws Exception {
        BoxStandIn.install("com.example.player", "Player", false);
        BaseRemoteActivity main = openBoxScreen(RuntimeEnvironment.getApplication());
        Finger.tap(main.findViewById(R.id.app_manage));
        DragGridView grid = (DragGridView) tabView(main, 2, R.id.gridView1);
        waitFor("the box's apps", () -> appTile(grid, "Player") != null);
        waitForPageInSight(main, 2);
        ScreenDump.save(main, "ott-apps-tile");

        Finger.tap(appTile(grid, "Player").findViewById(R.id.layout));
        waitFor("the app opened", () -> "com.example.player".equals(BoxStandIn.runningApp()));
    }

    /** Before a category is chosen, the video tab is labelled with the category it shows, the films. */
    @Test
    public void theVideoTabIsLabelledWithTheFilmsBeforeACategoryIsChosen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseRemoteActivity main = openBoxScreen(app);
        TextView videoTab = main.findViewById(R.id.tuzi_video);
        assertEquals(app.getString(R.string.TvShowBroadsideMenu_Movie), videoTab.getText().toString());
        Finger.tap(videoTab);
        assertEquals(app.getString(R.string.TvShowBroadsideMenu_Movie), videoTab.getText().toString());
    }

    /** A box whose helper server is older gets the current one by asking the box to fetch it (adb, to replace it, is not there); it stays usable. */
    @Test
    public void aBoxWithAnOlderHelperIsAskedToFetchTheNewOneAndStaysUsable() throws Exception {
        BoxStandIn.setHelperVersion("1.0.5");
        BaseRemoteActivity main = openBoxScreen(RuntimeEnvironment.getApplication());
        waitFor("the box asked to fetch the helper", () -> BoxStandIn.commands().stream().anyMatch(c -> c.startsWith("install:")));

        tabView(main, 0, R.id.stb_xia).performClick();
        waitFor("the key on the box", () -> BoxStandIn.commands().contains("key:20"));
    }

    /** A system app of the box is not uninstalled: the app says so and the box keeps it. */
    @Test
    public void aSystemAppOfTheBoxIsNotUninstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BoxStandIn.install("com.example.settings", "Settings", true);
        BaseRemoteActivity main = openBoxScreen(app);
        DragGridView grid = (DragGridView) tabView(main, 2, R.id.gridView1);
        waitFor("the box's apps", () -> appTile(grid, "Settings") != null);

        dragAboveGrid(grid, appTile(grid, "Settings"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(app.getString(R.string.err_sys_app), ShadowToast.getTextOfLatestToast());
        assertTrue(BoxStandIn.installedPackages().contains("com.example.settings"));
        for (String command : BoxStandIn.commands()) {
            assertFalse(command, command.startsWith("uninstall:"));
        }
    }

    /**
     * The Wi-Fi page of the add-a-remote screen searches the LAN (broadcast, SSDP and the subnet
     * scan, all on loopback here) and adds the box it finds; chosen, the box shows its tabs.
     */
    @Test
    public void theWifiSearchFindsTheBoxAndAddsItAsARemote() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OttJobsSupport.prepare(app);
        MachineTypeSelectActivity add = Robolectric.buildActivity(MachineTypeSelectActivity.class,
                new Intent(app, MachineTypeSelectActivity.class)).setup().get();
        tap(add.findViewById(R.id.txt_wifi_control));
        tap(add.findViewById(R.id.imgbtn_wifi_device_probe));
        View page = add.getWindow().getDecorView();
        waitFor("the box found", () -> textView(page, "LivingRoomBox") != null);
        ScreenDump.save(add, "ott-0-search");

        View row = (View) textView(page, "LivingRoomBox").getParent();
        tap(row.findViewById(R.id.btn_add));
        assertEquals(BoxStandIn.name(), OttJobsSupport.savedBox(System.getProperty("icontrol.lan")).getName());
        tap(row.findViewById(R.id.btn_add));
        Intent remoteScreen = shadowOf(add).getNextStartedActivity();
        assertEquals(BaseRemoteActivity.class.getName(), remoteScreen.getComponent().getClassName());
        OttJobsSupport.showsTheBox(Robolectric.buildActivity(BaseRemoteActivity.class, remoteScreen).setup().get());
    }

    /** A box whose helper answers the search with no version ("name#") is still found. */
    @Test
    public void aBoxAnsweringTheSearchWithoutAVersionIsFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BoxStandIn.setHelperVersion("");
        OttJobsSupport.prepare(app);
        MachineTypeSelectActivity add = Robolectric.buildActivity(MachineTypeSelectActivity.class,
                new Intent(app, MachineTypeSelectActivity.class)).setup().get();
        tap(add.findViewById(R.id.txt_wifi_control));
        tap(add.findViewById(R.id.imgbtn_wifi_device_probe));
        waitFor("the box found", () -> textView(add.getWindow().getDecorView(), "LivingRoomBox") != null);
    }

    /** The SSDP search sends an M-SEARCH a box reads: CRLF lines with MAN, MX, HOST and ST before the blank line. */
    @Test
    public void theSsdpSearchIsAWellFormedMSearch() {
        String request = new SsdpSearchRequest("St: urn:schemas-yunos-com:device:YunOSTV:1\r\n").toString();
        assertTrue(request, request.contains("\r\n\r\n"));
        assertEquals(Arrays.asList("M-SEARCH * HTTP/1.1", "Man:\"ssdp:discover\"", "Mx:3", "Host:239.255.255.250:1900",
                "St: urn:schemas-yunos-com:device:YunOSTV:1"), Arrays.asList(request.substring(0, request.indexOf("\r\n\r\n")).split("\r\n")));
    }

    /** The same box found twice (by two searches, under two names) is one box in a set and one key of a map. */
    @Test
    public void theSameBoxFoundTwiceIsOneBoxInASetAndAMap() {
        OttClient found = new OttClient("192.168.1.20", "LivingRoomBox");
        OttClient foundAgain = new OttClient("192.168.1.20", "我的设备");
        assertEquals(1, new HashSet<>(Arrays.asList(found, foundAgain)).size());
        HashMap<OttClient, String> names = new HashMap<>();
        names.put(found, "LivingRoomBox");
        assertEquals("LivingRoomBox", names.get(foundAgain));
    }
}
