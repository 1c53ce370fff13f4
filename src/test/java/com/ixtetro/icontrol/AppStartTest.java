package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.server.StandInServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as the launcher runs it: LaunchActivity, the welcome screen, then the main remote
 * screen with a remote of the bundled database. Leaves each screen in target/screens (the README's
 * start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    /** Runs the main looper until the app starts its next screen, which the start does on a worker thread. */
    static Intent nextStartedActivity(Application app) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no screen was started");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void startShowsTheWelcomeScreenThenTheMainRemoteScreenWithTheSavedRemote() throws Exception {
        IControlApplication app = (IControlApplication) RuntimeEnvironment.getApplication();
        // a remote of the bundled database, saved into the first scene as adding a remote saves it
        IControlApplication.loadNecessaryData();
        RemoteStateManager states = RemoteStateManager.getInstance();
        Remote remote = DatabaseManager.getInstance().getRemoteWithKeys("1001");
        states.addRemoteToScene(remote, states.getScenes().get(0));
        VariableManager.setEmptyRemoteConfig(false);

        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent welcomeIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        WelcomeActivity welcome = open(WelcomeActivity.class, welcomeIntent);
        ScreenDump.save(welcome, "1-welcome");

        // the first run shows the guide; its last page's button goes on to the remote screen
        Intent guideIntent = nextStartedActivity(app);
        assertEquals(NavigationActivity.class.getName(), guideIntent.getComponent().getClassName());
        NavigationActivity guide = open(NavigationActivity.class, guideIntent);
        ScreenDump.save(guide, "2-first-run-guide");
        guide.findViewById(R.id.imgview_navigation_three_go_using).performClick();

        Intent mainIntent = nextStartedActivity(app);
        assertEquals(BaseRemoteActivity.class.getName(), mainIntent.getComponent().getClassName());
        BaseRemoteActivity main = open(BaseRemoteActivity.class, mainIntent);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ScreenDump.save(main, "3-main-remote");
        assertTrue(shown, shown.contains(remote.getName()));
    }
}
