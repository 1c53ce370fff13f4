package com.ixtetro.icontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.Remote;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the scene, customizing, sharing and room-config job tests: the app's start and its dialogs. */
final class SceneJobsSupport {

    private SceneJobsSupport() {
    }

    /** Saves a remote of the bundled database into the first scene, as adding a remote does, and returns it. */
    static Remote addBundledRemote(String remoteId) {
        // the scenes as stored (the app's singletons outlive a test)
        RemoteStateManager.getInstance().clearSceneCache();
        IControlApplication.loadNecessaryData();
        RemoteStateManager states = RemoteStateManager.getInstance();
        Remote remote = DatabaseManager.getInstance().getRemoteWithKeys(remoteId);
        states.addRemoteToScene(remote, states.getScenes().get(0));
        VariableManager.setEmptyRemoteConfig(false);
        return remote;
    }

    /** Starts the app from its launcher and follows its screens (welcome, first-run guide) to the main remote screen. */
    static BaseRemoteActivity startApp() throws InterruptedException {
        IControlApplication app = (IControlApplication) RuntimeEnvironment.getApplication();
        org.robolectric.Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (true) {
            String type = next.getComponent().getClassName();
            if (type.equals(BaseRemoteActivity.class.getName())) {
                BaseRemoteActivity main = AppStartTest.open(BaseRemoteActivity.class, next);
                idle();
                return main;
            }
            Activity screen = AppStartTest.open(activityClass(type), next);
            if (screen instanceof NavigationActivity) {
                pause();
                screen.findViewById(R.id.imgview_navigation_three_go_using).performClick();
            }
            next = nextStartedActivity(app);
        }
    }

    /** Runs the main looper, its clock too (the welcome screen waits a while), until the app starts its next screen. */
    static Intent nextStartedActivity(Application app) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no screen was started");
    }

    /** The main screen again as after a restart: the scenes are read anew from the database. */
    static BaseRemoteActivity restart() {
        RemoteStateManager.getInstance().clearSceneCache();
        IControlApplication.loadNecessaryData();
        BaseRemoteActivity main = AppStartTest.open(BaseRemoteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseRemoteActivity.class));
        idle();
        return main;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The app takes a tap within 500 ms of the one before as a double tap and drops it: a user's pause between taps. */
    static void pause() throws InterruptedException {
        Thread.sleep(550);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the app does its network and database work on worker threads. */
    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Opens the remote menu from the header's right button and taps the entry with the given text. */
    static void tapRemoteMenu(BaseRemoteActivity main, int itemText) throws InterruptedException {
        pause();
        main.findViewById(R.id.rlayout_right_btn).performClick();
        idle();
        NormalIrRemoteFragment page = irPage(main);
        ListView list = (ListView) page.menuPopupWindow.getContentView().findViewById(R.id.listview_contoller_menu_opts);
        String wanted = main.getString(itemText);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (wanted.equals(((android.widget.TextView) row.findViewById(android.R.id.text1)).getText().toString())) {
                pause();
                list.performItemClick(row, i, 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + wanted);
    }

    static NormalIrRemoteFragment irPage(BaseRemoteActivity main) {
        try {
            java.lang.reflect.Field page = NewIrRemoteFragment.class.getDeclaredField("remotePage");
            page.setAccessible(true);
            return (NormalIrRemoteFragment) page.get(main.currentFragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the positive button of the dialog shown last. */
    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void clickPositive(Dialog dialog) {
        dialog.findViewById(R.id.positiveButton).performClick();
        idle();
    }

    /** Registers an account through the app's user service, then logs in on the app's login screen. */
    static void registerAndLogIn(String email, String password) throws Exception {
        final int[] registered = {0};
        com.ixtetro.icontrol.net.UserService.getInstance(RuntimeEnvironment.getApplication()).register(email, "tester",
                password, new java.util.Date(0), com.ixtetro.icontrol.entity.Gender.Male, (code, user) -> registered[0] = code);
        waitFor(() -> registered[0] != 0);
        TiQiaLoginActivity_ login = org.robolectric.Robolectric.buildActivity(TiQiaLoginActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), TiQiaLoginActivity_.class)).setup().get();
        login.emailEdit.setText(email);
        login.passwordEdit.setText(password);
        pause();
        login.findViewById(R.id.btn_tiqia_login).performClick();
        waitFor(() -> VariableManager.getInstance().isUserAutoLogin() && VariableManager.getInstance().getUserInfo() != null);
    }
}
