/*
 * Drives the camera remote's timed-shooting screen from the app's start: timerScreen reaches the
 * timer screen, set fills a setting through its wheel dialog, and start taps start and then runs
 * CameraService by hand on the intent the screen asked for. Shots are counted through the frames
 * ZazaAudioLib reports sent, and a shot's frame is compared with the shutter code stored for
 * remote 1901. newProcess runs before each test and exit after it, so every test starts the app
 * from the beginning.
 */
package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.IrJobsSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.ZazaAudioLib;
import com.elnotra.widget.PickerView;
import com.ixtetro.camera.CameraSelectActivity;
import com.ixtetro.camera.CameraService;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.server.StandInServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 38, camera timed shooting: the camera remote's timer screen and CameraService firing the shutter code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    @Before
    public void newProcess() {
        TvJobsSupport.freshProcess();
    }

    @After
    public void exit() throws Exception {
        exitApp();
    }

    /** From the start to the camera remote's timer screen, through the remote's shutter button. */
    static CameraSelectActivity timerScreen() throws Exception {
        saveRemotes("1901");
        plugInDongle();
        BaseRemoteActivity main = startToMainScreen();
        // The remote is picked only after the plugged-in dongle reports it is connected.
        waitFor(() -> DeviceManager.getInstance().isDevConnected());
        pickRemote(main, "RC-6");
        String timer = main.getString(R.string.jump_txt_camera);
        // The timer entry is found by both its notice id and the jump_txt_camera text. The tap
        // goes to the notice's parent view, not to the text itself.
        TextView notice = find(main.getWindow().getDecorView(), TextView.class,
                t -> t.getId() == R.id.txtview_supper_btn_notice && timer.equals(t.getText().toString()));
        ScreenDump.save(main, "camera-38-remote");
        tap((View) notice.getParent());
        return openNext(CameraSelectActivity.class);
    }

    /** Ticks a setting's box, turns its dialog's wheel until it shows the value, and taps OK. */
    static void set(CameraSelectActivity camera, int box, int wheel, String value, int ok) throws Exception {
        tap(camera.findViewById(box));
        Dialog dialog = ShadowDialog.getLatestDialog();
        turnTo((PickerView) dialog.findViewById(wheel), value);
        Finger.tap(dialog.findViewById(ok));
        assertFalse(dialog.isShowing());
    }

    /** The last camera service start the app asked for, or null. */
    static Intent cameraServiceStarted() {
        Intent found = null;
        // Drains every queued service start and keeps only the last one with the camera service
        // action. The queue is emptied, so a second call returns null unless new starts were made.
        for (Intent next; (next = shadowOf(app()).getNextStartedService()) != null; ) {
            if ("COM.IXTETRO.CAMERASERVICE".equals(next.getAction())) {
                found = next;
            }
        }
        return found;
    }

    /** Taps start and runs the service the screen asked for, as the system starts it; returns its start. */
    static Intent start(CameraSelectActivity camera) throws Exception {
        tap(camera.findViewById(R.id.camera_control_start));
        Intent service = cameraServiceStarted();
        // Robolectric does not run a service on startService, so the captured intent is run here:
        // the service is created and its start command called with flags 0 and start id 1.
        Robolectric.buildService(CameraService.class, service).create().startCommand(0, 1).get();
        return service;
    }

    @Test
    public void afterTheDelaySetTheShutterCodeReachesTheEmitter() throws Exception {
        CameraSelectActivity camera = timerScreen();
        set(camera, R.id.camera_control_delaye_ck, R.id.miao, "02", R.id.btn_ok);   // 00:02
        int before = ZazaAudioLib.framesSent();
        // The wheel's "02" reaches the service as the DELAYED extra 2. The elapsed-time check
        // below requires at least 1500 ms, which is under the two-second delay.
        assertEquals(2, start(camera).getIntExtra("DELAYED", -1));
        long started = System.currentTimeMillis();
        // before is the frame count taken ahead of start, so only frames sent by this run are
        // looked at.
        byte[] frame = nextFrame(before);
        assertTrue("shot before the delay was up", System.currentTimeMillis() - started >= 1500);
        ScreenDump.save(camera, "camera-38-shot");
        assertArrayEquals(RemoteScreenJobsTest.storedCode("1901", KeyType.shutter_one), frame);
        // the run is over: the screen shows its settings again
        waitFor(() -> "02".equals(((TextView) camera.findViewById(R.id.camera_control_delaye_minute)).getText().toString()));
    }

    @Test
    public void anIntervalWithACountTakesThatManyShotsThenStops() throws Exception {
        CameraSelectActivity camera = timerScreen();
        set(camera, R.id.camera_control_interval_ck, R.id.miao, "01", R.id.btn_ok);   // every second
        set(camera, R.id.camera_control_count_ck, R.id.ge, "003", R.id.btn_ok1);       // three shots
        int before = ZazaAudioLib.framesSent();
        Intent run = start(camera);
        assertEquals(1, run.getIntExtra("INTERVAL", -1));
        assertEquals(3, run.getIntExtra("COUNT", -1));
        // The wait returns once three frames are out. The 2.5 s sleep covers more than two further
        // one-second intervals, so a fourth shot would push the count above before + 3.
        waitFor(() -> ZazaAudioLib.framesSent() >= before + 3);
        Thread.sleep(2500);
        idle();
        assertEquals(before + 3, ZazaAudioLib.framesSent());
    }

    @Test
    public void aCountWithoutAnIntervalIsRefused() throws Exception {
        CameraSelectActivity camera = timerScreen();
        CheckBox count = (CheckBox) camera.findViewById(R.id.camera_control_count_ck);
        // Ticking count while no interval is set shows the interval toast and leaves the box
        // unticked. Start then requests no camera service.
        tap(count);
        assertEquals(camera.getString(R.string.camera_select_interval_time), ShadowToast.getTextOfLatestToast());
        assertFalse(count.isChecked());
        tap(camera.findViewById(R.id.camera_control_start));
        assertNull(cameraServiceStarted());
    }
}
