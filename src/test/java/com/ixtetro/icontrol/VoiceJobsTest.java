/*
 * Tests voice control from the main screen's floating button through to the IR frames the emitter
 * sends. Each test resets the app's static state, saves bundled remotes, plugs in the dongle,
 * starts to the main screen and waits for the device to connect. say() gives SpeechUnderstander
 * the JSON understanding to return, taps the button and returns the newest dialog, whose
 * txt_example text is polled until it carries the result prefix. Sent frames are counted through
 * ZazaAudioLib: a count taken before speaking lets nextFrame pick the first new frame, which is
 * compared with the key's code from the database. After each test the heard result is cleared and
 * the app exited.
 */
package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.IrJobsSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.ZazaAudioLib;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.server.StandInServerRule;
import com.iflytek.cloud.SpeechUnderstander;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 29, voice control: the floating voice button of the main screen opens the speech dialog; the
 * speech service's understanding of what was said (given to the SDK's stand-in) goes through
 * SpeechFactory's rules to the emitter. The app's brand allows data traffic; the phone speaks zh-CN.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN")
public class VoiceJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    @Before
    public void newProcess() {
        // The app's singletons and the default time zone are reset, since Robolectric's new
        // Application per test would otherwise meet objects kept from an earlier test.
        TvJobsSupport.freshProcess();
    }

    @After
    public void exit() throws Exception {
        // The heard result is static, so it is cleared so that a later test does not hear this
        // test's sentence.
        SpeechUnderstander.setHeardResult(null);
        exitApp();
    }

    static BaseRemoteActivity mainScreenWithDongle(String... remoteIds) throws Exception {
        // Remotes are saved and the dongle plugged in before the app starts, so the main screen
        // opens with both in place.
        saveRemotes(remoteIds);
        plugInDongle();
        BaseRemoteActivity main = startToMainScreen();
        // The device connects after the main screen starts, so the connection is polled for before
        // any test speaks.
        waitFor(() -> DeviceManager.getInstance().isDevConnected());
        return main;
    }

    /** The user taps the floating voice button and says something the speech service understands as given. */
    static Dialog say(BaseRemoteActivity main, String text, String slots) throws Exception {
        // Text and slots are pasted into the JSON unescaped, so text must hold no quote and slots
        // must be a JSON object, for example {"keyType":N} with the power key's code.
        SpeechUnderstander.setHeardResult("{\"rc\":0,\"service\":\"control\",\"operation\":\"SET\",\"text\":\"" + text
                + "\",\"semantic\":{\"slots\":" + slots + "}}");
        tap(main.findViewById(R.id.float_id));
        // The speech dialog is the latest dialog shown once the tap has been handled.
        return ShadowDialog.getLatestDialog();
    }

    static String shownText(Dialog dialog) {
        // txt_example holds the recognised text followed by the outcome message that the tests
        // check.
        return ((TextView) dialog.findViewById(R.id.txt_example)).getText().toString();
    }

    static byte[] storedCode(String remoteId, KeyType type) {
        // The remote is read again from the database, and the first infrared of the first key of
        // the given type is returned; a remote without such a key fails the test.
        for (RemoteKey key : DatabaseManager.getInstance().getRemoteWithKeys(remoteId).getKeys()) {
            if (key.getKeyType() == type) {
                return key.getInfrareds().get(0).getInfraredValues();
            }
        }
        throw new AssertionError("no " + type);
    }

    @Test
    public void aSpokenKeyIsSentByTheDisplayedTvRemote() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001");
        // The count before speaking lets nextFrame return the first frame sent after it.
        int before = ZazaAudioLib.framesSent();
        Dialog dialog = say(main, "关闭电视", "{\"keyType\":" + KeyType.power.getCode() + "}");
        byte[] frame = nextFrame(before);
        // The result prefix means the dialog has finished, so the ending can be checked after it.
        waitFor(() -> shownText(dialog).startsWith("识别结果为："));
        ScreenDump.save(main, "voice-29-key");
        // Speaking "off" for the TV must send exactly the stored power code of remote 1001.
        assertArrayEquals(storedCode("1001", KeyType.power), frame);
        assertTrue(shownText(dialog), shownText(dialog).endsWith(main.getString(R.string.voice_result_ok)));
    }

    @Test
    public void aSpokenTemperatureSetsTheAirConditionerState() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1201");
        // left on and cooling (while off the power key goes; in auto the codes carry no temperature); 24, not its first 26
        AirState air = RemoteStateManager.getInstance().getAirState(RemoteStateManager.getInstance().findRemoteInScenes("1201"));
        // The state is changed directly on the manager's AirState, without any key press, before
        // speaking.
        air.setPower(PowerMode.POWER_ON);
        air.setMode(FanMode.COOL);
        int before = ZazaAudioLib.framesSent();
        Dialog dialog = say(main, "空调二十四度", "{\"tempdegree\":24}");
        waitFor(() -> shownText(dialog).startsWith("识别结果为："));
        assertTrue(shownText(dialog), ZazaAudioLib.framesSent() > before);
        // The frame is decoded into its state fields, and index 2 is the temperature compared with
        // 24.
        int[] state = airState(nextFrame(before));
        assertEquals(24, state[2]);
    }

    @Test
    public void sayingAirConditionerOffSendsItsOffCodeAndTheScreenShowsItOff() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1201");
        Remote ac = RemoteStateManager.getInstance().findRemoteInScenes("1201");
        // One tap of the power key when it is off, so the spoken "off" has something to turn off.
        if (RemoteStateManager.getInstance().getAirState(ac).getPower() == PowerMode.POWER_OFF) {
            Finger.tap(AirJobsTest.airKey(main, KeyType.power));
        }
        assertEquals(PowerMode.POWER_ON, RemoteStateManager.getInstance().getAirState(ac).getPower());
        int before = ZazaAudioLib.framesSent();
        // The slots carry both the power key and airstatus 0.
        Dialog dialog = say(main, "关闭空调", "{\"keyType\":" + KeyType.power.getCode() + ",\"airstatus\":0}");
        waitFor(() -> shownText(dialog).startsWith("识别结果为："));
        // Index 0 of the decoded state is 0 for the off frame.
        assertEquals(0, airState(nextFrame(before))[0]);
        // The main looper runs once more so the screen has drawn the new state before the dump and
        // the view checks.
        idle();
        ScreenDump.save(main, "voice-29-air-off");
        assertEquals(PowerMode.POWER_OFF, RemoteStateManager.getInstance().getAirState(ac).getPower());
        // The dashboard hides img_fore while the air conditioner reads off.
        assertEquals(View.GONE, AirJobsTest.dashBoard(main).findViewById(R.id.img_fore).getVisibility());
    }

    @Test
    public void aSpokenChannelNumberIsSentAsItsDigits() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001");
        int before = ZazaAudioLib.framesSent();
        say(main, "换到十五台", "{\"channelnum\":15}");
        // Channel 15 goes out as two digit keys, one then five, so the test waits for at least two
        // frames and checks that the last is five's code.
        waitFor(() -> ZazaAudioLib.framesSent() >= before + 2);
        assertArrayEquals(storedCode("1001", KeyType.five), ZazaAudioLib.lastFrame());
    }

    @Test
    public void aChannelNameWithNoRoomConfiguredIsReportedNotFound() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001");
        int before = ZazaAudioLib.framesSent();
        Dialog dialog = say(main, "北京卫视", "{\"channelname\":\"北京卫视\"}");
        waitFor(() -> shownText(dialog).startsWith("识别结果为："));
        assertTrue(shownText(dialog), shownText(dialog).endsWith(main.getString(R.string.voice_channel_not_found)));
        // The frame count is unchanged: nothing is sent for a channel that is not found.
        assertEquals(before, ZazaAudioLib.framesSent());
    }

    @Test
    public void aBoxRequestWithNoKeyAndNoBoxRemoteIsReportedUnsupported() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001");
        // The request names an OTT box, but only remote 1001 is saved, and no key is given.
        Dialog dialog = say(main, "盒子换到十五台", "{\"machineType\":" + MachineType.OttBox.getCode() + ",\"channelnum\":15}");
        waitFor(() -> shownText(dialog).startsWith("识别结果为："));
        assertTrue(shownText(dialog), shownText(dialog).endsWith(main.getString(R.string.voice_result_error)));
    }

    @Test
    public void anUnderstoodSentenceWithNoSlotsIsReportedNotUnderstood() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001");
        // The semantic part holds no slots at all, so this is set directly instead of through
        // say().
        SpeechUnderstander.setHeardResult("{\"rc\":0,\"service\":\"control\",\"text\":\"你好\",\"semantic\":{}}");
        tap(main.findViewById(R.id.float_id));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A different prefix from the other tests, followed directly by the heard text.
        waitFor(() -> shownText(dialog).startsWith("识别结果：你好"));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void withAnotherLanguageTheMainScreenHasNoVoiceButton() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001");
        // Under en-US the layout holds no float_id view, so findViewById gives null.
        assertNull(main.findViewById(R.id.float_id));
    }
}
