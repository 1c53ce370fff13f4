package com.ixtetro.icontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.Remote;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Callable;

/** Shared steps of the TV guide, programme and widget job tests. */
final class TvJobsSupport {

    /** A time zone where it is now between noon and one. */
    private static final TimeZone NOON = TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - System.currentTimeMillis() / 3600000 % 24));

    private TvJobsSupport() {
    }

    /**
     * A new process for each test: the app's singletons that keep the Application, a context or a
     * system service of an earlier test (Robolectric gives each test a new Application) start again.
     * The phone's clock reads between noon and one, so that programmes an hour or two from now fall on today.
     */
    static void freshProcess() {
        TimeZone.setDefault(NOON);
        ReflectionHelpers.setStaticField(com.elnotra.BaseExclusiveListener.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(com.elnotra.util.PrefsProvider.class, "instance", null);
        ReflectionHelpers.setStaticField(com.elnotra.util.VariableManager.class, "instance", null);
        ReflectionHelpers.setStaticField(com.elnotra.database.DatabaseManager.class, "instance", null);
        ReflectionHelpers.setStaticField(com.elnotra.util.RemoteStateManager.class, "instance", null);
        ReflectionHelpers.setStaticField(com.elnotra.util.SendHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(com.elnotra.tv.TvForenoticeManager.class, "instance", null);
        ReflectionHelpers.setStaticField(com.elnotra.tv.TvForenoticeCache.class, "instance", null);
        // a new process has not shown the guide page: left set, the guide's first load went to the server, a tap on the
        // guide tab started a second beside it, and one's end could show the list another had just cleared
        ReflectionHelpers.setStaticField(com.elnotra.view.fragment.TvForenoticeNowFragment.class, "pageSelected", false);
        ReflectionHelpers.setStaticField(com.elnotra.tv.ForenoticeAlarmScheduler.class, "instance", null);
        ReflectionHelpers.setStaticField(com.elnotra.tv.ForenoticeAlarmScheduler.class, "context", null);
        ReflectionHelpers.setStaticField(com.elnotra.tv.ForenoticeAlarmScheduler.class, "alarmManager", null);
        ReflectionHelpers.setStaticField(com.elnotra.widget.WidgetSendHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(com.elnotra.tv.FavoriteTvForenoticeCacher.class, "preferences", null);
        ReflectionHelpers.setStaticField(com.elnotra.tv.FavoriteTvForenoticeCacher.class, "favoriteForenotices", null);
        ReflectionHelpers.setStaticField(com.elnotra.tv.FavoriteTvForenoticeCacher.class, "recommendedForenotices", null);
        ReflectionHelpers.setStaticField(com.elnotra.widget.AppWidgetForTv.class, "tvShows", new java.util.ArrayList<Object>());
        ReflectionHelpers.setStaticField(com.elnotra.widget.AppWidgetForTv.class, "tvShowsCache", new java.util.ArrayList<Object>());
        ReflectionHelpers.setStaticField(com.elnotra.widget.AppWidgetForTv.class, "channelList", new java.util.ArrayList<Object>());
        ReflectionHelpers.setStaticField(com.elnotra.dev.DeviceManager.class, "instance", null);
        ReflectionHelpers.setStaticField(com.elnotra.dev.DeviceHolder.class, "instance", null);
        ReflectionHelpers.setStaticField(com.elnotra.dev.AudioDevice.class, "instance", null);
        // a new process has seen no dongle go in: an earlier test's insert would make this test's look repeated
        ReflectionHelpers.setStaticField(com.elnotra.util.FastActionChecker.class, "last_device_insert", 0L);
    }

    /** A programme of the guide as the server keeps it: id, channel, name, start and end minutes from now, types. */
    static JSONObject programme(int id, int channelId, String name, int startMinutes, int endMinutes, String types) {
        long now = System.currentTimeMillis();
        JSONObject p = new JSONObject();
        p.put("id", id);
        p.put("fid", id);
        p.put("channel_id", channelId);
        p.put("pn", name);
        p.put("pt", new Date(now + startMinutes * 60000L));
        p.put("et", new Date(now + endMinutes * 60000L));
        p.put("pp", types);
        return p;
    }

    /** The phone is on Wi-Fi (the guide loads over Wi-Fi only unless the user allows mobile data). */
    static void wifiOn() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // a device's networks always carry their type's name
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            if (info.getTypeName() == null) {
                ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            }
        }
    }

    /** The audio-jack IR dongle is put into the phone's jack: the system reports a wired headset. */
    static void plugInDongle() throws Exception {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setWiredHeadsetOn(true);
        Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG);
        plug.putExtra("state", 1);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(plug);
        waitFor(() -> com.elnotra.dev.DeviceManager.getInstance().isDevConnected());
    }

    /** Saves a remote of the bundled database into the first scene, as adding a remote does, and returns it. */
    static Remote addBundledRemote(String remoteId) {
        IControlApplication.loadNecessaryData();
        RemoteStateManager states = RemoteStateManager.getInstance();
        Remote remote = DatabaseManager.getInstance().getRemoteWithKeys(remoteId);
        states.addRemoteToScene(remote, states.getScenes().get(0));
        VariableManager.setEmptyRemoteConfig(false);
        return remote;
    }

    /** Starts the app from its launcher and follows its screens to the main remote screen. */
    static BaseRemoteActivity startApp() throws Exception {
        IControlApplication app = (IControlApplication) RuntimeEnvironment.getApplication();
        org.robolectric.Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (true) {
            String type = next.getComponent().getClassName();
            if (type.equals(BaseRemoteActivity.class.getName())) {
                BaseRemoteActivity main = AppStartTest.open(BaseRemoteActivity.class, next);
                idle();
                return main;
            }
            @SuppressWarnings("unchecked")
            Activity screen = AppStartTest.open((Class<? extends Activity>) Class.forName(type), next);
            if (screen instanceof NavigationActivity) {
                screen.findViewById(R.id.imgview_navigation_three_go_using).performClick();
            }
            next = AppStartTest.nextStartedActivity(app);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app drops a tap within 500 ms of the one before: a user's pause between taps. */
    static void pause() throws InterruptedException {
        Thread.sleep(550);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550));
    }

    /** Runs the main looper until the condition holds; the app loads on worker threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The first visible view under root showing exactly the text, or null. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A row of the list as its adapter draws it (a row may lie below the screen's end), holding the text; or null. */
    static View rowWith(android.widget.ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (findText(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    /** The latest start of the given service among those the app asked for (others it started on the way are passed over). */
    static Intent startedService(Class<?> type) {
        Intent found = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                found = next;
            }
        }
        if (found == null) {
            throw new AssertionError("no start of " + type.getName());
        }
        return found;
    }

    /** Starts the next screen the app asked for. */
    static <T extends Activity> T openNext(Class<T> type) throws InterruptedException {
        Intent next = AppStartTest.nextStartedActivity(RuntimeEnvironment.getApplication());
        if (!next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        return AppStartTest.open(type, next);
    }
}
