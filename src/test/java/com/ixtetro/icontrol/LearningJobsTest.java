package com.ixtetro.icontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.AudioDevice;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.ShadowLatticeIRS;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.remotelayout.KeyView;
import com.elnotra.view.remotelayout.TestKeyView;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.server.StandInServerRule;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 12 and 15, and exact match's (11) help: learning a remote's signals with a phone whose IR transceiver receives. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLatticeIRS.class)
public class LearningJobsTest {

    private static final byte[] POWER = {0x01, 0x5A, 0x00, (byte) 0xAD, 0x00, 0x16, 0x00, 0x41, 0x00, 0x16, 0x00, 0x16};

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    /** Each test is a new start of the app on a phone with the transceiver fitted. */
    @Before
    @After
    public void freshEmitterManager() {
        // a learning screen left open waits on the transceiver: closing it stops the wait
        DeviceHolder.getInstance().stopWaitDiyData();
        DeviceManager manager = DeviceManager.getInstance();
        ReflectionHelpers.setField(manager, "receiver", null);
        ReflectionHelpers.setField(manager, "device", null);
        manager.destroy();
        ReflectionHelpers.setStaticField(AudioDevice.class, "instance", null);
        ShadowLatticeIRS.fit(true);
    }

    @Test
    public void diyLearnsAKeyAndTheSavedRemoteSendsTheLearnedCode() throws Exception {
        AddRemoteJobsSupport.startAppToTypePicker();
        AddRemoteJobsSupport.waitFor(() -> DeviceManager.getInstance().isDevConnected());
        assertEquals(DeviceType.LATTICE_IRS, DeviceManager.getInstance().getDeviceType());
        DiyStepTwoActivity stepTwo = AddRemoteJobsSupport.openDiyLearning(RemoteStateManager.getInstance().getScenes().get(0).getId());
        // the key chooser: the learned signal goes to the power key, and again to the mute key
        learnInto(stepTwo, "Power");
        learnInto(stepTwo, "Mute");
        BaseRemoteActivity main = AddRemoteJobsSupport.saveDiy(stepTwo, "LE32A");
        assertTrue(ScreenDump.save(main, "15-diy-saved").contains("Haier TV LE32A"));
        IrJobsSupport.waitFor(() -> IrJobsSupport.find(main.getWindow().getDecorView(), KeyView.class,
                k -> k.getKey() != null && k.getKey().getKeyType() == KeyType.power) != null);
        KeyView power = IrJobsSupport.find(main.getWindow().getDecorView(), KeyView.class,
                k -> k.getKey() != null && k.getKey().getKeyType() == KeyType.power);
        int sent = ShadowLatticeIRS.framesSent();
        IrJobsSupport.press(power);
        IrJobsSupport.waitFor(() -> ShadowLatticeIRS.framesSent() > sent);
        assertArrayEquals(POWER, ShadowLatticeIRS.lastFrame());
        assertEquals(38000, ShadowLatticeIRS.lastFrequency());
        KeyView mute = IrJobsSupport.find(main.getWindow().getDecorView(), KeyView.class,
                k -> k.getKey() != null && k.getKey().getKeyType() == KeyType.mute);
        assertArrayEquals(POWER, mute.getKey().getInfrareds().get(0).getInfraredValues());
    }

    @Test
    public void aKeyRelearnedThroughEditCodesIsSentByTheMainScreenAtOnce() throws Exception {
        IrJobsSupport.saveRemotes("1001");
        IControlApplication.saveDisplayedRemoteId("1001");
        BaseRemoteActivity main = IrJobsSupport.startToMainScreen();
        AddRemoteJobsSupport.waitFor(() -> DeviceManager.getInstance().isDevConnected());
        AddRemoteJobsSupport.tapRemoteMenu(main, R.string.remote_menu_edit_infrareds);
        DiyStepTwoActivity stepTwo = AddRemoteJobsSupport.openNext(DiyStepTwoActivity.class);
        learnInto(stepTwo, "Mute");
        // the mute key has a code: "Replace the code"
        AddRemoteJobsSupport.confirmLatestDialog(true);
        AddRemoteJobsSupport.tap(stepTwo.findViewById(R.id.bttn_diy_step_two_all_finished));
        AddRemoteJobsSupport.confirmLatestDialog(true);
        DiyStepFourActivity_ stepFour = AddRemoteJobsSupport.openNext(DiyStepFourActivity_.class);
        AddRemoteJobsSupport.tap(stepFour.findViewById(R.id.bttn_diy_step_four_finished));
        AddRemoteJobsSupport.waitFor(() -> shadowOf(AddRemoteJobsSupport.app()).peekNextStartedActivity() != null);
        BaseRemoteActivity edited = AddRemoteJobsSupport.openNext(BaseRemoteActivity.class);
        assertArrayEquals(POWER, RemoteScreenJobsTest.storedCode("1001", KeyType.mute));
        int sent = ShadowLatticeIRS.framesSent();
        IrJobsSupport.press(RemoteScreenJobsTest.keyView(edited, KeyType.mute));
        IrJobsSupport.waitFor(() -> ShadowLatticeIRS.framesSent() > sent);
        assertArrayEquals(POWER, ShadowLatticeIRS.lastFrame());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void physicalMatchSendsTheLearnedCodeToTheServerWhichFindsTheOneRemoteWithIt() throws Exception {
        AddRemoteJobsSupport.emptyScenes();
        PhysicalRemoteMatchActivity_ match = openPhysicalMatchForSonyTv();
        // the remote in hand is known only to the cloud: a copy of the bundled 1002 whose asked key sends a code of its own
        KeyView testKey = ReflectionHelpers.getField(match.matchFragment, "keyView");
        byte[] code = {0x01, 0x5A, 0x00, (byte) 0xAD, 0x00, 0x16, 0x00, 0x16, 0x00, 0x41, 0x00, 0x16};
        Remote remote = DatabaseManager.getInstance().getRemoteWithKeys("1002");
        for (RemoteKey key : remote.getKeys()) {
            if (key.getKeyType() == testKey.getKey().getKeyType()) {
                key.getInfrareds().get(0).setInfraredValues(code);
            }
        }
        AddRemoteJobsSupport.upload(remote, "Lounge TV");
        ShadowLatticeIRS.hear(38000, code);
        AddRemoteJobsSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        ScreenDump.save(match, "12-physical-match-learned");
        // the net notice is not this screen's, and the question with No and Yes waits hidden in its group for a signal being received
        assertFalse(match.findViewById(R.id.txtview_net_disable_notice).isShown() || match.findViewById(R.id.btn_physical_remote_match_confirm_code_yes).isShown());
        // the server's answer held exactly one remote: the screen ends the match with it
        assertEquals("结果唯一,结束匹配 ", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(code, testKey.getKey().getInfrareds().get(0).getInfraredValues());
    }

    @Test
    public void physicalMatchOfACodeNoCloudRemoteHasEndsWithoutResults() throws Exception {
        AddRemoteJobsSupport.emptyScenes();
        PhysicalRemoteMatchActivity_ match = openPhysicalMatchForSonyTv();
        ShadowLatticeIRS.hear(38000, POWER);
        AddRemoteJobsSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("没有结果, 跳转到型号收集页面", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exactMatchOffersAfterSixWrongRemotesToLearnTheKeyOfTheUsersOwnRemote() throws Exception {
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
        AddRemoteJobsSupport.waitFor(() -> DeviceManager.getInstance().isDevConnected());
        List<String> uploaded = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            uploaded.add(AddRemoteJobsSupport.uploadToCloud("1001", "Samsung TV " + i));
        }
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.rlayout_tv));
        BrandSelectActivity brands = AddRemoteJobsSupport.openNext(BrandSelectActivity.class);
        assertTrue(AddRemoteJobsSupport.clickRowShowing(brands.brandList, "Samsung"));
        ExactMatchRemoteActivity_ match = AddRemoteJobsSupport.openNext(ExactMatchRemoteActivity_.class);
        View no = match.findViewById(R.id.btn_exact_match_confirm_code_no);
        // the server's candidates are tested: the user sends each one's test key and answers No, a second apart (quicker taps are dropped)
        for (int i = 0; i < 6; i++) {
            AddRemoteJobsSupport.waitFor(() -> AddRemoteJobsSupport.find(match.findViewById(R.id.rlayout_exact_match_test_key), TestKeyView.class) != null);
            assertTrue(uploaded.contains(match.matchingRemotes.get(match.curMatchedIndex).getId()) && !match.findViewById(R.id.textInfo).isShown());
            int sent = ShadowLatticeIRS.framesSent();
            AddRemoteJobsSupport.press(AddRemoteJobsSupport.find(match.findViewById(R.id.rlayout_exact_match_test_key), TestKeyView.class));
            AddRemoteJobsSupport.waitFor(() -> ShadowLatticeIRS.framesSent() > sent && no.isEnabled());
            Thread.sleep(1000);
            Finger.tap(no);
        }
        // after the sixth No the app asks whether to learn a key of the user's own remote, Cancel and OK in No and Yes's place
        assertTrue(match.findViewById(R.id.textInfo).isShown() && match.findViewById(R.id.btn_confirm).isShown() && !no.isShown());
        ScreenDump.save(match, "11-exact-match-offers-learning");
        Finger.tap(match.findViewById(R.id.btn_confirm));
        // OK: it listens for the Power key of the user's remote, which the screen asks for
        AddRemoteJobsSupport.waitFor(() -> match.listening);
        assertTrue(match.findViewById(R.id.testKeyPower).isShown() && !match.findViewById(R.id.textInfo).isShown());
        assertTrue(ScreenDump.save(match, "11-exact-match-waits-for-key").contains(match.getString(R.string.exact_match_assist_press_key)));
        // Cancel goes back to testing
        Finger.tap(match.findViewById(R.id.btn_cancel));
        assertTrue(no.isShown());
    }

    /** From the app's start to the physical match of a Sony TV, waiting for the key it asks for. */
    private static PhysicalRemoteMatchActivity_ openPhysicalMatchForSonyTv() throws Exception {
        PhysicalRemoteMatchActivity_ match = AddRemoteJobsSupport.openPhysicalMatchForSonyTv();
        AddRemoteJobsSupport.waitFor(() -> ReflectionHelpers.getField(match.matchFragment, "keyView") != null);
        return match;
    }

    /** Step two listens, hears POWER's signal and gives it to the key of that name in the key chooser. */
    static void learnInto(DiyStepTwoActivity stepTwo, String key) throws Exception {
        AddRemoteJobsSupport.tap(stepTwo.findViewById(R.id.bttn_diy_step_two_start_listening));
        AddRemoteJobsSupport.waitFor(() -> stepTwo.isListening);
        ShadowLatticeIRS.hear(38000, POWER);
        AddRemoteJobsSupport.waitFor(() -> stepTwo.receivedDialog.isShowing());
        // "Next key" opens the key chooser
        Finger.tap(stepTwo.receivedDialog.findViewById(R.id.positiveButton));
        ListView keys = AddRemoteJobsSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        AddRemoteJobsSupport.tapRowShowing(keys, key);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
    }
}
