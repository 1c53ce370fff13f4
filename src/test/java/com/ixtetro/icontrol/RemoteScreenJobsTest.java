package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.IrJobsSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.ZazaAudioLib;
import com.elnotra.view.remotelayout.KeyView;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 5 and 6: the main remote screen, and a key pressed on a remote reaching the emitter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteScreenJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("icontrol.server", "http://127.0.0.1:" + StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @After
    public void exitApp() {
        DeviceManager.getInstance().destroy();
    }

    /** The code of a key as the bundled database holds it. */
    static byte[] storedCode(String remoteId, KeyType type) {
        for (RemoteKey key : DatabaseManager.getInstance().getRemoteWithKeys(remoteId).getKeys()) {
            if (key.getKeyType() == type) {
                return key.getInfrareds().get(0).getInfraredValues();
            }
        }
        throw new AssertionError("no " + type);
    }

    static BaseRemoteActivity mainScreenWithDongle(String... remoteIds) throws Exception {
        saveRemotes(remoteIds);
        plugInDongle();
        BaseRemoteActivity main = startToMainScreen();
        waitFor(() -> DeviceManager.getInstance().isDevConnected());
        return main;
    }

    static KeyView keyView(BaseRemoteActivity main, KeyType type) {
        KeyView view = find(main.getWindow().getDecorView(), KeyView.class, k -> k.getKey() != null && k.getKey().getKeyType() == type);
        assertTrue("no " + type + " key shown", view != null);
        return view;
    }

    @Test
    public void aKeyPressedOnTheTvRemoteReachesTheEmitterAsItsCode() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001");
        int before = ZazaAudioLib.framesSent();
        press(keyView(main, KeyType.power));
        byte[] frame = nextFrame(before);
        ScreenDump.save(main, "ir-6-key-sent");
        assertArrayEquals(storedCode("1001", KeyType.power), frame);
        assertEquals(38000, ZazaAudioLib.lastFrequency());
    }

    @Test
    public void aVolumeKeyRepeatsItsCodeWhileHeldAndStopsOnRelease() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001");
        KeyView volUp = keyView(main, KeyType.vol_up);
        int before = ZazaAudioLib.framesSent();
        touch(volUp, volUp.getWidth() / 2f, volUp.getHeight() / 2f, false);
        waitFor(() -> ZazaAudioLib.framesSent() >= before + 3);
        release(volUp, volUp.getWidth() / 2f, volUp.getHeight() / 2f);
        assertArrayEquals(storedCode("1001", KeyType.vol_up), ZazaAudioLib.lastFrame());
        Thread.sleep(500);
        int afterRelease = ZazaAudioLib.framesSent();
        Thread.sleep(1000);
        assertEquals(afterRelease, ZazaAudioLib.framesSent());
    }
}
