package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.Gender;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.net.UserService;
import com.ixtetro.plugstandin.PlugStandIn;
import com.ixtetro.server.StandInServer;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Date;
import android.app.Dialog;
import android.view.MotionEvent;
import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.widget.PickerView;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.net.plug.PlugApiClient;
import com.ixtetro.device.model.RemoteBindInfo;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;
import org.robolectric.shadows.ShadowDialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Jobs 30-34: the Wi-Fi smart plug, reached from the app's screens, with the plug stand-in
 * (PlugStandIn, CoAP on loopback) for the device and the server stand-in for the plug account service.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiPlugJobsTest {

    static final String TOKEN = "0123456789abcdef";
    static final String MAC = "02:00:00:00:00:01";

    PlugStandIn plug;
    User user;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("icontrol.server", "http://127.0.0.1:" + StandInServer.start(0));
        // nothing listens there: a plug reached through the broker is not reachable in these runs
        System.setProperty("icontrol.plug.broker", "tcp://127.0.0.1:1");
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        plug = PlugStandIn.start(TOKEN, MAC, "Acme plug");
        // what the app keeps of the plug shown lives across tests of this class
        WifiPlugOperator.currentPlug = null;
        WifiPlugOperator.timerTasks.clear();
        WifiPlugOperator.sleepTaskList.clear();
        wifiConnected();
        IControlApplication.loadNecessaryData();
    }

    // ---------------------------------------------------------------- helpers

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The phone is on a Wi-Fi network (the plug's LAN). */
    static void wifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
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
        final CountDownLatch done = new CountDownLatch(2);
        UserService.getInstance(context()).register(email, "nick", "pw", new Date(0), Gender.Male,
                (code, registered) -> {
                    UserService.getInstance(context()).login(email, "pw", (c, u) -> {
                        answer[0] = u;
                        done.countDown();
                    });
                    done.countDown();
                });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertNotNull("login failed", answer[0]);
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
        saved.setGroup(1);
        WifiPlugOperator.getInstance(context()).addPlug(saved);
        RemoteMenuFragment.setWifiPlugShowing(true);
        return saved;
    }

    /** The plug bound to the user's account on the plug service, as the setup's last step binds it. */
    static void boundOnServer(User owner) throws InterruptedException {
        final Integer[] code = new Integer[1];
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
                devices.put(bind.getDevice_token(), bind.getRemote_id() == null ? "" : bind.getRemote_id());
            }
            done[0] = true;
        });
        waitFor("the plug service", () -> done[0]);
        return devices;
    }

    static BaseRemoteActivity openMain() {
        Intent intent = new Intent(context(), BaseRemoteActivity.class);
        intent.putExtra("intent_param_use_remote_category", 2);
        return Robolectric.buildActivity(BaseRemoteActivity.class, intent).setup().get();
    }

    static View card(ListView list) {
        if (list.getChildCount() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.getChildCount() > 0 ? list.getChildAt(0) : null;
    }

    /** Opens the main screen on the plug page and waits until the plug found on the LAN is usable. */
    static ListView openPlugPage() throws InterruptedException {
        final ListView list = (ListView) openMain().findViewById(R.id.listview_wifiplug);
        assertNotNull("no plug page", list);
        waitFor("the plug to be usable", () -> card(list) != null
                && card(list).findViewById(R.id.togglebtn_wifiplug_power).isEnabled());
        return list;
    }

    // ---------------------------------------------------------------- job 31: the plug page

    @Test
    public void plugPageSwitchesPowerAndUsbAndRenamesThePlug() throws Exception {
        user = logIn();
        savedPlug();
        ListView list = openPlugPage();
        View card = list.getChildAt(0);
        assertEquals("Acme plug", ((TextView) card.findViewById(R.id.txtview_wifiplug_name)).getText().toString());

        card.findViewById(R.id.togglebtn_wifiplug_power).performClick();
        waitFor("power on", () -> plug.isPortOn(1302));
        card.findViewById(R.id.toggle_usb).performClick();
        waitFor("usb on", () -> plug.isPortOn(1301));
        waitFor("the toggles back", () -> card.findViewById(R.id.toggle_usb).isEnabled());
        assertTrue(((ToggleButton) card.findViewById(R.id.togglebtn_wifiplug_power)).isChecked());

        card.findViewById(R.id.imgview_wifiplug_edit).performClick();
        ((TextView) card.findViewById(R.id.edit_name)).setText("Bedroom");
        card.findViewById(R.id.edit_name_btn_ok).performClick();
        waitFor("the plug renamed", () -> "Bedroom".equals(plug.getName()));
        assertFalse(plug.isPortOn(1300));
    }

    @Test
    public void plugPageShowsTheTemperatureHistoryOfThePlug() throws Exception {
        user = logIn();
        savedPlug();
        long now = System.currentTimeMillis();
        StandInServer.addPlugReading(TOKEN, 300, 235, new Date(now - 300000));
        StandInServer.addPlugReading(TOKEN, 300, 241, new Date(now - 200000));
        StandInServer.addPlugReading(TOKEN, 300, 228, new Date(now - 100000));
        StandInServer.addPlugReading(TOKEN, 300, 190, new Date(now - 3600000)); // older than the ten minutes shown
        ListView list = openPlugPage();
        View card = card(list);
        ExpandableLayoutItem item = (ExpandableLayoutItem) card.findViewWithTag(ExpandableLayoutItem.class.getName());
        // the plug in use opens by itself; a tap closes it, the next opens it with its history
        waitFor("the row open", item::c);
        list.performItemClick(card, 0, 0);
        waitFor("the row closed", () -> !item.c());
        list.performItemClick(card, 0, 0);
        LineChartView chart = (LineChartView) card.findViewById(R.id.chart);
        waitFor("the history", () -> chart.getLineChartData().getLines().get(0).getValues().size() == 3);
        List<PointValue> points = chart.getLineChartData().getLines().get(0).getValues();
        assertEquals(23.5f, points.get(0).getY(), 0.01f);
        assertEquals(22.8f, points.get(2).getY(), 0.01f);
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(now - 100000);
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
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ListView remotes = (ListView) sheet.findViewById(R.id.listview_airemote);
        assertEquals(ac.getName(), ((TextView) card(remotes).findViewById(R.id.txtview_name_air)).getText().toString());
        sheet.findViewById(R.id.negativeButton).performClick();

        Intent next = nextStarted();
        assertEquals(WifiPlugTempActivity.class.getName(), next.getComponent().getClassName());
        Thread.sleep(500);
        assertEquals("1201", authedDevices(user).get(TOKEN));
        assertEquals("1201", WifiPlugOperator.getInstance(context()).getPlugs().get(0).getRemote_id());
    }

    @Test
    public void anUnreachablePlugIsDeletedFromTheAccount() throws Exception {
        user = logIn();
        boundOnServer(user);
        savedPlug();
        plug.unplug();
        final ListView list = (ListView) openMain().findViewById(R.id.listview_wifiplug);
        // the plug answers neither the search nor a request: it is shown unreachable, to connect again or delete
        waitFor("the plug shown unreachable", () -> card(list) != null
                && card(list).findViewById(R.id.btn_wifiplug_connect).getVisibility() == View.VISIBLE);
        View header = card(list).findViewById(R.id.view_expandable_headerlayout);
        header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.positiveButton).performClick();
        waitFor("the plug deleted", () -> WifiPlugOperator.getInstance(context()).getPlugs().isEmpty());
        assertTrue(authedDevices(user).isEmpty());
    }

    // ---------------------------------------------------------------- job 32: timer tasks

    /** On the timer config screen: a daily timer of the power outlet, switching on (or off) at the time. */
    static void setDailyTimer(IxtetroWifiPlugTimerTaskConfigActivity config, boolean on, int hour, int minute) {
        config.findViewById(R.id.txt_everyday).performClick();
        ToggleButton toggle = (ToggleButton) config.findViewById(on ? R.id.togglebtn_poweron_enable : R.id.togglebtn_poweroff_enable);
        if (!toggle.isChecked()) {
            toggle.performClick();
        }
        config.findViewById(on ? R.id.txt_time_on : R.id.txt_time_off).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((PickerView) picker.findViewById(R.id.hourPicker)).setCurrentIndex(hour);
        ((PickerView) picker.findViewById(R.id.minutePicker)).setCurrentIndex(minute);
        picker.findViewById(R.id.negativeButton).performClick();
    }

    static IxtetroWifiPlugTimerTaskConfigActivity openConfig() throws InterruptedException {
        Intent intent = nextStarted();
        assertEquals(IxtetroWifiPlugTimerTaskConfigActivity.class.getName(), intent.getComponent().getClassName());
        return (IxtetroWifiPlugTimerTaskConfigActivity) AppStartTest.open(IxtetroWifiPlugTimerTaskConfigActivity.class, intent);
    }

    static List<String> shown(ListView list) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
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
        IxtetroWifiPlugTimerTaskActivity timers = AppStartTest.open(IxtetroWifiPlugTimerTaskActivity.class, listIntent);
        waitFor("the plug's timers loaded (none)", () -> timers.findViewById(R.id.rlayout_add_task).getVisibility() == View.VISIBLE);

        // add: on at 07:30 every day
        timers.findViewById(R.id.img_add_task).performClick();
        IxtetroWifiPlugTimerTaskConfigActivity config = openConfig();
        setDailyTimer(config, true, 7, 30);
        config.findViewById(R.id.btn_save).performClick();
        waitFor("the timer on the plug", () -> plug.getTimers().size() == 1);
        waitFor("the config screen closed", config::isFinishing);
        JSONObject first = plug.getTimers().getJSONObject(0);
        assertEquals(7 * 3600 + 30 * 60, first.getIntValue("at"));
        assertEquals(1302, first.getJSONObject("action").getIntValue("id"));
        assertEquals(1, first.getJSONObject("action").getIntValue("value"));

        // add another: off at 22:00 every day (timers are told apart by the second they were made)
        Thread.sleep(1100);
        timers.findViewById(R.id.rlayout_right_btn).performClick();
        config = openConfig();
        setDailyTimer(config, false, 22, 0);
        config.findViewById(R.id.btn_save).performClick();
        waitFor("both timers on the plug", () -> plug.getTimers().size() == 2);
        ListView list = (ListView) timers.findViewById(R.id.list_task);
        waitFor("both timers listed", () -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("电源  开 07:30  每天", "电源  关 22:00  每天"), shown(list));

        // change the first to 08:15
        list.getAdapter().getView(0, null, list).performClick();
        config = openConfig();
        setDailyTimer(config, true, 8, 15);
        config.findViewById(R.id.btn_save).performClick();
        waitFor("the timer changed on the plug", () -> plug.getTimers().toJSONString().contains("\"at\":" + (8 * 3600 + 15 * 60)));
        assertEquals(2, plug.getTimers().size());

        // delete the second
        waitFor("the change listed", () -> shown(list).contains("电源  开 08:15  每天"));
        int second = shown(list).indexOf("电源  关 22:00  每天");
        list.getAdapter().getView(second, null, list).performClick();
        config = openConfig();
        config.findViewById(R.id.rlayout_right_btn).performClick();
        waitFor("the timer deleted on the plug", () -> plug.getTimers().size() == 1);
        assertEquals(8 * 3600 + 15 * 60, plug.getTimers().getJSONObject(0).getIntValue("at"));
    }
}
