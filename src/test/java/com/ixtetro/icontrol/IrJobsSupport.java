package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.AudioDevice;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.ZazaAudioLib;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Shared steps of the IR emitter, remote screen and air-conditioner job tests. */
final class IrJobsSupport {

    private IrJobsSupport() {
    }

    static IControlApplication app() {
        return (IControlApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * A new process's device layer: Robolectric keeps the app's singletons from test to test but drops
     * each test's receivers, so a device manager or dongle left by an earlier test would answer for an app
     * that is gone.
     */
    static void freshDeviceLayer() throws Exception {
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals("com.elnotra.dev.CheckDevTask"))));
        ReflectionHelpers.setStaticField(DeviceManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AudioDevice.class, "instance", null);
    }

    /** The app's exit lets go of the emitter (IControlApplication.destroy), so the next start checks again. */
    static void exitApp() throws Exception {
        // a device check still running would carry on into the next test's app
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals("com.elnotra.dev.CheckDevTask"))));
        // the remote shown last is kept in the app's settings, which outlive a test
        PrefsProvider.getInstance().getStateVariablePrefs().edit().remove("vaiable_displayed_remote_id").commit();
        try {
            DeviceManager.getInstance().destroy();
        } catch (IllegalArgumentException e) {
            // Robolectric drops each test's receivers: a dongle registered under an earlier test's app
        }
    }

    /** The audio-jack dongle is put into the phone's jack: the system reports a wired headset. */
    static void plugInDongle() {
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        audio.setWiredHeadsetOn(true);
        Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG);
        plug.putExtra("state", 1);
        app().sendStickyBroadcast(plug);
        idle();
    }

    /** Saves the bundled remotes into the first scene as adding them saves them; returns the first. */
    static Remote saveRemotes(String... ids) {
        IControlApplication.loadNecessaryData();
        RemoteStateManager states = RemoteStateManager.getInstance();
        Remote first = null;
        for (String id : ids) {
            Remote remote = DatabaseManager.getInstance().getRemoteWithKeys(id);
            // the app's singletons outlive a test: a remote saved by an earlier one is there already
            if (!states.hasRemoteId(id)) {
                states.addRemoteToScene(remote, states.getScenes().get(0));
            }
            if (first == null) {
                first = remote;
            }
        }
        VariableManager.setEmptyRemoteConfig(false);
        // the scenes as the app's start loads them from the database, models and all
        IControlApplication.loadNecessaryData();
        return first;
    }

    /** The app's start from its launcher through the welcome screen (and the first-run guide) to the main screen. */
    static BaseRemoteActivity startToMainScreen() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent next = shadowOf(app()).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(BaseRemoteActivity.class.getName())) {
            Activity screen = open(activityClass(next), next);
            if (screen instanceof NavigationActivity) {
                tap(screen.findViewById(R.id.imgview_navigation_three_go_using));
            }
            next = AppStartTest.nextStartedActivity(app());
        }
        BaseRemoteActivity main = open(BaseRemoteActivity.class, next);
        idle();
        return main;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen the app asked for last, checking that it is of the given type. */
    static <T extends Activity> T openNext(Class<T> type) throws Exception {
        Intent next = AppStartTest.nextStartedActivity(app());
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = open(type, next);
        idle();
        return screen;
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

    /** Runs the main looper until the condition holds: checks and sends run on the app's worker threads. */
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

    /** Waits for the next frame to reach the emitter after the given count and returns it. */
    static byte[] nextFrame(int sentBefore) throws Exception {
        waitFor(() -> ZazaAudioLib.framesSent() > sentBefore);
        return ZazaAudioLib.lastFrame();
    }

    /** Taps a view as a person does: the app's listeners drop a tap within 500 ms of another. */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(510);
        view.performClick();
        idle();
    }

    /** The first view under root (itself included) that matches, or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
        if (type.isInstance(root) && match.test((T) root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks a remote in the main screen's side menu by the name its row shows, as a user taps it. */
    static void pickRemote(BaseRemoteActivity main, String name) throws InterruptedException {
        ListView list = (ListView) main.findViewById(R.id.listview_scene_remotes);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = find(row, TextView.class, t -> t.getText().toString().contains(name));
            if (text != null) {
                Thread.sleep(510);
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + name);
    }

    /** A finger put down on the view at (x, y) and, unless held, lifted again. */
    static void touch(View view, float x, float y, boolean lift) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
        if (lift) {
            release(view, x, y);
        }
    }

    static void release(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Turns a number wheel as a person does: a finger put down on its middle through its window, dragged up a few
     * pixels at a time until the wheel shows the value in its middle, and lifted.
     */
    static void turnTo(PickerView wheel, String value) {
        idle();
        View window = wheel.getRootView();
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        assertTrue("the wheel is shown", wheel.isShown());
        // its numbers are drawn a quarter and an eighth of its height tall
        assertTrue("the wheel of " + wheel.getHeight() + " px shows a number a person can read", wheel.getHeight() / 8 >= 12);
        float x = at[0] + wheel.getWidth() / 2f;
        float y = at[1] + wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 2000 && !value.equals(wheel.getCurrentItem()); i++) {
            y -= 3;
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertEquals(value, wheel.getCurrentItem());
    }

    /** A press in the middle of the view. */
    static void press(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f, true);
    }

    /**
     * Reads an air-conditioner frame of the bundled Gree remote back into its state: big-endian 16-bit
     * pulse lengths, a header pair, then 32 bits low bit first (a long space is 1). Returns
     * {power, mode, temperature, fan, swing}.
     */
    static int[] airState(byte[] frame) {
        long bits = 0;
        for (int i = 0; i < 32; i++) {
            int at = 4 + i * 4 + 2;
            int space = ((frame[at] & 0xFF) << 8) | (frame[at + 1] & 0xFF);
            if (space > 1000) {
                bits |= 1L << i;
            }
        }
        int b1 = (int) (bits >> 8) & 0xFF;
        int b2 = (int) (bits >> 16) & 0xFF;
        return new int[] {b1 & 1, (b1 >> 1) & 7, (b2 & 15) + 16, (b1 >> 4) & 15, (b2 >> 4) & 15};
    }
}
