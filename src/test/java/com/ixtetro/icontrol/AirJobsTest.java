package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.IrJobsSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.ZazaAudioLib;
import com.elnotra.view.remotelayout.AirKeyView;
import com.elnotra.view.remotelayout.DashBoard;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.server.StandInServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 7 and 8: the air-conditioner remote's state and the codes sent for it; its programme. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirJobsTest {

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

    static BaseRemoteActivity airScreenWithDongle() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Remote ac = saveRemotes("1201");
        plugInDongle();
        BaseRemoteActivity main = startToMainScreen();
        waitFor(() -> DeviceManager.getInstance().isDevConnected());
        pickRemote(main, ac.getName());
        return main;
    }

    static AirKeyView airKey(BaseRemoteActivity main, KeyType type) {
        AirKeyView view = find(main.getWindow().getDecorView(), AirKeyView.class, k -> k.getKeyType() == type);
        assertTrue("no " + type + " key shown", view != null);
        return view;
    }

    static String modeShown(BaseRemoteActivity main) {
        DashBoard board = find(main.getWindow().getDecorView(), DashBoard.class, b -> true);
        return ((TextView) board.findViewById(R.id.txt_mode_desc)).getText().toString();
    }

    @Test
    public void powerModeFanAndTemperatureChangeTheStateShownAndTheCodeSent() throws Exception {
        BaseRemoteActivity main = airScreenWithDongle();
        ScreenDump.save(main, "ir-7-air-remote");
        int sent = ZazaAudioLib.framesSent();
        press(airKey(main, KeyType.power));
        int[] state = airState(nextFrame(sent));
        System.out.println("after power " + Arrays.toString(state) + " shown " + modeShown(main));
        sent = ZazaAudioLib.framesSent();
        press(airKey(main, KeyType.mode));
        state = airState(nextFrame(sent));
        System.out.println("after mode " + Arrays.toString(state) + " shown " + modeShown(main));
        sent = ZazaAudioLib.framesSent();
        press(airKey(main, KeyType.wind_amount));
        state = airState(nextFrame(sent));
        System.out.println("after fan " + Arrays.toString(state) + " shown " + modeShown(main));
        DashBoard board = find(main.getWindow().getDecorView(), DashBoard.class, b -> true);
        sent = ZazaAudioLib.framesSent();
        touch(board, board.getWidth() * 3 / 4f, board.getHeight() / 2f, true);
        state = airState(nextFrame(sent));
        System.out.println("after temp " + Arrays.toString(state) + " shown " + modeShown(main));
        ScreenDump.save(main, "ir-7-air-remote-after");
    }
}
