package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.IrJobsSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.ZazaAudioLib;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.remotelayout.FanKeyView;
import com.elnotra.view.remotelayout.KeyView;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.server.StandInServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 5 and 6: the main remote screen, and a key pressed on a remote reaching the emitter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteScreenJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    @Before
    public void newProcess() throws Exception {
        // Runs before each test. Tests still read the frame count before a press and compare only
        // against that count, so they never assume it starts at zero.
        freshDeviceLayer();
    }

    @After
    public void exit() throws Exception {
        // Pairs with newProcess, so each test starts the app from its own fresh device layer.
        exitApp();
    }

    /** The code of a key as the bundled database holds it. */
    static byte[] storedCode(String remoteId, KeyType type) {
        // Walks the keys of the stored remote and takes the first key of the asked type. Only that
        // key's first infrared entry counts as its code.
        for (RemoteKey key : DatabaseManager.getInstance().getRemoteWithKeys(remoteId).getKeys()) {
            if (key.getKeyType() == type) {
                return key.getInfrareds().get(0).getInfraredValues();
            }
        }
        // Fails the test and names the missing key type, rather than returning null into an array
        // comparison.
        throw new AssertionError("no " + type);
    }

    static BaseRemoteActivity mainScreenWithDongle(String... remoteIds) throws Exception {
        // The remotes are saved, and the displayed id set, before the app starts, so the main
        // screen opens on the first id given.
        saveRemotes(remoteIds);
        // the remote shown last is shown again at the start
        IControlApplication.saveDisplayedRemoteId(remoteIds[0]);
        // The dongle goes in before the start, and the wait below holds until it is connected; a
        // key pressed earlier might send nothing.
        plugInDongle();
        BaseRemoteActivity main = startToMainScreen();
        waitFor(() -> DeviceManager.getInstance().isDevConnected());
        return main;
    }

    static KeyView keyView(BaseRemoteActivity main, KeyType type) throws Exception {
        // The key views may be laid out later, so this waits for one to appear and then searches
        // again to get it, since the lambda cannot return the view.
        waitFor(() -> find(main.getWindow().getDecorView(), KeyView.class, k -> k.getKey() != null && k.getKey().getKeyType() == type) != null);
        KeyView view = find(main.getWindow().getDecorView(), KeyView.class, k -> k.getKey() != null && k.getKey().getKeyType() == type);
        assertTrue("no " + type + " key shown", view != null);
        return view;
    }

    @Test
    public void aKeyPressedOnTheTvRemoteReachesTheEmitterAsItsCode() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001");
        // nextFrame(before) reads the frame sent after this count, so frames from earlier tests or
        // presses are ignored.
        int before = ZazaAudioLib.framesSent();
        press(keyView(main, KeyType.power));
        byte[] frame = nextFrame(before);
        ScreenDump.save(main, "ir-6-key-sent");
        assertArrayEquals(storedCode("1001", KeyType.power), frame);
        // Also checks the last frequency the emitter library recorded.
        assertEquals(38000, ZazaAudioLib.lastFrequency());
    }

    @Test
    public void aVolumeKeyRepeatsItsCodeWhileHeldAndStopsOnRelease() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001");
        KeyView volUp = keyView(main, KeyType.vol_up);
        int before = ZazaAudioLib.framesSent();
        // The finger goes down at the key's centre and stays down; with a 100 by 60 key that is
        // (50, 30).
        touch(volUp, volUp.getWidth() / 2f, volUp.getHeight() / 2f, false);
        // Holding must produce at least three frames, which shows the code repeats rather than
        // being sent once.
        waitFor(() -> ZazaAudioLib.framesSent() >= before + 3);
        release(volUp, volUp.getWidth() / 2f, volUp.getHeight() / 2f);
        assertArrayEquals(storedCode("1001", KeyType.vol_up), ZazaAudioLib.lastFrame());
        // The first wait lets any repeat already under way finish. The count must then stay the
        // same for a further second.
        Thread.sleep(500);
        int afterRelease = ZazaAudioLib.framesSent();
        Thread.sleep(1000);
        assertEquals(afterRelease, ZazaAudioLib.framesSent());
    }

    /** A finger drawn from right to left over the free space below the first screen's keys shows the second. */
    static ViewFlipper swipeToSecondScreen(BaseRemoteActivity main) throws Exception {
        ViewFlipper screens = (ViewFlipper) main.findViewById(R.id.viewFlipper_controllerActivity_controller_screens);
        // Waits until the first screen's keys are shown before swiping over them.
        keyView(main, KeyType.power);
        View window = main.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        int[] action = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < action.length; i++) {
            // Four events 20 ms apart move the finger from x 280 through 200 and 120 to 40, a drag
            // of 240 px to the left, 30 px above the bottom of the window.
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action[i], 280 - 80 * i, window.getHeight() - 30, 0));
        }
        waitFor(() -> screens.getDisplayedChild() == 1);
        return screens;
    }

    @Test
    public void aSwipeOnTheTvRemoteShowsItsSecondScreenWhoseDigitsSend() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1002");
        ViewFlipper screens = swipeToSecondScreen(main);
        // Searches only the flipper's current child, so the digit found is on the second screen.
        KeyView one = find(screens.getCurrentView(), KeyView.class, k -> k.getKey() != null && k.getKey().getKeyType() == KeyType.one);
        ScreenDump.save(main, "ir-6-second-screen");
        // Favorites is drawn half as big again as a key: the model gives it that room, clear of the digit above it
        Rect favorites = new Rect();
        Rect six = new Rect();
        find(screens.getCurrentView(), KeyView.class, k -> k.getKey() != null && k.getKey().getKeyType() == KeyType.Favorites).getGlobalVisibleRect(favorites);
        find(screens.getCurrentView(), KeyView.class, k -> k.getKey() != null && k.getKey().getKeyType() == KeyType.six).getGlobalVisibleRect(six);
        // Compares the two keys' visible rectangles in window coordinates.
        assertFalse(Rect.intersects(favorites, six));
        int before = ZazaAudioLib.framesSent();
        press(one);
        assertArrayEquals(storedCode("1002", KeyType.one), nextFrame(before));
    }

    static String title(BaseRemoteActivity main) {
        return ((TextView) main.findViewById(R.id.txtview_title)).getText().toString();
    }

    /** The position of the side menu's row that shows the name, or -1. */
    static int menuRow(ListView list, String name) {
        // Each row is built fresh with no view to reuse. A row matches when any of its texts
        // contains the name, so a part of a name matches too, and the first such row wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, TextView.class, t -> t.getText().toString().contains(name)) != null) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aRemotePickedInTheMenuIsShown() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001", "1002");
        String sony = DatabaseManager.getInstance().getRemoteWithKeys("1002").getName();
        pickRemote(main, sony);
        ScreenDump.save(main, "ir-5-remote-picked");
        assertEquals(sony, title(main));
        // Both the title bar and the remote name field must show the picked remote's name.
        assertEquals(sony, ((TextView) main.findViewById(R.id.txtview_ctr_name)).getText().toString());
    }

    @Test
    public void aRemoteDeletedInTheMenuLeavesTheScene() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001", "1101");
        String stb = DatabaseManager.getInstance().getRemoteWithKeys("1101").getName();
        // The delete button is tapped before any rows are touched.
        tap(main.findViewById(R.id.imgDel));
        ListView list = (ListView) main.findViewById(R.id.listview_scene_remotes);
        int position = menuRow(list, stb);
        // the first touch arms the row's delete label, the second, on the same row, deletes
        View row = null;
        for (int i = 0; i < 2; i++) {
            // The second pass hands back the first pass's row for reuse, so the adapter can rebind
            // the row that the first touch armed.
            row = list.getAdapter().getView(position, row, list);
            View container = row.findViewById(R.id.layout_remove_del);
            long t = SystemClock.uptimeMillis();
            container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            container.performClick();
            // Runs pending work after each touch, so the armed state is in place before the second
            // touch.
            idle();
        }
        assertEquals(-1, menuRow(list, stb));
        // The deletion must reach the stored remote state as well as the menu.
        assertFalse(RemoteStateManager.getInstance().hasRemoteId("1101"));
    }

    @Test
    public void aKeyOfTheSetTopBoxRemoteReachesTheEmitterAsItsCode() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1101");
        ScreenDump.save(main, "ir-6-stb-remote");
        // This remote's keys are laid out by the set-top box fragment.
        assertTrue(main.currentFragment instanceof StbRemoteFragment);
        int before = ZazaAudioLib.framesSent();
        press(keyView(main, KeyType.channel_up));
        assertArrayEquals(storedCode("1101", KeyType.channel_up), nextFrame(before));
    }

    @Test
    public void theFanRemoteShowsItsKeysAndOneReachesTheEmitter() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1501");
        // Fan keys are a separate view type that carries its key type directly, so keyView cannot
        // find them.
        waitFor(() -> find(main.getWindow().getDecorView(), FanKeyView.class, k -> k.getKeyType() == KeyType.power) != null);
        FanKeyView power = find(main.getWindow().getDecorView(), FanKeyView.class, k -> k.getKeyType() == KeyType.power);
        ScreenDump.save(main, "ir-6-fan-remote");
        // A zero width would mean the key exists but was never laid out.
        assertTrue(power.isShown() && power.getWidth() > 0);
        int before = ZazaAudioLib.framesSent();
        press(power);
        assertArrayEquals(storedCode("1501", KeyType.power), nextFrame(before));
    }

    @Test
    public void withoutAnEmitterAKeySendsNothingAndTheTitleSaysSo() throws Exception {
        // No dongle is plugged in here, unlike mainScreenWithDongle.
        saveRemotes("1001");
        IControlApplication.saveDisplayedRemoteId("1001");
        BaseRemoteActivity main = startToMainScreen();
        // Waits until the title has switched to the no-device notice.
        waitFor(() -> main.getString(R.string.remote_using_no_device_notice).equals(title(main)));
        int before = ZazaAudioLib.framesSent();
        press(keyView(main, KeyType.power));
        // Gives any send triggered by the press time to run before the count is checked.
        Thread.sleep(500);
        idle();
        assertEquals(before, ZazaAudioLib.framesSent());
    }
}
