package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.IrJobsSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IControlIRData;
import com.elnotra.dev.ShadowLatticeTCLFP;
import com.elnotra.dev.TclFpCodec;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.irda.Brand;
import com.ixtetro.irda.Device;
import com.ixtetro.irda.IIrDAService;
import com.ixtetro.irda.IIrDAServiceCallback;
import com.ixtetro.irda.IrCommand;
import com.ixtetro.irda.IrDAManager;
import com.ixtetro.irda.IrDAService;
import com.ixtetro.server.StandInServer;
import com.ixtetro.server.StandInServerRule;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 39, the TCL accessory bridge: the accessory's app (played here) binds IrDAService, the app
 * binds back when asked (IrDAReceiver), and rooms, programmes and brands reach the accessory's
 * callback.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IrDAJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    @Before
    public void newProcess() {
        // the bridge's manager is the process's: each test's app is a new process
        TvJobsSupport.freshProcess();
        ReflectionHelpers.setStaticField(IrDAManager.class, "sInstance", null);
    }

    @After
    public void exit() throws Exception {
        exitApp();
    }

    /**
     * The accessory app binds the bridge's interface and registers its callback; the system starts
     * the service, and binding the app's own side (as IrDAReceiver asks) gets the service's messenger.
     */
    static IIrDAService bindAsAccessory(IIrDAServiceCallback accessory) throws Exception {
        IrDAService service = Robolectric.buildService(IrDAService.class).create().get();
        Intent messenger = new Intent(IrDAService.class.getName()).setPackage(app().getPackageName());
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(messenger,
                new ComponentName(app(), IrDAService.class), service.onBind(messenger));
        IBinder binder = service.onBind(new Intent(IIrDAService.class.getName()));
        IIrDAService bridge = (IIrDAService) binder.queryLocalInterface("com.ixtetro.tclfp.IIrDAService");
        bridge.registerCallback(accessory);
        waitFor(() -> IrDAManager.getInstance(app()).isAccessoryAvailable());
        return bridge;
    }

    @Test
    public void theScenesPushedFromTheSceneScreenReachTheAccessoryAsRooms() throws Exception {
        saveRemotes("1001", "1201");
        // the start loads every remote's keys (the welcome screen's StartLoadRunnable); saveRemotes loads the displayed one's
        com.elnotra.app.IControlApplication.loadAllData();
        BaseRemoteActivity main = startToMainScreen();
        ShadowLatticeTCLFP.Link accessory = new ShadowLatticeTCLFP.Link();
        bindAsAccessory(accessory);

        SceneActivity scenes = SceneJobsTest.openScenes(main);
        View push = scenes.findViewById(R.id.btn_push_romms_to_tclfp);
        assertEquals(View.VISIBLE, push.getVisibility());
        tap(push);
        GridView grid = (GridView) scenes.findViewById(R.id.gridview_scene);
        Thread.sleep(510);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        tap(push);
        waitFor(() -> accessory.rooms != null);
        ScreenDump.save(scenes, "irda-39-pushed");

        List<String> names = new ArrayList<String>();
        for (Device device : accessory.rooms.devices) {
            names.add(device.name);
            assertTrue(device.keys.length > 0);
        }
        assertTrue(names.toString(), names.contains(RemoteUtils.getRemoteName(
                com.elnotra.database.DatabaseManager.getInstance().getRemoteWithKeys("1001"))));
        assertEquals(2, names.size());
    }

    @Test
    public void theAccessoryGetsTheBrandsOfADeviceTypeAndTheProgrammeOnAChannel() throws Exception {
        saveRemotes("1001");
        startToMainScreen();
        TvJobsSupport.wifiOn();
        StandInServer.addForenotice(TvJobsSupport.programme(7391, 1, "新闻联播", -10, 20, ", 76,"));
        ShadowLatticeTCLFP.Link accessory = new ShadowLatticeTCLFP.Link();
        IIrDAService bridge = bindAsAccessory(accessory);

        List<String> brands = new ArrayList<String>();
        for (Brand brand : bridge.getBrands(1)) {
            brands.add(brand.brandEn);
        }
        assertTrue(brands.toString(), brands.contains("Samsung"));

        bridge.requestProgramInfo(1);
        waitFor(() -> accessory.programmes != null);
        assertEquals("新闻联播", accessory.programmes[0].programName);
        assertEquals(1, accessory.programmes[0].channelId);
    }

    /** The accessory took the key's code as the database holds it, through the encoder as the app sends it. */
    static void assertTookCode(IrCommand taken, String remoteId, KeyType type) {
        for (RemoteKey key : DatabaseManager.getInstance().getRemoteWithKeys(remoteId).getKeys()) {
            if (key.getKeyType() == type) {
                InfraredKey code = key.getInfrareds().get(0);
                IControlIRData sent = TclFpCodec.encodeFPIrCommand(code.getFreq(), code.getInfraredValues());
                assertArrayEquals(sent.getData(), taken.buffer);
                assertEquals(sent.getAddress(), taken.frequency);
                return;
            }
        }
        throw new AssertionError("no " + type);
    }

    /**
     * Job 6 with the TCL accessory as the emitter: its app is bound when the app starts, the device
     * check picks it, and keys of a TV and a set-top box tapped on the remote screen reach it.
     */
    @Test
    @Config(shadows = ShadowLatticeTCLFP.class)
    public void keysOfATvAndABoxTappedOnTheRemoteScreenReachTheAccessoryAsTheirCodes() throws Exception {
        ShadowLatticeTCLFP.fit(true);
        saveRemotes("1001", "1101");
        IControlApplication.saveDisplayedRemoteId("1001");
        // the accessory's app is running when the app starts
        bindAsAccessory(ShadowLatticeTCLFP.link());
        BaseRemoteActivity main = startToMainScreen();
        waitFor(() -> DeviceManager.getInstance().isDevConnected());
        assertEquals(DeviceType.TCL_FP_SPI, DeviceManager.getInstance().getDeviceType());

        Finger.tap(RemoteScreenJobsTest.keyView(main, KeyType.power));
        waitFor(() -> ShadowLatticeTCLFP.taken().size() == 1);
        Finger.tap(main.findViewById(R.id.rlayout_left_btn));
        // the side menu slides in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView menu = (ListView) main.findViewById(R.id.listview_scene_remotes);
        String box = DatabaseManager.getInstance().getRemoteWithKeys("1101").getName();
        ScreenDump.save(main, "irda-fp-menu");
        Finger.tap(menu.getChildAt(RemoteScreenJobsTest.menuRow(menu, box) - menu.getFirstVisiblePosition()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Finger.tap(RemoteScreenJobsTest.keyView(main, KeyType.channel_up));
        waitFor(() -> ShadowLatticeTCLFP.taken().size() == 2);
        ScreenDump.save(main, "irda-fp-box-key");

        assertTookCode(ShadowLatticeTCLFP.taken().get(0), "1001", KeyType.power);
        assertTookCode(ShadowLatticeTCLFP.taken().get(1), "1101", KeyType.channel_up);
    }
}
