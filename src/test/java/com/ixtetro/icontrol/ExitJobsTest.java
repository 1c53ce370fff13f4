package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.AccountJobsSupport.string;
import static com.ixtetro.icontrol.AccountJobsSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.AppStateObserver;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.DeviceManager;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.server.StandInServerRule;

import java.lang.reflect.Field;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * Job 40, exit. In its own class: the app's singletons (the screen-state observer among them) live across the
 * tests of a class, and this test tears the application down.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    private static MoreActivity openMore() {
        return AppStartTest.open(MoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class));
    }

    /**
     * The tests of all classes share one JVM: the screen-state observer and the device manager a class run before
     * left behind hold receivers of that class's application. A new process starts without them.
     */
    private static void freshProcess() throws ReflectiveOperationException {
        AppStateObserver.instance = null;
        for (String field : new String[]{"receiver", "initialized"}) {
            Field f = DeviceManager.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(DeviceManager.getInstance(), field.equals("receiver") ? null : Boolean.FALSE);
        }
    }

    @Test
    public void exitFinishesEveryScreenAndTheApplicationCleansUp() throws Exception {
        freshProcess();
        IControlApplication app = (IControlApplication) RuntimeEnvironment.getApplication();
        IControlApplication.loadNecessaryData();
        RemoteStateManager states = RemoteStateManager.getInstance();
        Remote remote = DatabaseManager.getInstance().getRemoteWithKeys("1001");
        states.addRemoteToScene(remote, states.getScenes().get(0));
        VariableManager.setEmptyRemoteConfig(false);
        int runsBefore = PrefsProvider.getInstance().getStateVariablePrefs().getInt("variables_app_run_times", 0);

        // the guide's back sends the exit broadcast: every screen closes
        MoreActivity more = openMore();
        RemoteGuidActivity guid = AppStartTest.open(RemoteGuidActivity.class, new Intent(app, RemoteGuidActivity.class));
        guid.onBackPressed();
        waitUntil("the screens to close", () -> more.isFinishing() && guid.isFinishing());

        // back twice on the remote screen: the application tears down
        MoreActivity other = openMore();
        BaseRemoteActivity main = AppStartTest.open(BaseRemoteActivity.class, new Intent(app, BaseRemoteActivity.class));
        main.onBackPressed();
        assertEquals(string(R.string.notice_more_one_back_press_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing() && other.isFinishing());
        assertTrue(app.isDestroyed());
        assertFalse(app.isRemoteConnected());
        assertFalse("the remote states are cleared", states.isReady());
        assertEquals(runsBefore + 1, PrefsProvider.getInstance().getStateVariablePrefs().getInt("variables_app_run_times", 0));
    }
}
