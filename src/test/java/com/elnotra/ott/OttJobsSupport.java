package com.elnotra.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.boxstandin.BoxStandIn;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.remotes.OttRemote;
import com.ixtetro.icontrol.remotes.OttRemoteUtils;
import com.ixtetro.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the OTT job tests share: the hosts on loopback (the server stand-in, the box stand-in, the
 * setting icontrol.lan that keeps the box search on loopback), the way to the box's screen as the
 * app goes there, and a person's taps.
 */
final class OttJobsSupport {

    private OttJobsSupport() {
    }

    static void startServer() throws Exception {
        System.setProperty("icontrol.server", "http://127.0.0.1:" + StandInServer.start(0));
    }

    /**
     * A box of its own for each test: no apps, nothing sent to it yet. A search of the test before
     * (the app listens for boxes' answers on port 7770 for 5 s) is let end first, so that this
     * test's search gets the answers.
     */
    static void startBox() throws Exception {
        for (int i = 0; i < 80; i++) {
            try (ServerSocket free = new ServerSocket(7770)) {
                break;
            } catch (IOException stillSearching) {
                Thread.sleep(100);
            }
        }
        System.setProperty("icontrol.lan", BoxStandIn.start("LivingRoomBox", "aa:bb:cc:dd:ee:01"));
    }

    /**
     * Stops the hosts and lets the next test class start as a new install: the app's preferences
     * provider keeps the context of the first application it saw, and with it that run's settings.
     */
    static void stopHosts() {
        BoxStandIn.stop();
        StandInServer.stop();
        ReflectionHelpers.setStaticField(PrefsProvider.class, "instance", null);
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
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(network, "mTypeName", "WIFI");
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Robolectric's own networks carry no type name, which every device's do
        for (NetworkInfo each : connectivity.getAllNetworkInfo()) {
            if (each.getTypeName() == null) {
                ReflectionHelpers.setField(each, "mTypeName", each.getType() == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : "OTHER");
            }
        }
    }

    /**
     * The box's tabs are activities embedded by a LocalActivityManager. Robolectric's ActivityThread
     * has no system context, which Android 15's launch reads only for SDK-sandbox activities: that
     * feature flag is turned off so that embedded launches run as on a device without the sandbox.
     */
    static void allowEmbeddedActivities() {
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS"));
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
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

    /** Waits until the box's tab page at index is in sight: the pager slides to it as the screen draws its frames. */
    static void waitForPageInSight(Activity main, int index) throws InterruptedException {
        View screen = main.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor("the tab page in sight", () -> {
            screen.draw(frame);
            return tabPage(main, index).getLeft() == ((View) tabPage(main, index).getParent()).getScrollX();
        });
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

    /** Drags the tile above the grid and lets go there, as a person uninstalls an app. */
    static void dragAboveGrid(DragGridView grid, View tile) {
        float x = tile.getLeft() + tile.getWidth() / 2f;
        float y = tile.getTop() + tile.getHeight() / 2f;
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // the grid takes over the finger from the tile at the first move, and follows it from the next
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, -10));
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, -20));
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, -20));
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

    /** The app's data loaded, the phone on the Wi-Fi. */
    static void prepare(Application app) throws Exception {
        allowEmbeddedActivities();
        IControlApplication.loadNecessaryData();
        VariableManager.setEmptyRemoteConfig(false);
        joinWifi(app);
    }

    /** The first view under root showing the text. */
    static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The box of that address as saved into the displayed scene, or null. */
    static OttRemote savedBox(String address) {
        List<OttRemote> boxes = OttRemoteUtils.getOttRemotesForScene(RemoteStateManager.getInstance().getDisplayScene());
        for (int i = 0; boxes != null && i < boxes.size(); i++) {
            if (address.equals(boxes.get(i).getId())) {
                return boxes.get(i);
            }
        }
        return null;
    }

    /**
     * The box's screen, as a user gets there: the remote screen searches the Wi-Fi, saves the box
     * it finds into the scene, and the box, chosen in the remote list, shows its tabs.
     */
    static BaseRemoteActivity openBoxScreen(Application app) throws Exception {
        prepare(app);

        Robolectric.buildActivity(BaseRemoteActivity.class, new Intent(app, BaseRemoteActivity.class)).setup();
        Intent search = shadowOf(app).getNextStartedService();
        assertEquals(StbManagerService.class.getName(), search.getComponent().getClassName());
        Robolectric.buildService(StbManagerService.class, search).create();
        String address = System.getProperty("icontrol.lan");
        waitFor("the box saved", () -> savedBox(address) != null);
        assertEquals(BoxStandIn.name(), savedBox(address).getName());

        BaseRemoteActivity main = Robolectric.buildActivity(BaseRemoteActivity.class, new Intent(app, BaseRemoteActivity.class)).setup().get();
        ListView remotes = main.findViewById(R.id.listview_scene_remotes);
        for (int i = 0; i < remotes.getAdapter().getCount(); i++) {
            if (remotes.getAdapter().getItem(i) instanceof OttRemote && address.equals(((OttRemote) remotes.getAdapter().getItem(i)).getId())) {
                remotes.performItemClick(remotes.getAdapter().getView(i, null, remotes), i, i);
            }
        }
        return showsTheBox(main);
    }

    /** Waits for the box's tabs on the remote screen. */
    static BaseRemoteActivity showsTheBox(BaseRemoteActivity main) throws InterruptedException {
        waitFor("the box's tabs", () -> tabView(main, 0, R.id.stb_ok) != null);
        // Robolectric's Activity.getParent answers only what a test sets: the tab activities' parent
        // is the screen that embeds them, as on a device
        ViewGroup pager = main.findViewById(R.id.viewpage);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup content = pager.getChildAt(i).findViewById(android.R.id.content);
            shadowOf((Activity) content.getChildAt(0).getContext()).setParent(main);
        }
        return main;
    }
}
