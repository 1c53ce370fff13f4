package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.DeviceManager;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.net.DownloadListener;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.net.UploadRemoteListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Shared steps of the add-a-remote job tests: the app's start up to the type picker, and waiting on its workers. */
final class AddRemoteJobsSupport {

    private AddRemoteJobsSupport() {
    }

    static IControlApplication app() {
        return (IControlApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the app from its launcher with remotes set up before but none left in the scene: the main screen
     * then opens the type picker for its scene, which is returned.
     */
    static MachineTypeSelectActivity startAppToTypePicker() throws Exception {
        emptyScenes();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent next = shadowOf(app()).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(MachineTypeSelectActivity.class.getName())) {
            Activity screen = open(activityClass(next), next);
            if (screen instanceof NavigationActivity) {
                tap(screen.findViewById(R.id.imgview_navigation_three_go_using));
            }
            next = nextStarted();
        }
        MachineTypeSelectActivity picker = open(MachineTypeSelectActivity.class, next);
        idle();
        return picker;
    }

    /** From the app's start, with the device connected, to the physical match of a Sony TV. */
    static PhysicalRemoteMatchActivity_ openPhysicalMatchForSonyTv() throws Exception {
        startAppToTypePicker();
        waitFor(() -> DeviceManager.getInstance().isDevConnected());
        Intent ways = new Intent(app(), MatchWaysActivity_.class);
        ways.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getScenes().get(0).getId());
        MatchWaysActivity_ matchWays = open(MatchWaysActivity_.class, ways);
        tap(matchWays.findViewById(R.id.btn_match_ways_physica_match));
        MachineTypeSelectActivity picker = openNext(MachineTypeSelectActivity.class);
        tap(picker.findViewById(R.id.rlayout_tv));
        BrandSelectActivity brands = openNext(BrandSelectActivity.class);
        assertTrue(clickRowShowing(brands.brandList, "Sony"));
        return openNext(PhysicalRemoteMatchActivity_.class);
    }

    /**
     * The state of an app whose remotes were set up before and then all taken out of their scenes, on a phone's
     * networks. The app's database outlives one test in this JVM: what an earlier test added is taken out again.
     */
    static void emptyScenes() {
        phoneNetworks();
        IControlApplication.loadNecessaryData();
        for (RemoteScene scene : RemoteStateManager.getInstance().getScenes()) {
            for (Remote remote : scene.getRemotes()) {
                DatabaseManager.getInstance().removeRemoteFromScene(scene, remote);
            }
        }
        PrefsProvider.getInstance().getStateVariablePrefs().edit().remove("vaiable_displayed_remote_id").commit();
        IControlApplication.loadNecessaryData();
        VariableManager.setEmptyRemoteConfig(false);
    }

    /**
     * A phone's networks, named as a phone names them (Robolectric's own have no type name): mobile data
     * connected, Wi-Fi off.
     */
    static void phoneNetworks() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(1), mobile);
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(2), wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(mobile);
    }

    /**
     * The IR emitter: the audio-jack dongle is put into the phone's jack (the system reports a wired headset),
     * and the app's device check, which its screens start, finds it. It sends but can't receive (learn).
     */
    static void plugInDongle() {
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        audio.setWiredHeadsetOn(true);
        Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG);
        plug.putExtra("state", 1);
        app().sendStickyBroadcast(plug);
    }

    /** Downloads a cloud remote through the app's service and saves it as the app saves downloaded remotes. */
    static Remote download(String remoteId) throws Exception {
        final Remote[] got = {null};
        RemoteService.getInstance(app()).downloadRemote(remoteId, "", new DownloadListener() {
            @Override
            public void onRemoteDownloaded(int code, Remote remote) {
                got[0] = remote;
            }
        });
        waitFor(() -> got[0] != null);
        DatabaseManager.getInstance().saveOrUpdateDownloadedRemote(got[0]);
        return DatabaseManager.getInstance().getRemoteWithKeys(remoteId);
    }

    /** Starts the app from its launcher with the remote saved into the first scene; returns the main screen. */
    static BaseRemoteActivity startAppWith(Remote remote) throws Exception {
        RemoteStateManager states = RemoteStateManager.getInstance();
        states.addRemoteToScene(remote, states.getScenes().get(0));
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent next = shadowOf(app()).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(BaseRemoteActivity.class.getName())) {
            Activity screen = open(activityClass(next), next);
            if (screen instanceof NavigationActivity) {
                tap(screen.findViewById(R.id.imgview_navigation_three_go_using));
            }
            next = nextStarted();
        }
        BaseRemoteActivity main = open(BaseRemoteActivity.class, next);
        idle();
        return main;
    }

    /** Opens the remote menu from the header's right button and taps the entry with the given text. */
    static void tapRemoteMenu(BaseRemoteActivity main, int itemText) throws Exception {
        tap(main.findViewById(R.id.rlayout_right_btn));
        Field page = NewIrRemoteFragment.class.getDeclaredField("remotePage");
        page.setAccessible(true);
        NormalIrRemoteFragment remotePage = (NormalIrRemoteFragment) page.get(main.currentFragment);
        ListView list = (ListView) remotePage.menuPopupWindow.getContentView().findViewById(R.id.listview_contoller_menu_opts);
        if (!clickRowShowing(list, main.getString(itemText))) {
            throw new AssertionError("no menu entry " + main.getString(itemText));
        }
    }

    /** Opens the screen the app asked for last, checking that it is of the given type. */
    /** The DIY way from a scene's match ways: the type step's Next, then the learning step. */
    static DiyStepTwoActivity openDiyLearning(String sceneId) throws Exception {
        Intent ways = new Intent(app(), MatchWaysActivity_.class);
        ways.putExtra("intent_params_scene_id", sceneId);
        MatchWaysActivity_ matchWays = open(MatchWaysActivity_.class, ways);
        tap(matchWays.findViewById(R.id.btn_match_ways_diy));
        DiyStepOneActivity stepOne = openNext(DiyStepOneActivity.class);
        waitFor(() -> stepOne.machineType != null);
        tap(stepOne.findViewById(R.id.bttn_diy_step_one_next));
        return openNext(DiyStepTwoActivity.class);
    }

    /** Ends the learning, names the remote by its serial number and opens the main screen it is saved into. */
    static BaseRemoteActivity saveDiy(DiyStepTwoActivity stepTwo, String serial) throws Exception {
        tap(stepTwo.findViewById(R.id.bttn_diy_step_two_all_finished));
        confirmLatestDialog(true);
        DiyStepFourActivity_ stepFour = openNext(DiyStepFourActivity_.class);
        ((EditText) stepFour.findViewById(R.id.edittext_diy_step_four_machine_serial_number)).setText(serial);
        tap(stepFour.findViewById(R.id.bttn_diy_step_four_finished));
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return openNext(BaseRemoteActivity.class);
    }

    static <T extends Activity> T openNext(Class<T> type) throws Exception {
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = open(type, next);
        idle();
        return screen;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent nextStarted() throws Exception {
        return AppStartTest.nextStartedActivity(app());
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the app does its network and database work on worker threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            // the main looper's clock moves on with the time waited, so the app's delayed posts run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Puts a remote into the cloud library through the app's own upload service: a copy of a bundled remote
     * under a new id and name, as a user's remote would be uploaded. Returns its id.
     */
    static String uploadToCloud(String bundledId, String name) throws Exception {
        return upload(DatabaseManager.getInstance().getRemoteWithKeys(bundledId), name);
    }

    static String upload(Remote remote, String name) throws Exception {
        String id = UUID.randomUUID().toString().replace("-", "");
        remote.setId(id);
        remote.setName(name);
        for (RemoteKey key : remote.getKeys()) {
            key.setId(UUID.randomUUID().toString());
            key.setController_id(id);
            for (InfraredKey infrared : key.getInfrareds()) {
                infrared.setId(UUID.randomUUID().toString());
                infrared.setKey_id(key.getId());
            }
        }
        final int[] answer = {-1};
        RemoteService.getInstance(app()).uploadRemote(remote, new UploadRemoteListener() {
            @Override
            public void onUploaded(int code, Brand exBrand) {
                answer[0] = code;
            }
        });
        waitFor(() -> answer[0] != -1);
        assertEquals(10000, answer[0]);
        return id;
    }

    /** Clicks the button of the dialog shown last: the positive one, else the negative one. */
    static void confirmLatestDialog(boolean positive) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(positive ? R.id.positiveButton : R.id.negativeButton).performClick();
        idle();
    }

    /**
     * Taps a view as a person does, more than half a second after the last tap: the app's listeners drop a tap
     * that follows another within 500 ms.
     */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(510);
        view.performClick();
        idle();
    }

    /** A finger put down in the middle of the view and lifted again. */
    static void press(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The first shown view of the given type inside the view. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list row whose views show the given text; returns false when no row shows it. */
    static boolean clickRowShowing(AdapterView<?> list, String text) throws InterruptedException {
        Thread.sleep(510);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                idle();
                return true;
            }
        }
        return false;
    }

    /** Taps the list's row that shows the given text with a finger, the list scrolled to it first as a swipe would. */
    static void tapRowShowing(ListView list, String text) throws InterruptedException {
        int row = 0;
        while (!shows(list.getAdapter().getView(row, null, list), text)) {
            row++;
        }
        tapRow(list, row);
    }

    /** Taps the list's row at the position with a finger, the list scrolled to it first as a swipe would. */
    static void tapRow(ListView list, int row) throws InterruptedException {
        Finger.tap(rowAt(list, row));
    }

    /** The list's row at the position, the list scrolled to it first as a swipe would. */
    static View rowAt(ListView list, int row) {
        list.setSelection(row);
        idle();
        return list.getChildAt(row - list.getFirstVisiblePosition());
    }

    /** The texts of all rows of a list, one line each. */
    static String rows(AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), out);
            out.append('\n');
        }
        return out.toString();
    }

    static boolean shows(View view, String text) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString().contains(text);
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
