package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.socket.SleepTaskResult;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.elnotra.view.ScrollerNumberPicker;
import com.elnotra.widget.PickerView;
import com.ericaapps.remote.controlbj.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixtetro.device.model.RemoteBindInfo;
import com.ixtetro.device.model.UserInfo;
import com.ixtetro.icontrol.entity.Gender;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.TemperatureMode;
import com.ixtetro.icontrol.net.UserService;
import com.ixtetro.icontrol.util.IrStateConverter;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.net.plug.PlugApiClient;
import com.ixtetro.plugstandin.PlugStandIn;
import com.ixtetro.server.StandInServer;
import com.ixtetro.server.StandInServerRule;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * Jobs 30-34: the Wi-Fi smart plug, reached from the app's screens, with the plug stand-in
 * (PlugStandIn on loopback: the search, CoAP and an MQTT broker) for the device and the server
 * stand-in for the plug account service.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiPlugJobsTest {

    static final String TOKEN = "0123456789abcdef";
    static final String MAC = "02:00:00:00:00:01";

    PlugStandIn plug;
    User user;

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        // as in a fresh process, no plug search of an earlier test still holds the search's port
        // (a search of a plug that is off takes up to ten seconds), and no MQTT link is kept: an
        // earlier test's link could still hold an unanswered request whose timeout (a main looper
        // post) the test runner dropped, so that the link sent nothing more
        waitForSearchPortFree();
        // A new empty map in the static instances field, so no MQTT link made by an earlier test
        // is found by this one.
        ReflectionHelpers.setStaticField(PlugMqttCommunicator.class, "instances", new HashMap<Object, Object>());
        plug = PlugStandIn.start(TOKEN, MAC, "Acme plug");
        // what the app keeps of the plug shown lives across tests of this class
        WifiPlugOperator.currentPlug = null;
        // Timers and sleep tasks are static lists on WifiPlugOperator, so entries from an earlier
        // test would otherwise show on this test's screens.
        WifiPlugOperator.timerTasks.clear();
        WifiPlugOperator.sleepTaskList.clear();
        // Only pickFoundPlug sets test mode, and leaveThePlugPage clears it again; it is cleared
        // here as well so a test that failed before its cleanup leaves nothing behind.
        IControlApplication.testMode = false;
        wifiConnected();
        IControlApplication.loadNecessaryData();
    }

    @After
    public void leaveThePlugPage() {
        // the app's singletons outlive the test: later tests start on the main screen without plugs
        RemoteMenuFragment.setWifiPlugShowing(false);
        // A test that ran the setup flow leaves test mode on; cleared so the next test's Wi-Fi
        // page starts without the plug entries.
        IControlApplication.testMode = false;
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Waits until the local port that the app's plug search binds (PlugWifiConfigurator) stays free
     * (a search binds it again at once for each of its tries).
     */
    static void waitForSearchPortFree() throws InterruptedException {
        // free counts binds in a row that succeeded; a busy port resets it to zero, so the loop
        // ends after three free checks in a row (about 150 ms of quiet) or after 300 tries,
        // roughly 15 s.
        int free = 0;
        for (int i = 0; i < 300 && free < 3; i++) {
            try {
                // Binding and closing at once leaves the port free again for the app's search; a
                // SocketException means some socket still holds it.
                new DatagramSocket(43222).close();
                free++;
            } catch (SocketException busy) {
                free = 0;
            }
            Thread.sleep(50);
        }
        // Fails the test here, before any plug is started, rather than letting the app's search
        // fail later.
        assertEquals("an earlier plug search still holds its port", 3, free);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The phone is on a Wi-Fi network (the plug's LAN). */
    static void wifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi entry; NetworkInfo.getTypeName reads mTypeName, so the name is set by
        // hand to "WIFI".
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // The shadow's earlier networks are cleared first, so the Wi-Fi entry is the active one.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // Every entry the shadow still reports gets a type name: "WIFI" for the Wi-Fi type,
        // "MOBILE" for any other.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    static Intent nextStarted() throws InterruptedException {
        return AppStartTest.nextStartedActivity(RuntimeEnvironment.getApplication());
    }

    /** Lets the main looper's clock run with the real one until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked after the looper idles, so even a condition that already
            // holds costs one round.
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** A user registered with the account service and logged in, as the plug login keeps them. */
    static User logIn() throws InterruptedException {
        String email = UUID.randomUUID().toString().substring(0, 8) + "@test.example";
        final User[] answer = new User[1];
        // Two counts: one from the register callback after it has started the login, one from the
        // login callback; waitFor returns only when both have run, in whichever order.
        final CountDownLatch done = new CountDownLatch(2);
        UserService.getInstance(context()).register(email, "nick", "pw", new Date(0), Gender.Male,
                (code, registered) -> {
                    UserService.getInstance(context()).login(email, "pw", (c, u) -> {
                        answer[0] = u;
                        done.countDown();
                    });
                    done.countDown();
                });
        waitFor("the login", () -> done.getCount() == 0);
        // The login callback's user is the only result kept; a null one ends the test here.
        assertNotNull("login failed", answer[0]);
        // pickFoundPlug switches auto login off again, and setupRefusesAWrongPassword checks it
        // stays off after a failed login.
        VariableManager.getInstance().setUserAutoLogin(true);
        VariableManager.getInstance().setUserInfo(answer[0]);
        return answer[0];
    }

    /** The plug as the setup leaves it saved: bound to the account (group 1), showing the plug page. */
    WifiPlug savedPlug() {
        WifiPlug saved = new WifiPlug();
        saved.setToken(TOKEN);
        saved.setMac(MAC);
        saved.setName("success");
        // Group 1 is the group boundOnServer binds with and the one the setup test expects; the
        // account that joins by QR code gets group 2.
        saved.setGroup(1);
        WifiPlugOperator.getInstance(context()).addPlug(saved);
        // The main screen opens on the plug page while this flag is set; leaveThePlugPage clears
        // it.
        RemoteMenuFragment.setWifiPlugShowing(true);
        return saved;
    }

    /** The saved plug bound to the air conditioner (1201), which is in the first scene. */
    void savedPlugWithTheAirConditioner() {
        RemoteStateManager states = RemoteStateManager.getInstance();
        // The air conditioner must be in a scene before the plug page is opened, for the remote
        // lists to offer it.
        states.addRemoteToScene(DatabaseManager.getInstance().getRemoteWithKeys("1201"), states.getScenes().get(0));
        WifiPlug saved = savedPlug();
        // The plug is stored a second time with the remote id set, so the stored copy carries the
        // binding.
        saved.setRemote_id("1201");
        WifiPlugOperator.getInstance(context()).addPlug(saved);
    }

    /** The plug bound to the user's account on the plug service, as the setup's last step binds it. */
    static void boundOnServer(User owner) throws InterruptedException {
        final Integer[] code = new Integer[1];
        // Binds as the owner with group 1; the callback only records the code, and waitFor polls
        // until it arrives.
        new PlugApiClient().auth(TOKEN, owner.getNickName(), owner.getToken(), 1, c -> code[0] = c);
        waitFor("the plug service", () -> code[0] != null);
        assertEquals(10000, code[0].intValue());
    }

    /** The plugs the plug service holds for the user: device token -> bound remote id ("" for none). */
    static Map<String, String> authedDevices(User owner) throws InterruptedException {
        final Map<String, String> devices = new HashMap<String, String>();
        final boolean[] done = new boolean[1];
        new PlugApiClient().loadAuthenedDevices(owner.getToken(), (c, list) -> {
            for (RemoteBindInfo bind : list) {
                // A null remote id becomes "", so a value in the map is never null and a missing
                // key means the service holds no such plug for this account.
                devices.put(bind.getDevice_token(), bind.getRemote_id() == null ? "" : bind.getRemote_id());
            }
            done[0] = true;
        });
        waitFor("the plug service", () -> done[0]);
        return devices;
    }

    static BaseRemoteActivity openMain() {
        Intent intent = new Intent(context(), BaseRemoteActivity.class);
        // Opens BaseRemoteActivity with the category extra set to 2; setup() runs create, start
        // and resume.
        intent.putExtra("intent_param_use_remote_category", 2);
        return Robolectric.buildActivity(BaseRemoteActivity.class, intent).setup().get();
    }

    /** The list's first row, as the next frame draws it. */
    static View card(ListView list) {
        // Measuring and laying out at an exact 1080 by 1920 makes the ListView build and place its
        // rows now, without waiting for a frame; with no rows it returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount() > 0 ? list.getChildAt(0) : null;
    }

    /**
     * Opens the main screen on the plug page and waits until the plug found on the LAN is usable and its card,
     * which opens by itself for the plug in use, has opened on its rows.
     */
    static ListView openPlugPage() throws InterruptedException {
        final ListView list = (ListView) openMain().findViewById(R.id.listview_wifiplug);
        assertNotNull("no plug page", list);
        // card(list) is called anew in each check, so the row is laid out again each round and a
        // redrawn row is seen; the power toggle is enabled only once the plug answers.
        waitFor("the plug to be usable", () -> card(list) != null
                && card(list).findViewById(R.id.togglebtn_wifiplug_power).isEnabled()
                && ((ExpandableLayoutItem) card(list).findViewWithTag(ExpandableLayoutItem.class.getName())).c());
        return list;
    }

    /** Taps the row of the plug's card with a finger, the page laid out again in its window. */
    static void tapCardRow(ListView page, int row) throws InterruptedException {
        // The layout request plus 100 ms of looper time give the rows their place in the window
        // before Finger.scrollTo and Finger.tap use the row.
        page.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The row is looked up inside the first card only, by its view id.
        View view = page.getChildAt(0).findViewById(row);
        Finger.scrollTo(view);
        Finger.tap(view);
    }

    // ---------------------------------------------------------------- job 31: the plug page

    @Test
    public void plugPageSwitchesPowerAndUsbAndRenamesThePlug() throws Exception {
        user = logIn();
        savedPlug();
        ListView list = openPlugPage();
        View card = list.getChildAt(0);
        assertEquals("Acme plug", ((TextView) card.findViewById(R.id.txtview_wifiplug_name)).getText().toString());
        // isShown is false while the error layout or any parent is hidden.
        assertFalse("a good load shows a load error", list.getRootView().findViewById(R.id.rlayout_error_loading).isShown());

        card.findViewById(R.id.togglebtn_wifiplug_power).performClick();
        waitFor("power on", () -> plug.isPortOn(1302));
        card.findViewById(R.id.toggle_usb).performClick();
        waitFor("usb on", () -> plug.isPortOn(1301));
        // Each toggle is disabled while its command is out (see
        // aSwitchThePlugDoesNotAnswerIsUndone), so the rename starts only once both commands are
        // answered.
        waitFor("the toggles back", () -> card.findViewById(R.id.toggle_usb).isEnabled()
                && card.findViewById(R.id.togglebtn_wifiplug_power).isEnabled());

        card.findViewById(R.id.imgview_wifiplug_edit).performClick();
        ((TextView) card.findViewById(R.id.edit_name)).setText("Bedroom");
        card.findViewById(R.id.edit_name_btn_ok).performClick();
        waitFor("the plug renamed", () -> "Bedroom".equals(plug.getName()));
        // Port 1300 stays off: the rename switched no other port.
        assertFalse(plug.isPortOn(1300));
        // the card, drawn again with the new name, still shows both ports on
        waitFor("the new name shown", () -> "Bedroom".equals(((TextView) card(list).findViewById(R.id.txtview_wifiplug_name)).getText().toString()));
        // card(list) fetches the row as the list draws it now; the row held in card may no longer
        // be the one shown.
        assertTrue(((ToggleButton) card(list).findViewById(R.id.togglebtn_wifiplug_power)).isChecked());
        assertTrue(((ToggleButton) card(list).findViewById(R.id.toggle_usb)).isChecked());
    }

    @Test
    public void plugPageShowsTheTemperatureHistoryOfThePlug() throws Exception {
        user = logIn();
        savedPlug();
        long now = System.currentTimeMillis();
        // Readings go on stream 300 in tenths of a degree: 235 is shown as 23.5.
        StandInServer.addPlugReading(TOKEN, 300, 235, new Date(now - 300000));
        StandInServer.addPlugReading(TOKEN, 300, 241, new Date(now - 200000));
        StandInServer.addPlugReading(TOKEN, 300, 228, new Date(now - 100000));
        StandInServer.addPlugReading(TOKEN, 300, 190, new Date(now - 3600000)); // older than the ten minutes shown
        ListView list = openPlugPage();
        View card = card(list);
        ExpandableLayoutItem item = (ExpandableLayoutItem) card.findViewWithTag(ExpandableLayoutItem.class.getName());
        // the plug in use opens by itself; a tap closes it, the next opens it with its history
        waitFor("the row open", item::c);
        // A click at position 0 with id 0 toggles the card; the second click opens it again and
        // loads the history.
        list.performItemClick(card, 0, 0);
        waitFor("the row closed", () -> !item.c());
        list.performItemClick(card, 0, 0);
        LineChartView chart = (LineChartView) card.findViewById(R.id.chart);
        // Three points, not four: the reading an hour old falls outside the span shown.
        waitFor("the history", () -> chart.getLineChartData().getLines().get(0).getValues().size() == 3);
        List<PointValue> points = chart.getLineChartData().getLines().get(0).getValues();
        // Oldest first: point 0 is 23.5 (235, five minutes ago) and point 2 is 22.8 (228, about
        // 100 s ago).
        assertEquals(23.5f, points.get(0).getY(), 0.01f);
        assertEquals(22.8f, points.get(2).getY(), 0.01f);
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(now - 100000);
        // x is minutes since local midnight: a reading at 14:35 gives 14 * 60 + 35 = 875.
        assertEquals(last.get(Calendar.HOUR_OF_DAY) * 60 + last.get(Calendar.MINUTE), (int) points.get(2).getX());
        assertEquals(View.VISIBLE, card.findViewById(R.id.ralyout_chart).getVisibility());
    }

    @Test
    public void plugPageBindsAnAirConditionerRemoteToThePlug() throws Exception {
        user = logIn();
        boundOnServer(user);
        savedPlug();
        RemoteStateManager states = RemoteStateManager.getInstance();
        Remote ac = DatabaseManager.getInstance().getRemoteWithKeys("1201");
        states.addRemoteToScene(ac, states.getScenes().get(0));
        ListView list = openPlugPage();
        // the constant-temperature row asks which air conditioner the plug drives
        card(list).findViewById(R.id.rlayout_temp).performClick();
        // The sheet is the latest dialog; the looper idles so its remote list is filled before it
        // is read.
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ListView remotes = (ListView) sheet.findViewById(R.id.listview_airemote);
        // card(remotes) lays out the sheet's list too; its first row shows the air conditioner
        // added to the scene above.
        assertEquals(ac.getName(), ((TextView) card(remotes).findViewById(R.id.txtview_name_air)).getText().toString());
        // The negativeButton is the one that goes on here: afterwards the temperature screen is
        // started, as the next check shows.
        sheet.findViewById(R.id.negativeButton).performClick();

        Intent next = nextStarted();
        assertEquals(WifiPlugTempActivity.class.getName(), next.getComponent().getClassName());
        // Half a second for the bind request to reach the service before it is read back.
        Thread.sleep(500);
        // Both the plug service and the stored plug now hold remote 1201 for this plug.
        assertEquals("1201", authedDevices(user).get(TOKEN));
        assertEquals("1201", WifiPlugOperator.getInstance(context()).getPlugs().get(0).getRemote_id());
    }

    @Test
    public void anUnreachablePlugIsDeletedFromTheAccount() throws Exception {
        user = logIn();
        boundOnServer(user);
        savedPlug();
        // Unplugged before the main screen opens, so neither the first search nor any request
        // reaches the plug.
        plug.unplug();
        final ListView list = (ListView) openMain().findViewById(R.id.listview_wifiplug);
        // the plug answers neither the search nor a request: it is shown unreachable, to connect again or delete
        waitFor("the plug shown unreachable", () -> card(list) != null
                && card(list).findViewById(R.id.btn_wifiplug_connect).getVisibility() == View.VISIBLE);
        View header = card(list).findViewById(R.id.view_expandable_headerlayout);
        // A down and an up at (1,1), inside the header, form a tap through its touch handling; the
        // sheet that opens asks to delete the plug.
        header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The positive button confirms; the plug leaves the phone's list and the service then
        // lists no plug for the account.
        sheet.findViewById(R.id.positiveButton).performClick();
        waitFor("the plug deleted", () -> WifiPlugOperator.getInstance(context()).getPlugs().isEmpty());
        assertTrue(authedDevices(user).isEmpty());
    }

    // ---------------------------------------------------------------- job 32: timer tasks

    /** On the timer config screen: a daily timer of the power outlet, switching on (or off) at the time. */
    static void setDailyTimer(IxtetroWifiPlugTimerTaskConfigActivity config, boolean on, int hour, int minute) throws InterruptedException {
        // The every-day choice first, so the time set below is a daily one.
        Finger.tap(config.findViewById(R.id.txt_everyday));
        ToggleButton toggle = (ToggleButton) config.findViewById(on ? R.id.togglebtn_poweron_enable : R.id.togglebtn_poweroff_enable);
        // Tapped only when unchecked: a tap on a checked toggle would switch the timer off.
        if (!toggle.isChecked()) {
            Finger.tap(toggle);
        }
        // Scrolled into view first, as the time field may lie below the screen's fold.
        Finger.scrollTo(config.findViewById(on ? R.id.txt_time_on : R.id.txt_time_off));
        Finger.tap(config.findViewById(on ? R.id.txt_time_on : R.id.txt_time_off));
        Dialog picker = ShadowDialog.getLatestDialog();
        // %02d turns 7 into "07", matching the picker's two-digit entries.
        IrJobsSupport.turnTo((PickerView) picker.findViewById(R.id.hourPicker), String.format("%02d", hour));
        IrJobsSupport.turnTo((PickerView) picker.findViewById(R.id.minutePicker), String.format("%02d", minute));
        // The dialog's negativeButton applies the picked time; the saves below expect it.
        Finger.tap(picker.findViewById(R.id.negativeButton));
    }

    static IxtetroWifiPlugTimerTaskConfigActivity openConfig() throws InterruptedException {
        Intent intent = nextStarted();
        // The config screen must be the next activity started; any other start fails here.
        assertEquals(IxtetroWifiPlugTimerTaskConfigActivity.class.getName(), intent.getComponent().getClassName());
        return (IxtetroWifiPlugTimerTaskConfigActivity) AppStartTest.open(IxtetroWifiPlugTimerTaskConfigActivity.class, intent);
    }

    static List<String> shown(ListView list) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no view to reuse builds a new row for every position, so rows not on
            // screen are read too.
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(R.id.txt_wifiplugtask_name)).getText().toString());
        }
        return texts;
    }

    @Test
    public void timerTasksAreAddedChangedAndDeletedOnThePlug() throws Exception {
        user = logIn();
        savedPlug();
        card(openPlugPage()).findViewById(R.id.rlayout_timer).performClick();
        Intent listIntent = nextStarted();
        assertEquals(IxtetroWifiPlugTimerTaskActivity.class.getName(), listIntent.getComponent().getClassName());
        // The controller is kept so the list screen can later be paused, stopped and destroyed.
        ActivityController<IxtetroWifiPlugTimerTaskActivity> listScreen =
                Robolectric.buildActivity(IxtetroWifiPlugTimerTaskActivity.class, listIntent).setup();
        IxtetroWifiPlugTimerTaskActivity timers = listScreen.get();
        // The add-task layout is visible only while the plug has no timers; it also marks the load
        // as done.
        waitFor("the plug's timers loaded (none)", () -> timers.findViewById(R.id.rlayout_add_task).getVisibility() == View.VISIBLE);

        // add: on at 07:30 every day
        timers.findViewById(R.id.img_add_task).performClick();
        IxtetroWifiPlugTimerTaskConfigActivity config = openConfig();
        // The dump's text shows the switch-on time label on the config screen.
        assertTrue(ScreenDump.save(config, "32-timer-config").contains("Switch-on time"));
        setDailyTimer(config, true, 7, 30);
        config.findViewById(R.id.btn_save).performClick();
        waitFor("the timer on the plug", () -> plug.getTimers().size() == 1);
        waitFor("the config screen closed", config::isFinishing);
        JSONObject first = plug.getTimers().getJSONObject(0);
        // A daily timer's at is seconds since midnight: 7 * 3600 + 30 * 60 = 27000 for 07:30.
        assertEquals(7 * 3600 + 30 * 60, first.getIntValue("at"));
        // Action id 1302 is the power port the card's power toggle drives; value 1 switches it on.
        assertEquals(1302, first.getJSONObject("action").getIntValue("id"));
        assertEquals(1, first.getJSONObject("action").getIntValue("value"));

        // add another: off at 22:00 every day (timers are told apart by the second they were made)
        Thread.sleep(1100);
        // With timers listed, new ones are added from the right-hand title button instead.
        timers.findViewById(R.id.rlayout_right_btn).performClick();
        config = openConfig();
        setDailyTimer(config, false, 22, 0);
        config.findViewById(R.id.btn_save).performClick();
        waitFor("both timers on the plug", () -> plug.getTimers().size() == 2);
        ListView list = (ListView) timers.findViewById(R.id.list_task);
        waitFor("both timers listed", () -> list.getAdapter().getCount() == 2);
        // Rows in list order, read as the adapter builds them, both as daily power timers.
        assertEquals(Arrays.asList("电源  开 07:30  每天", "电源  关 22:00  每天"), shown(list));

        // change the first to 08:15
        list.getAdapter().getView(0, null, list).performClick();
        config = openConfig();
        setDailyTimer(config, true, 8, 15);
        config.findViewById(R.id.btn_save).performClick();
        // 08:15 is 8 * 3600 + 15 * 60 = 29700; the count staying at two means the timer was
        // replaced, not added.
        waitFor("the timer changed on the plug", () -> plug.getTimers().toJSONString().contains("\"at\":" + (8 * 3600 + 15 * 60)));
        assertEquals(2, plug.getTimers().size());

        // delete the second
        waitFor("the change listed", () -> shown(list).contains("电源  开 08:15  每天"));
        // The 22:00 row is found by its text, as the change can reorder the list.
        int second = shown(list).indexOf("电源  关 22:00  每天");
        list.getAdapter().getView(second, null, list).performClick();
        config = openConfig();
        // On the config screen of an existing timer, the right-hand button deletes it.
        config.findViewById(R.id.rlayout_right_btn).performClick();
        waitFor("the timer deleted on the plug", () -> plug.getTimers().size() == 1);
        // The one left is the changed timer at 29700.
        assertEquals(8 * 3600 + 15 * 60, plug.getTimers().getJSONObject(0).getIntValue("at"));
        config.finish();
        listScreen.pause().stop().destroy(); // back to the plug page, and in again
        WifiPlugOperator.timerTasks.clear(); // none kept in memory (as after a restart): the list screen loads the plug's
        // The same intent opens the list screen again, which now has to read the plug's timers.
        IxtetroWifiPlugTimerTaskActivity again = AppStartTest.open(IxtetroWifiPlugTimerTaskActivity.class, listIntent);
        ListView listAgain = (ListView) again.findViewById(R.id.list_task);
        waitFor("the timers listed again", () -> listAgain.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("电源  开 08:15  每天"), shown(listAgain));
    }

    /** Drags the wheel with a finger, slowly and a whole row at a time (five at most), until it shows the value. */
    static void dragTo(ScrollerNumberPicker wheel, int value) throws InterruptedException {
        // The wheel is taken to show seven rows; a row under 16 px is too small to drag one row at
        // a time.
        int row = wheel.getHeight() / 7;
        assertTrue("the wheel is shown with rows a finger can drag, " + wheel.getHeight() + " px high", wheel.isShown() && row >= 16);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        // Horizontal middle of the wheel in window coordinates, which the root view's dispatch
        // uses.
        float x = at[0] + wheel.getWidth() / 2f;
        for (int i = 0; i < 30 && wheel.getSelectedIndex() != value; i++) {
            // The distance, clamped to five rows each way: from index 3 to 10 the first drag moves
            // 5 rows and the next 2.
            int rows = Math.max(-5, Math.min(5, value - wheel.getSelectedIndex()));
            // A forward drag starts half a row above the bottom and moves up, a backward one half
            // a row below the top and moves down, so the finger stays on the wheel.
            float from = at[1] + (rows > 0 ? wheel.getHeight() - row / 2f : row / 2f);
            long t = SystemClock.uptimeMillis();
            wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            // One move per row, 60 ms apart, each a whole row further on from the start point.
            for (int step = 1; step <= Math.abs(rows); step++) {
                Thread.sleep(60);
                wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_MOVE, x, from - Integer.signum(rows) * step * row, 0));
            }
            // The finger is held still before lifting, so the release ends a slow drag rather than
            // a quick one.
            Thread.sleep(250);
            wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP, x, from - rows * row, 0));
            Thread.sleep(50);
            // Looper idled so the wheel settles before getSelectedIndex is read again; the loop
            // gives up after 30 drags.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(value, wheel.getSelectedIndex());
    }

    /** Opens the plug's periodic task screen and, by finger, sets the task to switch the plug on daily at the time. */
    WifiPlugTimerTaskActivity savePeriodicSwitchOn(WifiPlug saved, int hour, int minute) throws Exception {
        Intent intent = new Intent(context(), WifiPlugTimerTaskActivity.class);
        // The screen takes the plug as JSON in the intent, here the saved plug as given.
        intent.putExtra("intent_params_wifi_plug", JSON.toJSONString(saved));
        WifiPlugTimerTaskActivity timer = AppStartTest.open(WifiPlugTimerTaskActivity.class, intent);
        // The row opens the task's editing part, where the switch-on toggle and time lie.
        Finger.tap(timer.findViewById(R.id.rlayout_wifiplug_timer_task_item));
        Finger.tap(timer.findViewById(R.id.togglebtn_poweron_enable));
        Finger.tap(timer.findViewById(R.id.rlayout_poweron_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        dragTo((ScrollerNumberPicker) picker.findViewById(R.id.hourPicker), hour);
        dragTo((ScrollerNumberPicker) picker.findViewById(R.id.minutePicker), minute);
        Finger.tap(picker.findViewById(R.id.btn_ok));
        // Saving sends the task to the plug; callers wait for the toast that follows the plug's
        // answer.
        Finger.tap(timer.findViewById(R.id.btn_config_task_ok));
        return timer;
    }

    @Test
    public void thePeriodicTimerScreenSetsADailySwitchOnOnThePlug() throws Exception {
        user = logIn();
        ShadowToast.reset();
        savePeriodicSwitchOn(savedPlug(), 7, 10);
        waitFor("the timer on the plug", () -> ShadowToast.getTextOfLatestToast() != null && plug.getTimers().size() == 1);
        assertEquals(1, plug.getTimers().getJSONObject(0).getJSONObject("action").getIntValue("value"));
        // Daily at 07:10: 7 * 3600 + 10 * 60 = 25800 seconds since midnight, switching on (value
        // 1).
        assertEquals(7 * 3600 + 10 * 60, plug.getTimers().getJSONObject(0).getIntValue("at"));
    }

    @Test
    public void thePeriodicTaskKeepsThePlugsOtherTimers() throws Exception {
        user = logIn();
        WifiPlug saved = savedPlug();
        // a one-off timer, made on the timer screen: off at 23:00 today
        card(openPlugPage()).findViewById(R.id.rlayout_timer).performClick();
        IxtetroWifiPlugTimerTaskActivity timers = AppStartTest.open(IxtetroWifiPlugTimerTaskActivity.class, nextStarted());
        waitFor("the plug's timers loaded (none)", () -> timers.findViewById(R.id.rlayout_add_task).getVisibility() == View.VISIBLE);
        timers.findViewById(R.id.img_add_task).performClick();
        IxtetroWifiPlugTimerTaskConfigActivity config = openConfig();
        setDailyTimer(config, false, 23, 0);
        // setDailyTimer picked every day; txt_once then makes this timer a one-off.
        config.findViewById(R.id.txt_once).performClick();
        config.findViewById(R.id.btn_save).performClick();
        waitFor("the one-off timer on the plug", () -> plug.getTimers().size() == 1);
        JSONObject oneOff = plug.getTimers().getJSONObject(0);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        // A one-off's at is epoch seconds of the local time today; the Calendar keeps its
        // milliseconds, which dividing by 1000 drops.
        assertEquals(today.getTimeInMillis() / 1000, oneOff.getLongValue("at"));

        // the periodic task saved twice: its timer is put in place of its own, beside the one-off
        // each save waits for the plug's answer too, so that no answer reaches the next test
        ShadowToast.reset();
        // The first periodic screen is finished before the second is opened.
        savePeriodicSwitchOn(saved, 7, 10).finish();
        waitFor("the periodic timer beside it", () -> ShadowToast.getTextOfLatestToast() != null && plug.getTimers().size() == 2);
        ShadowToast.reset();
        // The stored plug, as updated by the first save, is passed in this time; the save replaces
        // that timer and the count stays at two.
        savePeriodicSwitchOn(WifiPlugOperator.getInstance(context()).getPlugs().get(0), 8, 0);
        waitFor("the periodic timer changed", () -> ShadowToast.getTextOfLatestToast() != null
                && plug.getTimers().toJSONString().contains("\"at\":" + 8 * 3600));
        assertEquals(2, plug.getTimers().size());
        // contains compares JSON objects by equality, so the one-off is there unchanged.
        assertTrue(plug.getTimers().contains(oneOff));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aOneOffTimerAfterThePeriodicTaskLeavesBothOnThePlug() throws Exception {
        user = logIn();
        WifiPlug saved = savedPlug();
        ListView page = openPlugPage();
        // the timer screen, which lists the plug's timers, makes a one-off: off at 23:00 today
        tapCardRow(page, R.id.rlayout_timer);
        // Built through a controller so it can be destroyed before the timer screen is opened
        // again.
        ActivityController<IxtetroWifiPlugTimerTaskActivity> first = Robolectric.buildActivity(IxtetroWifiPlugTimerTaskActivity.class, nextStarted()).setup();
        waitFor("the plug's timers loaded (none)", () -> first.get().findViewById(R.id.rlayout_add_task).isShown());
        Finger.tap(first.get().findViewById(R.id.img_add_task));
        IxtetroWifiPlugTimerTaskConfigActivity config = openConfig();
        setDailyTimer(config, false, 23, 0);
        Finger.tap(config.findViewById(R.id.txt_once));
        Finger.tap(config.findViewById(R.id.btn_save));
        waitFor("the one-off timer on the plug", () -> plug.getTimers().size() == 1);
        // Destroyed so the next opening is a new screen that must list the plug's timers.
        first.pause().stop().destroy();

        // the periodic task, then the timer screen again: it lists both and adds a one-off beside them
        ShadowToast.reset();
        savePeriodicSwitchOn(saved, 7, 10).finish();
        waitFor("the periodic task saved", () -> ShadowToast.getTextOfLatestToast() != null && plug.getTimers().size() == 2);
        tapCardRow(page, R.id.rlayout_timer);
        IxtetroWifiPlugTimerTaskActivity timers = AppStartTest.open(IxtetroWifiPlugTimerTaskActivity.class, nextStarted());
        ListView list = (ListView) timers.findViewById(R.id.list_task);
        waitFor("both timers listed", () -> list.getAdapter().getCount() == 2);
        ScreenDump.save(timers, "plug-timers-after-periodic");
        // With two timers listed, a new one is added from the right-hand button.
        Finger.tap(timers.findViewById(R.id.rlayout_right_btn));
        config = openConfig();
        setDailyTimer(config, true, 21, 0);
        Finger.tap(config.findViewById(R.id.txt_once));
        Finger.tap(config.findViewById(R.id.btn_save));
        // The second one-off is added beside both, not in place of either.
        waitFor("the second one-off on the plug", () -> plug.getTimers().size() == 3);
        // 25800 is the periodic task's 07:10, still on the plug.
        assertTrue(plug.getTimers().toJSONString().contains("\"at\":" + (7 * 3600 + 10 * 60)));
    }

    // ---------------------------------------------------------------- job 33: constant temperature, sleep curve

    @Test
    public void constantTemperatureAndSleepCurveAreSetOnThePlug() throws Exception {
        user = logIn();
        savedPlugWithTheAirConditioner();
        View card = card(openPlugPage());

        // constant temperature: 25.5 degrees, on
        card.findViewById(R.id.rlayout_temp).performClick();
        Intent tempIntent = nextStarted();
        assertEquals(WifiPlugTempActivity.class.getName(), tempIntent.getComponent().getClassName());
        WifiPlugTempActivity temp = AppStartTest.open(WifiPlugTempActivity.class, tempIntent);
        temp.findViewById(R.id.rlayout_temp).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The degree and the tenth are picked on two wheels: "25" and "0.5" give 25.5.
        IrJobsSupport.turnTo((PickerView) picker.findViewById(R.id.pick_temp), "25");
        IrJobsSupport.turnTo((PickerView) picker.findViewById(R.id.pick_temp_dot), "0.5");
        Finger.tap(picker.findViewById(R.id.txt_ok));
        assertEquals("25.5", ((TextView) temp.findViewById(R.id.txtview_temp)).getText().toString());
        waitFor("the new temperature sent (not on yet)", () -> plug.getConstTemp() != null); // as a user, before the next tap
        temp.findViewById(R.id.toggle_temp).performClick();
        // enable turns to 1 only after the toggle tap; the earlier send left it off.
        waitFor("the task on the plug", () -> plug.getConstTemp() != null && plug.getConstTemp().getIntValue("enable") == 1);
        JSONObject task = plug.getConstTemp();
        // Tenths of a degree: 25.5 becomes 255.
        assertEquals(255, task.getIntValue("temperature"));
        JSONArray codes = task.getJSONArray("infrareds");
        assertEquals(2, codes.size());
        // the codes for one degree below and above the target differ, each in the plug's form
        assertFalse(codes.getJSONObject(0).getString("wave").equals(codes.getJSONObject(1).getString("wave")));
        for (int i = 0; i < 2; i++) {
            // Each wave decodes from Base64, and ByteBuffer reads its first four bytes big-endian
            // as an int, which must be 38000.
            byte[] wave = Base64.getDecoder().decode(codes.getJSONObject(i).getString("wave"));
            assertEquals(38000, ByteBuffer.wrap(wave).getInt());
        }

        // sleep curve for cooling, 22:00 to 07:00, on
        card.findViewById(R.id.rlayout_sleep).performClick();
        Intent sleepIntent = nextStarted();
        assertEquals(WifiPlugSleepCurveActivity.class.getName(), sleepIntent.getComponent().getClassName());
        WifiPlugSleepCurveActivity sleep = AppStartTest.open(WifiPlugSleepCurveActivity.class, sleepIntent);
        // Half a second and an idle let the screen load the plug's curve before the toggle is
        // tapped.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        sleep.findViewById(R.id.togglebtn_wifiplug_power).performClick();
        waitFor("the curve on the plug", () -> plug.getSleepCurve().size() == 1);
        JSONObject curve = plug.getSleepCurve().getJSONObject(0);
        assertEquals(1, curve.getIntValue("enable"));
        JSONArray steps = curve.getJSONArray("timers");
        assertEquals(5, steps.size()); // 26, 27, 28, 27, 26 degrees over the nine hours
        String wave26 = steps.getJSONObject(0).getJSONObject("infrared").getString("wave");
        assertFalse(wave26.equals(steps.getJSONObject(2).getJSONObject("infrared").getString("wave")));
        // Steps 0 and 4 share one wave (26 degrees); step 2 (28 degrees) has another.
        assertEquals(wave26, steps.getJSONObject(4).getJSONObject("infrared").getString("wave"));
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 22);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        // Step timestamps are epoch seconds; the first is 22:00 today, seconds zeroed and
        // milliseconds dropped by the division.
        assertEquals(start.getTimeInMillis() / 1000, steps.getJSONObject(0).getLongValue("timestamp"));
        // 22:00 to 07:00 is nine hours: 9 * 3600 = 32400 seconds between the first and last steps.
        assertEquals(9 * 3600, steps.getJSONObject(4).getLongValue("timestamp") - steps.getJSONObject(0).getLongValue("timestamp"));

        // in detail: 23:00 to 06:00, its steps saved from the detail screen
        sleep.findViewById(R.id.imageview_edit_temp).performClick();
        Dialog times = ShadowDialog.getLatestDialog();
        IrJobsSupport.turnTo((PickerView) times.findViewById(R.id.sleep_pick_hour), "23");
        IrJobsSupport.turnTo((PickerView) times.findViewById(R.id.sleep_pick_minute), "00");
        IrJobsSupport.turnTo((PickerView) times.findViewById(R.id.pickHour), "06");
        IrJobsSupport.turnTo((PickerView) times.findViewById(R.id.pickMinute), "00");
        // The detail button opens the step list screen with the times just picked.
        Finger.tap(times.findViewById(R.id.detail_config));
        Intent detailIntent = nextStarted();
        assertEquals(WifiPlugSleepConfigActivity.class.getName(), detailIntent.getComponent().getClassName());
        WifiPlugSleepConfigActivity detail = AppStartTest.open(WifiPlugSleepConfigActivity.class, detailIntent);
        ListView stepList = (ListView) detail.findViewById(R.id.list_sleep_task);
        // The detail screen still splits the span into five steps.
        assertEquals(5, stepList.getAdapter().getCount());
        // the first step, at 23:00, turned to 23:30 and 28 degrees
        Finger.tap(stepList.getChildAt(0));
        Dialog step = ShadowDialog.getLatestDialog();
        IrJobsSupport.turnTo((PickerView) step.findViewById(R.id.pickTemp), "28");
        IrJobsSupport.turnTo((PickerView) step.findViewById(R.id.pickMinute), "30");
        Finger.tap(step.findViewById(R.id.txtOk));
        detail.findViewById(R.id.btn_sleep_save).performClick();
        // start keeps its zeroed seconds; only the hour and minute change to 23:30.
        start.set(Calendar.HOUR_OF_DAY, 23);
        start.set(Calendar.MINUTE, 30);
        waitFor("the detailed curve on the plug", () -> plug.getSleepCurve().getJSONObject(0).getJSONArray("timers")
                .getJSONObject(0).getLongValue("timestamp") == start.getTimeInMillis() / 1000);
        steps = plug.getSleepCurve().getJSONObject(0).getJSONArray("timers");
        // 23:30 to 06:00 is 6.5 hours: 6 * 3600 + 30 * 60 = 23400 seconds from first to last step.
        assertEquals(6 * 3600 + 30 * 60, steps.getJSONObject(4).getLongValue("timestamp") - steps.getJSONObject(0).getLongValue("timestamp"));
        // The step's description decodes from Base64 into an air conditioner state, whose
        // temperature must be the 28 picked.
        byte[] desc = Base64.getDecoder().decode(steps.getJSONObject(0).getJSONObject("infrared").getString("description"));
        assertEquals(TemperatureMode.T28, IrStateConverter.parseAirState(desc).getTemp());
        waitFor("the detail screen closed", detail::isFinishing);

        // opened afresh, the screens show what the plug holds
        WifiPlugOperator.plugInfo = null;
        WifiPlugOperator.sleepTasks = new SleepTaskResult();
        WifiPlugOperator.hotSleepTasks = new SleepTaskResult();
        // Reopened with the same intent as before; its toggle and text come from the plug's stored
        // task.
        WifiPlugTempActivity tempAgain = AppStartTest.open(WifiPlugTempActivity.class, tempIntent);
        waitFor("the task shown", () -> ((ToggleButton) tempAgain.findViewById(R.id.toggle_temp)).isChecked());
        assertEquals("25.5", ((TextView) tempAgain.findViewById(R.id.txtview_temp)).getText().toString());
        WifiPlugSleepCurveActivity sleepAgain = AppStartTest.open(WifiPlugSleepCurveActivity.class, sleepIntent);
        waitFor("the curve shown", () -> ((ToggleButton) sleepAgain.findViewById(R.id.togglebtn_wifiplug_power)).isChecked());
        assertEquals("23:30", ((TextView) sleepAgain.findViewById(R.id.txtview_temp_start)).getText().toString());
        assertEquals("06:00", ((TextView) sleepAgain.findViewById(R.id.txtview_temp_end)).getText().toString());
    }

    /** Opens the sleep curve screen from the plug page's row and waits for it to load the plug's curve. */
    static WifiPlugSleepCurveActivity openSleepCurve(ListView page) throws Exception {
        // The row is tapped by finger, so the page must be laid out; see tapCardRow.
        tapCardRow(page, R.id.rlayout_sleep);
        WifiPlugSleepCurveActivity sleep = AppStartTest.open(WifiPlugSleepCurveActivity.class, nextStarted());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        return sleep;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCoolingCurveShownFromThePlugIsSwitchedOnAndChanged() throws Exception {
        user = logIn();
        savedPlugWithTheAirConditioner();
        ListView page = openPlugPage();
        // a cooling curve on the plug, 22:00 to 01:00, then the app started afresh: none kept
        WifiPlugSleepCurveActivity first = openSleepCurve(page);
        // Only the end hour is turned, to 01; the curve keeps its 22:00 start.
        Finger.tap(first.findViewById(R.id.imageview_edit_temp));
        IrJobsSupport.turnTo((PickerView) ShadowDialog.getLatestDialog().findViewById(R.id.pickHour), "01");
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtOk));
        waitFor("the curve on the plug", () -> plug.getSleepCurve().size() == 1);
        // The operator singleton and both curve lists are dropped, as after a restart, so the next
        // screen reads the curve from the plug.
        ReflectionHelpers.setStaticField(WifiPlugOperator.class, "instance", null);
        WifiPlugOperator.sleepTasks = new SleepTaskResult();
        WifiPlugOperator.hotSleepTasks = new SleepTaskResult();

        // the screen shows the plug's curve; switched off, then on
        WifiPlugSleepCurveActivity sleep = openSleepCurve(page);
        ToggleButton cool = (ToggleButton) sleep.findViewById(R.id.togglebtn_wifiplug_power);
        waitFor("the curve shown", cool::isChecked);
        ScreenDump.save(sleep, "plug-sleep-curve-shown");
        Finger.tap(cool);
        // Waiting also for the toggle to be enabled again makes sure the off command is answered
        // before the next tap.
        waitFor("the curve off", () -> plug.getSleepCurve().getJSONObject(0).getIntValue("enable") == 0 && cool.isEnabled());
        ShadowToast.reset();
        Finger.tap(cool);
        waitFor("the curve on", () -> ShadowToast.getTextOfLatestToast() != null && cool.isEnabled());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, plug.getSleepCurve().getJSONObject(0).getIntValue("enable"));

        // its end changed to 01:30
        Finger.tap(sleep.findViewById(R.id.imageview_edit_temp));
        Dialog times = ShadowDialog.getLatestDialog();
        // The end minute becomes 30: the curve now ends at 01:30.
        IrJobsSupport.turnTo((PickerView) times.findViewById(R.id.pickMinute), "30");
        ShadowToast.reset();
        Finger.tap(times.findViewById(R.id.txtOk));
        waitFor("the changed curve sent", () -> ShadowToast.getTextOfLatestToast() != null && cool.isEnabled());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        JSONArray steps = plug.getSleepCurve().getJSONObject(0).getJSONArray("timers");
        // 22:00 to 01:30 crosses midnight: 3.5 hours, 210 * 60 = 12600 seconds from first to last
        // step.
        assertEquals(210 * 60, steps.getJSONObject(steps.size() - 1).getLongValue("timestamp") - steps.getJSONObject(0).getLongValue("timestamp"));
    }

    // ---------------------------------------------------------------- job 34: share by QR code, join

    /** The text of the QR code in the picture. */
    static String readQr(Bitmap picture) throws Exception {
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        // getPixels fills one packed ARGB int per pixel, row after row, in the form
        // RGBLuminanceSource takes.
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white for QRCodeReader; decode throws
        // when it finds no readable code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** A camera preview frame (NV21) of the picture held up on a white ground. */
    static byte[] cameraFrame(Bitmap picture, int width, int height) {
        // NV21 holds width * height luma bytes and then half as many interleaved chroma bytes: 640
        // by 480 gives 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Luma 255 everywhere: a white ground.
        Arrays.fill(frame, 0, width * height, (byte) 255);
        // Chroma 128 is neutral, so the frame carries no colour.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // Centred: a 300 px code in a 640 by 480 frame starts at left 170 and top 90; the picture
        // must not be larger than the frame.
        int left = (width - picture.getWidth()) / 2;
        int top = (height - picture.getHeight()) / 2;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                // Only pixels that are exactly Color.BLACK go dark; every other pixel is white.
                frame[(top + y) * width + left + x] = (byte) (picture.getPixel(x, y) == Color.BLACK ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void aPlugIsSharedByQrCodeAndJoinedByAnotherAccount() throws Exception {
        User owner = logIn();
        boundOnServer(owner);
        savedPlug();
        card(openPlugPage()).findViewById(R.id.rlayout_share_control).performClick();
        Intent shareIntent = nextStarted();
        assertEquals(WifiPlugShareActivity.class.getName(), shareIntent.getComponent().getClassName());
        WifiPlugShareActivity share = AppStartTest.open(WifiPlugShareActivity.class, shareIntent);
        // Tapping the layout makes the share screen produce its QR code.
        share.findViewById(R.id.rlayout_click).performClick();
        ImageView qrView = (ImageView) share.findViewById(R.id.imgview_two_code);
        // Width 300 marks the code bitmap, the drawable being checked before any other image is
        // taken.
        waitFor("the QR code", () -> qrView.getVisibility() == View.VISIBLE && qrView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qrView.getDrawable()).getBitmap().getWidth() == 300);
        Bitmap qr = ((BitmapDrawable) qrView.getDrawable()).getBitmap();
        // The code's text is JSON holding the device token and a share code.
        JSONObject shared = JSON.parseObject(readQr(qr));
        assertEquals(TOKEN, shared.getString("devicetoken"));
        assertNotNull(shared.getString("code"));

        // another account, on its own phone (no plug yet), scans the code
        WifiPlugOperator.getInstance(context()).removePlug(WifiPlugOperator.getInstance(context()).getPlugs().get(0));
        // A second logIn registers another account and replaces the one kept as logged in.
        User joiner = logIn();
        BaseRemoteActivity main = openMain();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rlayout_scan).performClick();
        Intent scanIntent = nextStarted();
        assertEquals(WifiPlugScanActivity.class.getName(), scanIntent.getComponent().getClassName());
        WifiPlugScanActivity scan = AppStartTest.open(WifiPlugScanActivity.class, scanIntent);
        assertFalse("OK shown before a scan", scan.findViewById(R.id.rlayout_load_ok).isShown());
        ScreenDump.save(scan, "plug-scan");
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
        // The shadow surface holder reports no surface by itself, so each registered callback is
        // told of one; the scan screen then opens its camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The camera is read from the activity's own field; none means the surface callbacks did
        // not open it.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        assertNotNull("no camera opened", camera);
        Camera.Parameters parameters = camera.getParameters();
        // The preview size matches the frame built below, so the screen reads 640 by 480 from the
        // parameters.
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        // The frame goes straight to the preview callback, as a camera would deliver it.
        shadowOf(camera).invokePreviewCallback(cameraFrame(qr, 640, 480));

        Intent joined = nextStarted();
        assertEquals(BaseRemoteActivity.class.getName(), joined.getComponent().getClassName());
        // The OK layout shows once the scan has joined the plug.
        assertTrue("no OK after a good scan", scan.findViewById(R.id.rlayout_load_ok).isShown());
        ScreenDump.save(scan, "plug-scan-ok");
        // the main screen opens on the plug page, where the shared plug is found and usable
        final ListView plugs = (ListView) AppStartTest.open(BaseRemoteActivity.class, joined).findViewById(R.id.listview_wifiplug);
        waitFor("the shared plug usable", () -> card(plugs) != null
                && card(plugs).findViewById(R.id.togglebtn_wifiplug_power).isEnabled());
        assertEquals("Acme plug", ((TextView) card(plugs).findViewById(R.id.txtview_wifiplug_name)).getText().toString());
        // the plug took the new account as a sub account, and keeps it
        JSONObject added = plug.getUsers().getJSONObject(0);
        assertEquals(joiner.getToken(), added.getString("user_token"));
        assertEquals(2, added.getIntValue("group"));
        WifiPlug kept = WifiPlugOperator.getInstance(context()).getPlugs().get(0);
        assertEquals(TOKEN, kept.getToken());
        assertEquals(2, kept.getGroup());
        // the plug service lists the new account among the plug's users
        final List<UserInfo> users = new ArrayList<UserInfo>();
        final boolean[] done = new boolean[1];
        // Half a second before the service is asked for the plug's users.
        Thread.sleep(500);
        new PlugApiClient().loadDeviceUsers(TOKEN, owner.getToken(), (c, answer) -> {
            users.addAll(answer);
            done[0] = true;
        });
        waitFor("the plug service", () -> done[0]);
        // The owner's token is used to ask; the joiner must be listed with group 2.
        assertTrue(users.stream().anyMatch(u -> joiner.getToken().equals(u.getUser_token()) && u.getGroup() == 2));
    }

    // ---------------------------------------------------------------- job 30: setup

    /**
     * Plays the phone's Wi-Fi: the network the app enables last gets connected (the connection
     * info changes and the state change is broadcast), as the system does.
     */
    static final class WifiNetworks {
        /**
         * Shared with the tests, which set scan results on it and read the last enabled network.
         */
        final WifiManager wifi = (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
        /**
         * The id of the network last connected by connect, which serve compares to.
         */
        int connected;

        WifiNetworks(int home, String ssid) {
            connect(home, ssid);
        }

        void connect(int networkId, String ssid) {
            // The connection info carries the network id and SSID the app reads.
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setNetworkId(networkId);
            shadowOf(info).setSSID(ssid);
            shadowOf(wifi).setConnectionInfo(info);
            connected = networkId;
            NetworkInfo state = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            // The broadcast tells the app of the change; the network info it carries is a
            // connected Wi-Fi.
            context().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, state));
        }

        void serve() {
            Pair<Integer, Boolean> last = shadowOf(wifi).getLastEnabledNetwork();
            // A network the app enabled is connected only when it is not the current one, so
            // repeated calls connect once.
            if (last != null && last.first != connected) {
                // The SSID is made from the id: network 5 becomes "network 5".
                connect(last.first, "network " + last.first);
            }
        }

        void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
            // Each round of the outer waitFor first connects whatever network the app enabled, so
            // a setup that switches networks can go on while the test waits.
            WifiPlugJobsTest.waitFor(what, () -> {
                serve();
                return condition.getAsBoolean();
            });
        }
    }

    /**
     * The Wi-Fi page searched, the plug found and picked, as an account not logged in on this phone,
     * which has no plug yet; the phone is on "Home". Leaves the page on the plug's login step.
     */
    MachineTypeSelectActivity pickFoundPlug(WifiNetworks networks) throws Exception {
        VariableManager.getInstance().setUserAutoLogin(false);
        // Every stored plug is removed, as on a phone without plugs.
        for (WifiPlug old : WifiPlugOperator.getInstance(context()).getPlugs()) {
            WifiPlugOperator.getInstance(context()).removePlug(old);
        }
        // the plug entries of the Wi-Fi page show only in the app's test mode (nothing in the app turns it on)
        IControlApplication.testMode = true;
        // The WIFI_DEVICE extra opens the device choice for Wi-Fi devices.
        Intent wifiPage = new Intent(context(), MachineTypeSelectActivity.class).putExtra("WIFI_DEVICE", true);
        MachineTypeSelectActivity select = AppStartTest.open(MachineTypeSelectActivity.class, wifiPage);
        shadowOf(Looper.getMainLooper()).idle();
        // the Wi-Fi tab: its page slides in
        Finger.tap(select.findViewById(R.id.txt_wifi_control));
        // One second of looper time lets the page finish sliding in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // search: the plug waits as the access point "Acme Wifi"
        select.findViewById(R.id.imgbtn_wifi_device_probe).performClick();
        ScanResult ap = new ScanResult();
        ap.SSID = "Acme Wifi";
        ap.BSSID = MAC;
        shadowOf(networks.wifi).setScanResults(Arrays.asList(ap));
        // The broadcast tells the app the scan is done; it then reads the scan results set above.
        context().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        waitFor("the plug found", () -> select.findViewById(R.id.list_wifi_devices) != null
                && ((ListView) select.findViewById(R.id.list_wifi_devices)).getAdapter().getCount() == 1);
        ScreenDump.save(select, "plug-setup-1-found");
        ListView found = (ListView) select.findViewById(R.id.list_wifi_devices);
        // the app takes no tap within half a second of the last one it took
        Thread.sleep(600);
        // A new row view is built and clicked, which is enough for its own click handling.
        found.getAdapter().getView(0, null, found).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return select;
    }

    @Test
    public void aNewPlugIsFoundLoggedIntoPutOnTheWifiAndBound() throws Exception {
        User account = logIn();
        // The phone starts connected to network 1, "Home".
        WifiNetworks networks = new WifiNetworks(1, "Home");
        MachineTypeSelectActivity select = pickFoundPlug(networks);

        // log in: the login step shows its own fields only
        TextView ssid = (TextView) select.findViewById(R.id.editText_config_name);
        assertFalse("the login step shows the Wi-Fi form", ssid.isShown());
        ScreenDump.save(select, "plug-setup-2-login");
        AccountJobsSupport.typeInto(select.findViewById(R.id.editText_tiqia_login_email), account.getEmail());
        AccountJobsSupport.typeInto(select.findViewById(R.id.editText_tiqia_login_password), "pw");
        Finger.scrollTo(select.findViewById(R.id.btn_tiqia_login));
        Finger.tap(select.findViewById(R.id.btn_tiqia_login));
        // The Wi-Fi form shows only after the login has been answered, its name field already
        // filled in.
        waitFor("the Wi-Fi form", () -> ssid.getText().length() > 0 && ssid.isShown());
        assertFalse("the Wi-Fi step shows the login form", select.findViewById(R.id.editText_tiqia_login_email).isShown());
        // The name field comes filled with the network the phone is on.
        assertTrue(ssid.getText().toString(), ssid.getText().toString().contains("Home"));
        ScreenDump.save(select, "plug-setup-3-wifi");
        AccountJobsSupport.typeInto(ssid, "Home");

        // put the plug on the home Wi-Fi, then bind it to the account
        AccountJobsSupport.typeInto(select.findViewById(R.id.editText_config_password), "secret");
        Finger.scrollTo(select.findViewById(R.id.btn_config));
        Finger.tap(select.findViewById(R.id.btn_config));
        // networks.waitFor, not waitFor, so the networks the app switches to during setup get
        // connected.
        networks.waitFor("the plug set up", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(BaseRemoteActivity.class.getName(), nextStarted().getComponent().getClassName());
        JSONObject station = plug.getWifi().getJSONObject("station").getJSONObject("Connect_Station");
        assertEquals("Home", station.getString("ssid"));
        assertEquals("secret", station.getString("password"));
        // The plug's owner is the account that logged in on the setup page.
        assertEquals(account.getToken(), plug.getOwner());
        assertTrue(authedDevices(account).containsKey(TOKEN));
        WifiPlug saved = WifiPlugOperator.getInstance(context()).getPlugs().get(0);
        assertEquals(TOKEN, saved.getToken());
        assertEquals(1, saved.getGroup());
        // The setup ends with the phone back on network 1.
        assertEquals(1, networks.connected); // back on the home network
    }

    @Test
    public void setupRefusesAWrongPassword() throws Exception {
        User account = logIn();
        MachineTypeSelectActivity select = pickFoundPlug(new WifiNetworks(1, "Home"));
        ((TextView) select.findViewById(R.id.editText_tiqia_login_email)).setText(account.getEmail());
        ((TextView) select.findViewById(R.id.editText_tiqia_login_password)).setText("wrong");
        select.findViewById(R.id.btn_tiqia_login).performClick();
        TextView error = (TextView) select.findViewById(R.id.txtview_control_retry);
        // The error text starts with the wrong-password message; the load error layout shows and
        // the Wi-Fi form stays hidden.
        waitFor("the error", () -> error.getText().toString().startsWith("Wrong e-mail address or password."));
        assertEquals(View.VISIBLE, select.findViewById(R.id.rlayout_load_error).getVisibility());
        assertEquals(View.GONE, select.findViewById(R.id.rlayout_wifiplug_config).getVisibility());
        assertFalse(VariableManager.isUserAutoLogin());
        // No Wi-Fi setting reached the plug.
        assertEquals(null, plug.getWifi());
    }

    @Test
    public void aSwitchThePlugDoesNotAnswerIsUndone() throws Exception {
        user = logIn();
        savedPlug();
        View card = card(openPlugPage());
        // Unplugged after the page became usable, so the command goes out and gets no answer.
        plug.unplug();
        ToggleButton power = (ToggleButton) card.findViewById(R.id.togglebtn_wifiplug_power);
        power.performClick();
        // The toggle shows on at once and is disabled until the command ends.
        assertTrue(power.isChecked());
        assertFalse(power.isEnabled()); // no second command while the first is out
        waitFor("the answer given up", power::isEnabled);
        // When the answer is given up the toggle goes back off, and the port stays off on the
        // plug.
        assertFalse(power.isChecked());
        assertFalse(plug.isPortOn(1302));
    }

    // ---------------------------------------------------------------- job 33: whole degrees, a failed switch-off

    @Test
    public void aWholeDegreeConstantTemperatureIsPickedAndSent() throws Exception {
        user = logIn();
        savedPlugWithTheAirConditioner();
        card(openPlugPage()).findViewById(R.id.rlayout_temp).performClick();
        WifiPlugTempActivity temp = AppStartTest.open(WifiPlugTempActivity.class, nextStarted());
        temp.findViewById(R.id.rlayout_temp).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // 26 and 0.0 give a whole 26 degrees, 260 in tenths.
        IrJobsSupport.turnTo((PickerView) picker.findViewById(R.id.pick_temp), "26");
        IrJobsSupport.turnTo((PickerView) picker.findViewById(R.id.pick_temp_dot), "0.0");
        Finger.tap(picker.findViewById(R.id.txt_ok));
        waitFor("26 degrees on the plug", () -> plug.getConstTemp() != null && plug.getConstTemp().getIntValue("temperature") == 260);
    }

    @Test
    public void aHeatingCurveThePlugFailsToSwitchOffStillShowsOn() throws Exception {
        user = logIn();
        savedPlugWithTheAirConditioner();
        ListView page = openPlugPage();
        // The operator singleton and both curve lists are dropped, as after a restart, before the
        // curve screen opens.
        ReflectionHelpers.setStaticField(WifiPlugOperator.class, "instance", null);
        WifiPlugOperator.sleepTasks = new SleepTaskResult();
        WifiPlugOperator.hotSleepTasks = new SleepTaskResult();
        ToggleButton hot = (ToggleButton) openSleepCurve(page).findViewById(R.id.togglebtn_wifiplug_power_hot);
        Finger.tap(hot);
        // The curve is on the plug and the toggle is enabled again, so the plug answered.
        waitFor("the heating curve on", () -> plug.getSleepCurve().size() == 1 && hot.isEnabled());
        // The plug stops answering before the switch-off tap.
        plug.unplug();
        Finger.tap(hot);
        waitFor("the switch-off given up", hot::isEnabled);
        // The toggle goes back to on, as the plug still runs the curve.
        assertTrue(hot.isChecked());
        // opened again, the screen shows the curve the plug still runs
        WifiPlugSleepCurveActivity again = AppStartTest.open(WifiPlugSleepCurveActivity.class, new Intent(context(), WifiPlugSleepCurveActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ToggleButton) again.findViewById(R.id.togglebtn_wifiplug_power_hot)).isChecked());
    }

    @Test
    public void setupSendsThePhoneBackHomeWhenThePlugApIsOutOfReach() throws Exception {
        User account = logIn();
        WifiNetworks networks = new WifiNetworks(1, "Home");
        MachineTypeSelectActivity select = pickFoundPlug(networks);
        ((TextView) select.findViewById(R.id.editText_tiqia_login_email)).setText(account.getEmail());
        ((TextView) select.findViewById(R.id.editText_tiqia_login_password)).setText("pw");
        select.findViewById(R.id.btn_tiqia_login).performClick();
        TextView ssid = (TextView) select.findViewById(R.id.editText_config_name);
        waitFor("the Wi-Fi form", ssid::isShown);
        ssid.setText("Home");
        ((TextView) select.findViewById(R.id.editText_config_password)).setText("secret");
        select.findViewById(R.id.btn_config).performClick();
        // the plug's access point never connects (nothing serves it): the app gives up on it
        waitFor("the home network enabled again", () -> Pair.create(1, true).equals(shadowOf(networks.wifi).getLastEnabledNetwork()));
    }

    @Test
    public void aWeeklyTimerOnMondayAtMidnightIsSetWhereTheDateIsNotGmts() throws Exception {
        user = logIn();
        savedPlug();
        card(openPlugPage()).findViewById(R.id.rlayout_timer).performClick();
        IxtetroWifiPlugTimerTaskActivity timers = AppStartTest.open(IxtetroWifiPlugTimerTaskActivity.class, nextStarted());
        waitFor("the plug's timers loaded (none)", () -> timers.findViewById(R.id.rlayout_add_task).getVisibility() == View.VISIBLE);
        timers.findViewById(R.id.img_add_task).performClick();
        IxtetroWifiPlugTimerTaskConfigActivity config = openConfig();
        // 0 hours and 0 minutes: midnight.
        setDailyTimer(config, true, 0, 0);
        config.findViewById(R.id.txt_week).performClick();
        config.findViewById(R.id.txt_week_1).performClick(); // Monday
        // the phone is 12 hours off GMT, so its date is not GMT's
        TimeZone zone = TimeZone.getDefault();
        // The UTC hour decides the zone: at 05:00 UTC, GMT-12:00 makes it 17:00 the day before; at
        // 15:00 UTC, GMT+12:00 makes it 03:00 the day after; either way the local date is not
        // GMT's.
        TimeZone.setDefault(TimeZone.getTimeZone(System.currentTimeMillis() / 3600000 % 24 < 12 ? "GMT-12:00" : "GMT+12:00"));
        // The zone is restored in finally, even if the save or the wait fails.
        try {
            config.findViewById(R.id.btn_save).performClick();
            waitFor("the timer on the plug", () -> plug.getTimers().size() == 1);
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals(0, plug.getTimers().getJSONObject(0).getIntValue("at")); // the week's start
    }

    // ---------------------------------------------------------------- a plug whose address does not resolve

    @Test
    public void requestsToAPlugWhoseNameDoesNotResolveAreToldTheyFailed() throws Exception {
        WifiPlug away = new WifiPlug();
        away.setToken(TOKEN);
        // The .invalid top-level domain is reserved and never resolves, so every request to this
        // plug fails on the address.
        away.setIp("plug.invalid");
        com.ixtetro.messaging.PlugCoapCommunicator link = new com.ixtetro.messaging.PlugCoapCommunicator("demo", away, context());
        final List<Integer> codes = java.util.Collections.synchronizedList(new ArrayList<Integer>());
        final boolean[] irTold = new boolean[1];
        // the IR read is sent at once: its callback hears of the failure
        link.readIrSignal(ir -> irTold[0] = ir == null);
        assertTrue("the IR read was never answered", irTold[0]);
        // queued requests: the first is answered as failed and the next one is still sent
        link.getDeviceInfo(new com.smartplug.api.DeviceInfoCallback() {
            @Override
            public void onResult(int code, com.ixtetro.device.model.DeviceInfo info) {
                codes.add(code);
            }
        });
        link.setPlugName("Bedroom", new com.smartplug.api.PlugCallback() {
            @Override
            public void onResult(int code) {
                codes.add(code);
            }
        });
        waitFor("both requests answered", () -> codes.size() == 2);
        // Both callbacks got 100, in order.
        assertEquals(Arrays.asList(100, 100), codes);
    }

    // ---------------------------------------------------------------- a dropped plug link

    @Test
    public void theThreadOfADroppedPlugLinkEnds() throws Exception {
        // Threads alive before the link is made; any new one after it is the link's or some other
        // new thread.
        java.util.Set<Thread> before = new java.util.HashSet<Thread>(Thread.getAllStackTraces().keySet());
        askThePlugOnce();
        List<Thread> links = new ArrayList<Thread>(Thread.getAllStackTraces().keySet());
        links.removeAll(before);
        // Only threads of class CoapLooperThread are kept: exactly one must be new.
        links.removeIf(t -> !t.getClass().getSimpleName().equals("CoapLooperThread"));
        assertEquals(1, links.size());
        // the link is dropped: once it is collected, its thread ends
        for (int i = 0; i < 150 && links.get(0).isAlive(); i++) {
            System.gc();
            System.runFinalization();
            Thread.sleep(100);
        }
        assertFalse("the dropped link's thread still runs", links.get(0).isAlive());
    }

    /** A link to the plug over the LAN, asked the plug's state once and then dropped. */
    static void askThePlugOnce() throws InterruptedException {
        WifiPlug home = new WifiPlug();
        home.setToken(TOKEN);
        home.setIp("127.0.0.1");
        // -1 until the plug answers; any answer code of zero or more ends the wait.
        final int[] code = {-1};
        // The link is made and used without keeping a reference, so it can be collected after the
        // answer.
        new com.ixtetro.messaging.PlugCoapCommunicator("demo", home, context()).getDeviceInfo(new com.smartplug.api.DeviceInfoCallback() {
            @Override
            public void onResult(int c, com.ixtetro.device.model.DeviceInfo info) {
                code[0] = c;
            }
        });
        waitFor("the plug's answer", () -> code[0] >= 0);
    }

    // ---------------------------------------------------------------- heartbeats of two plugs

    @Test
    public void eachPlugsHeartbeatReachesItsOwnHandler() throws Exception {
        WifiPlug first = new WifiPlug();
        first.setToken(TOKEN);
        WifiPlug second = new WifiPlug();
        second.setToken("fedcba9876543210");
        final List<Object> beats = java.util.Collections.synchronizedList(new ArrayList<Object>());
        com.ixtetro.messaging.PlugHeartBeatHandler firstBeats = new com.ixtetro.messaging.PlugHeartBeatHandler(first, context());
        // Only the first handler has a listener; a beat reaching the second handler adds nothing
        // here.
        firstBeats.addListener(streams -> beats.add(streams));
        com.ixtetro.messaging.PlugHeartBeatHandler secondBeats = new com.ixtetro.messaging.PlugHeartBeatHandler(second, context());
        firstBeats.connect();
        secondBeats.connect();
        // the first plug beats on its stream topic until its handler hears it
        org.eclipse.paho.client.mqttv3.MqttClient beater = new org.eclipse.paho.client.mqttv3.MqttClient(
                System.getProperty("icontrol.plug.broker"), "beater", new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
        beater.connect();
        try {
            // The beat is sent again every 100 ms, up to 100 times, as one sent before the
            // handler's subscription is in place is lost with QoS 0 and no retain.
            for (int i = 0; i < 100 && beats.isEmpty(); i++) {
                // The topic carries the first plug's token and stream 300.
                beater.publish("v1/feeds/" + TOKEN + "/streams/300", "{\"streams\":[{\"id\":300,\"value\":235}]}".getBytes(), 0, false);
                Thread.sleep(100);
            }
        } finally {
            // All three clients are disconnected in finally, even when the wait fails.
            beater.disconnect();
            firstBeats.disconnect();
            secondBeats.disconnect();
        }
        assertFalse("the first plug's heartbeat was lost", beats.isEmpty());
    }

    // ---------------------------------------------------------------- a plug away from home

    @Test
    public void aStoredPlugNotInTheLocalScanIsReachedOverTheServer() throws Exception {
        user = logIn();
        savedPlug();
        // the scan finds only a neighbour's plug: the stored one is asked over the server
        com.ixtetro.device.model.DeviceIdentity neighbour = new com.ixtetro.device.model.DeviceIdentity();
        neighbour.setToken("fedcba9876543210");
        neighbour.setMac("02:00:00:00:00:02");
        // The scan callback is built by reflection with a null sync task and the stored plugs,
        // then given the neighbour's result alone.
        java.lang.reflect.Constructor<?> make = Class.forName("com.elnotra.app.WifiPlugCallback")
                .getDeclaredConstructor(Class.forName("com.elnotra.app.WifiPlugSyncTask"), List.class);
        make.setAccessible(true);
        ((com.iot.callback.PlugScanListener) make.newInstance(null, WifiPlugOperator.getInstance(context()).getPlugs()))
                .onScanResult(0, Arrays.asList(neighbour));
        waitFor("the plug made current", () -> WifiPlugOperator.currentPlug != null);
        assertEquals(TOKEN, WifiPlugOperator.currentPlug.getToken());
        // The stored plug becomes current with isNet set: it is reached over the server.
        assertTrue(WifiPlugOperator.currentPlug.isNet());
    }

    // ---------------------------------------------------------------- a cooling curve where the plug had none

    /** The plug page open and the plug's sleep list loaded, finding no curve on the plug. */
    ListView sleepListFoundNone() throws Exception {
        user = logIn();
        savedPlugWithTheAirConditioner();
        ListView page = openPlugPage();
        // Both curve lists are emptied, so the sleep list must ask the plug, which holds none.
        WifiPlugOperator.sleepTasks = new SleepTaskResult();
        WifiPlugOperator.hotSleepTasks = new SleepTaskResult();
        WifiPlugSleepActivity list = AppStartTest.open(WifiPlugSleepActivity.class, new Intent(context(), WifiPlugSleepActivity.class));
        // The load error layout shows when the plug has no curve.
        waitFor("no curve found", () -> list.findViewById(R.id.rlayout_error_loading).getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void aCoolingCurveIsSwitchedOnWhenThePlugHadNone() throws Exception {
        try {
            ToggleButton cool = (ToggleButton) openSleepCurve(sleepListFoundNone()).findViewById(R.id.togglebtn_wifiplug_power);
            ShadowToast.reset();
            Finger.tap(cool);
            waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null && cool.isEnabled());
            assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
            assertEquals(1, plug.getSleepCurve().getJSONObject(0).getIntValue("enable"));
        } finally {
            // The curves kept by the app are dropped in finally, even when the test fails.
            forgetSleepCurves();
        }
    }

    @Test
    public void aCoolingCurveIsDetailedWhenThePlugHadNone() throws Exception {
        try {
            WifiPlugSleepCurveActivity sleep = openSleepCurve(sleepListFoundNone());
            Finger.tap(sleep.findViewById(R.id.imageview_edit_temp));
            Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.detail_config));
            assertEquals(WifiPlugSleepConfigActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            forgetSleepCurves();
        }
    }

    /** The curves the app keeps, dropped, so that the later tests start with none. */
    static void forgetSleepCurves() {
        // Dropping the singleton with both lists leaves later tests with no curve kept in memory.
        ReflectionHelpers.setStaticField(WifiPlugOperator.class, "instance", null);
        WifiPlugOperator.sleepTasks = new SleepTaskResult();
        WifiPlugOperator.hotSleepTasks = new SleepTaskResult();
    }
}
