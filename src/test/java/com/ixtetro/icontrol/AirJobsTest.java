/*
 * Checks the air-conditioner remote on the main screen and its programme screen. Each press is
 * read back as the state decoded from the next frame the dongle sends, an array of {power, mode,
 * temperature, fan, swing} from airState. The dial's shown mode or temperature is then compared
 * with that state. Every test starts from airScreenWithDongle, which saves remote 1201, starts the
 * app on it with the dongle plugged in and leaves the unit off. newProcess and exit put the device
 * layer and the app back around each test.
 */
package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.IrJobsSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.ZazaAudioLib;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.MyScrollView;
import com.elnotra.view.remotelayout.AirKeyView;
import com.elnotra.widget.PickerView;
import com.ixtetro.airadvancedset.AIRAdvanceSetActivity;
import com.elnotra.view.remotelayout.DashBoard;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.server.StandInServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 7 and 8: the air-conditioner remote's state and the codes sent for it; its programme. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirJobsTest {

    /**
     * Set up once for the class and shared by all its tests.
     */
    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    @Before
    public void newProcess() throws Exception {
        // Each test starts with a fresh device layer, as in a new process.
        freshDeviceLayer();
    }

    @After
    public void exit() throws Exception {
        // Closing the app after each test keeps its screens and state out of the next test.
        exitApp();
    }

    static BaseRemoteActivity airScreenWithDongle() throws Exception {
        // saveRemotes stores remote 1201 and returns it, so the main screen can show it.
        Remote ac = saveRemotes("1201");
        // the remote shown last is shown again at the start
        IControlApplication.saveDisplayedRemoteId(ac.getId());
        plugInDongle();
        BaseRemoteActivity main = startToMainScreen();
        waitFor(() -> DeviceManager.getInstance().isDevConnected());
        // the unit's state is kept with the remote: a test starts from the unit switched off
        if (RemoteStateManager.getInstance().getAirState((Remote) main.currentRemote).getPower() == PowerMode.POWER_ON) {
            int sent = ZazaAudioLib.framesSent();
            press(airKey(main, KeyType.power));
            nextFrame(sent);
        }
        return main;
    }

    static AirKeyView airKey(BaseRemoteActivity main, KeyType type) {
        // Takes the first AirKeyView in the window whose key type matches; the assertion gives a
        // named failure instead of a null dereference later.
        AirKeyView view = find(main.getWindow().getDecorView(), AirKeyView.class, k -> k.getKeyType() == type);
        assertTrue("no " + type + " key shown", view != null);
        return view;
    }

    static DashBoard dashBoard(BaseRemoteActivity main) {
        // The predicate accepts any DashBoard, so the first one found in the window is returned.
        return find(main.getWindow().getDecorView(), DashBoard.class, b -> true);
    }

    /**
     * The dial shows the mode of the code sent: a name for AUTO, WIND and DRY, the temperature for HOT and COOL;
     * over its lit centre, where a person reads it.
     */
    static void assertShown(DashBoard board, int[] sent) {
        TextView modeText = (TextView) board.findViewById(R.id.txt_mode_desc);
        int[] names = {R.string.AirConditionnerMode_mode_auto, R.string.AirConditionnerMode_mode_wind,
                R.string.AirConditionnerMode_mode_drying};
        // Modes 0 to 2 are shown by name and index into names; for example, mode 1 shows the WIND
        // string. Modes 3 and up show the temperature block instead.
        View shown = sent[1] < 3 ? modeText : board.findViewById(R.id.rlayout_temp_num);
        if (sent[1] < 3) {
            assertEquals(View.VISIBLE, modeText.getVisibility());
            assertEquals(board.getResources().getString(names[sent[1]]), modeText.getText().toString());
        } else {
            assertEquals(View.GONE, modeText.getVisibility());
            assertEquals(View.VISIBLE, shown.getVisibility());
        }
        View centre = board.findViewById(R.id.img_fore);
        Rect lit = new Rect();
        Rect seen = new Rect();
        centre.getGlobalVisibleRect(lit);
        // The shown view must fall entirely inside the lit centre's rect.
        assertTrue(shown.getGlobalVisibleRect(seen) && lit.contains(seen));
        ViewGroup dial = (ViewGroup) centre.getParent();
        View layer = shown;
        // Climbs from the shown view to the dial's direct child that holds it, so its child index
        // can be compared with the centre's. A child with a higher index is drawn later, and so on
        // top.
        while (layer.getParent() != dial) {
            layer = (View) layer.getParent();
        }
        assertTrue("the lit centre is drawn over the state", dial.indexOfChild(layer) > dial.indexOfChild(centre));
    }

    static int[] pressAndRead(View key) throws Exception {
        // Read before the press, so nextFrame waits for the frame this press sends and not an
        // earlier one.
        int sent = ZazaAudioLib.framesSent();
        press(key);
        return airState(nextFrame(sent));
    }

    @Test
    public void powerModeFanAndTemperatureChangeTheStateShownAndTheCodeSent() throws Exception {
        BaseRemoteActivity main = airScreenWithDongle();
        DashBoard board = dashBoard(main);

        // {power, mode, temperature, fan, swing}
        // the bundled remote has one code for switching on
        int[] state = pressAndRead(airKey(main, KeyType.power));
        assertEquals(1, state[0]);
        // The lit centre shows only while the unit is on, and it is hidden again after power off.
        assertEquals(View.VISIBLE, board.findViewById(R.id.img_fore).getVisibility());

        int[] before = pressAndRead(airKey(main, KeyType.mode));
        assertShown(board, before);
        state = pressAndRead(airKey(main, KeyType.mode));
        // Two mode presses in a row must send different modes, so each press moves the mode on.
        assertTrue(state[1] != before[1]);
        assertShown(board, state);
        // on to a mode whose temperature can be set: HOT or COOL
        for (int i = 0; i < 5 && state[1] < 3; i++) {
            state = pressAndRead(airKey(main, KeyType.mode));
        }
        assertShown(board, state);

        // the bundled remote's fan codes are per fan speed only
        int mode = state[1];
        before = pressAndRead(airKey(main, KeyType.wind_amount));
        state = pressAndRead(airKey(main, KeyType.wind_amount));
        // Two fan presses must send different fan values, so each press moves the fan speed on.
        assertTrue(state[3] != before[3]);

        // the dial turned to the right, level with its centre, is 29 degrees
        int sent = ZazaAudioLib.framesSent();
        // A touch at three quarters of the width and half the height turns the dial right and
        // level with its centre.
        touch(board, board.getWidth() * 3 / 4f, board.getHeight() / 2f, true);
        state = airState(nextFrame(sent));
        assertEquals(mode, state[1]);
        assertEquals(29, state[2]);
        // The stored state must match the sent code, so the remote shows 29 degrees on its next
        // start.
        assertEquals(29, RemoteStateManager.getInstance().getAirState((Remote) main.currentRemote).getTemp().getValue());

        assertEquals(0, pressAndRead(airKey(main, KeyType.power))[0]);
        assertEquals(View.GONE, board.findViewById(R.id.img_fore).getVisibility());
        ScreenDump.save(main, "ir-7-air-remote-off");
    }

    @Test
    public void whileTheAirConditionerIsOffOnlyPowerSendsAnything() throws Exception {
        BaseRemoteActivity main = airScreenWithDongle();
        int sent = ZazaAudioLib.framesSent();
        press(airKey(main, KeyType.mode));
        press(airKey(main, KeyType.wind_amount));
        // Sleeping 800 ms gives any frame the mode or fan press might send time to go out before
        // the count is compared.
        Thread.sleep(800);
        assertEquals(sent, ZazaAudioLib.framesSent());
        press(airKey(main, KeyType.power));
        // The frame counted from the same start is the power frame, which proves the two earlier
        // presses sent nothing.
        assertEquals(1, airState(nextFrame(sent))[0]);
    }

    @Test
    public void theProgrammeSendsItsStateNowAndOnEachAlarmThenStops() throws Exception {
        BaseRemoteActivity main = airScreenWithDongle();
        View button = main.findViewById(R.id.txtview_supper_btn_notice);
        // The notice text itself has no click listener, so the loop climbs to the first ancestor
        // that has one.
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        // scrolled to its end, the remote's last row stands whole and clear of this button
        MyScrollView scroll = find(main.getWindow().getDecorView(), MyScrollView.class, v -> true);
        // Scrolling by the content's full height goes past the end, so the view comes to rest at
        // its last row.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // idle runs the main looper's pending work, so the scroll and layout take effect before
        // the rects are read.
        idle();
        View custom = airKey(main, KeyType.Custom);
        Rect key = new Rect();
        Rect clear = new Rect();
        custom.getGlobalVisibleRect(key);
        button.getGlobalVisibleRect(clear);
        assertEquals(custom.getHeight(), key.height());
        // Key and button rects must not overlap, so a tap on the key's row is never caught by the
        // button.
        assertFalse(Rect.intersects(key, clear));
        tap(button);
        AIRAdvanceSetActivity programme = openNext(AIRAdvanceSetActivity.class);

        // one state: on, cool; two rounds
        ((Spinner) programme.findViewById(R.id.air_advanced_add_mode)).setSelection(1);
        tap(programme.findViewById(R.id.air_advanced_add_add));
        tap(programme.findViewById(R.id.air_advanced_count_ck));
        Dialog count = ShadowDialog.getLatestDialog();
        // Picking 02 on the count picker sets two rounds, which the screen then shows as three
        // digits, "002".
        turnTo((PickerView) count.findViewById(R.id.ge), "02");
        Finger.tap(count.findViewById(R.id.btn_ok1));
        assertEquals("002", ((TextView) programme.findViewById(R.id.air_advanced_count)).getText().toString());
        tap(programme.findViewById(R.id.air_advanced_interval_ck));
        Dialog interval = ShadowDialog.getLatestDialog();
        // Picking 01 here gives an interval of one minute, as the hour and minute fields below
        // confirm.
        turnTo((PickerView) interval.findViewById(R.id.miao), "01");
        Finger.tap(interval.findViewById(R.id.btn_ok));
        ScreenDump.save(programme, "ir-8-air-programme");

        int sent = ZazaAudioLib.framesSent();
        tap(programme.findViewById(R.id.air_advanced_start));
        // Tapping start sends the first round at once, before any alarm fires.
        int[] state = airState(nextFrame(sent));
        assertEquals(1, state[0]);
        assertEquals(4, state[1]);   // COOL

        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // the interval shown, in hours and minutes, is the alarm's
        int hours = Integer.parseInt(((TextView) programme.findViewById(R.id.air_advanced_interval_hour)).getText().toString());
        int minutes = Integer.parseInt(((TextView) programme.findViewById(R.id.air_advanced_interval_minute)).getText().toString());
        // Hours times 60 plus minutes gives the interval in minutes; 0 hours and 1 minute make 1,
        // matching the alarm's 60000 ms.
        assertEquals(1, hours * 60 + minutes);
        assertEquals(60000L, alarm.getIntervalMs());
        sent = ZazaAudioLib.framesSent();
        // Sending the alarm's pending intent runs the second round as the alarm would, and idle
        // lets the app handle it on the main looper.
        alarm.operation.send();
        idle();
        state = airState(nextFrame(sent));
        assertEquals(4, state[1]);
        // the second round was the last: the programme cancels its alarm
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }
}
