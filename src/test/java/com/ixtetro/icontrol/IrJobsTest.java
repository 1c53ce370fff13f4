package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.IrJobsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 3 and 4: the IR emitter found, chosen and tuned; the offers when there is none. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IrJobsTest {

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
        // the app's exit releases the emitter, as IControlApplication.destroy does
        DeviceManager.getInstance().destroy();
    }

    @Test
    public void theStartFindsTheAudioJackDongleAndTheRemoteScreenShowsTheRemote() throws Exception {
        Remote remote = saveRemotes("1001");
        plugInDongle();
        BaseRemoteActivity main = startToMainScreen();
        waitFor(() -> DeviceManager.getInstance().isDevConnected());
        idle();
        ScreenDump.save(main, "ir-3-dongle-found");
        assertEquals(DeviceType.SMART_ZAZA, DeviceManager.getInstance().getDeviceType());
        assertEquals(remote.getName(), ((TextView) main.findViewById(R.id.txtview_title)).getText().toString());
    }
}
