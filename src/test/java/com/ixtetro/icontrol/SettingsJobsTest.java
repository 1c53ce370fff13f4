/*
 * Runs the More screen's settings, the update check, a server notice, the guide and help screens,
 * the no-emitter help path and the debug harness under Robolectric, with the server rule answering
 * network calls. Settings are checked by changing them, finishing More and opening a new instance,
 * so each value must come back from storage. The notice test adds a notice on the server and
 * resets the last-load time, so that opening More fetches it. Helpers from AccountJobsSupport and
 * IrJobsSupport do the clicks, waits and start-up.
 */
package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.AccountJobsSupport.click;
import static com.ixtetro.icontrol.AccountJobsSupport.string;
import static com.ixtetro.icontrol.AccountJobsSupport.texts;
import static com.ixtetro.icontrol.AccountJobsSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.PrefsProvider;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.LocalIrDb;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.server.StandInServer;
import com.ixtetro.server.StandInServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** Jobs 27 (settings), 28 (update check, notices), 2 (guide and help) and 41 (debug harness); job 40 is in ExitJobsTest. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    /**
     * Opens More with a plain intent and no extras. Each call builds a new instance, which is how
     * the tests simulate a restart.
     */
    private static MoreActivity openMore() {
        return AppStartTest.open(MoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class));
    }

    /**
     * Tells the checked and unchecked wifi toggle apart by the drawable resource its background
     * was created from, since the toggle is an image button with no checked state.
     */
    private static int toggleImage(MoreActivity more) {
        return shadowOf(more.findViewById(R.id.imgbutton_set_wifi).getBackground()).getCreatedFromResId();
    }

    @Test
    public void settingsRowsDoWhatTheySayAndTheirValuesSurviveARestart() throws Exception {
        MoreActivity more = openMore();
        // On a fresh install the wifi toggle starts checked.
        assertEquals(R.drawable.icon_toggle_checked, toggleImage(more));
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse("English shows no voice switch", more.findViewById(R.id.imgbutton_set_voice).isShown());
        assertFalse("no notice applies, so no empty notice row", more.findViewById(R.id.linearlayout_more_ixtetro_notice).isShown());
        click(more, R.id.imgbutton_set_wifi);
        assertEquals(R.drawable.icon_toggle_uncheck, toggleImage(more));
        CheckBox auto = (CheckBox) more.findViewById(R.id.checkbox_select_dev_auto);
        boolean autoBefore = auto.isChecked();
        // The checkbox's starting value is kept rather than asserted; after the restart its
        // inverse is expected.
        auto.performClick();

        // help, guide and update rows
        click(more, R.id.linearlayout_more_help_doc);
        assertEquals(HelpActivity_.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        click(more, R.id.linearlayout_more_app_introduction);
        Intent guide = shadowOf(more).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), guide.getComponent().getClassName());
        // The guide learns where it was opened from through this extra; the same extra is given
        // when the guide is opened directly in the guide test.
        assertEquals(1001, guide.getIntExtra("NavigationActivity_start_from", -1));
        click(more, R.id.linearlayout_more_app_check_update);
        // The check passes once the latest toast reads the already-newest text, which is the
        // server's answer to the update request.
        waitUntil("the update check", () -> string(R.string.txt_app_update_already_newest).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("the update check's spinner closes", AccountJobsSupport.latestDialog().isShowing());
        // One tap on the orientation row is expected to select reverse portrait, as the label
        // checked after the restart shows.
        click(more, R.id.linearlayout_more_app_ctr_orientation);

        // a restart: the screen is built again from what was stored
        more.finish();
        MoreActivity again = openMore();
        assertEquals(R.drawable.icon_toggle_uncheck, toggleImage(again));
        assertEquals(string(R.string.ctr_orientation_reverse_portrait), texts(again.findViewById(R.id.txtview_more_ctr_using_orientation)).trim());
        assertEquals(!autoBefore, ((CheckBox) again.findViewById(R.id.checkbox_select_dev_auto)).isChecked());
        assertEquals(!autoBefore, IControlApplication.isAutoSelectDevice());
    }

    @Test
    public void aNoticeOnTheServerReachesTheMoreScreen() throws Exception {
        JSONObject notice = new JSONObject();
        notice.put("id", 7);
        notice.put("notice_number", "N-7");
        notice.put("name", "Spring offer");
        notice.put("name_en", "Spring offer");
        notice.put("detail", "New remotes for spring.");
        notice.put("detail_en", "New remotes for spring.");
        notice.put("link", "http://forum.example/spring");
        notice.put("link_en", "http://forum.example/spring");
        notice.put("remarks", "");
        notice.put("img", new byte[]{1, 2, 3});
        // The language code comes from Language.detectLanguage and package_names is this app's
        // package, so the notice targets this install.
        notice.put("langue", String.valueOf(Language.detectLanguage().getCode()));
        notice.put("package_names", RuntimeEnvironment.getApplication().getPackageName());
        // The notice runs from 60000 ms (one minute) ago to 24 × 60 × 60 × 1000 ms (one day)
        // ahead, so it is current while the test runs.
        notice.put("begin_time", new Date(System.currentTimeMillis() - 60000L));
        notice.put("end_time", new Date(System.currentTimeMillis() + 24L * 60 * 60 * 1000));
        StandInServer.addNotice(notice);
        // The stored last-load time is reset to 0, so that opening More loads notices from the
        // server.
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putLong("vaiable_last_load_sys_notice_time", 0).commit();

        openMore();
        waitUntil("the notice to be stored", () -> DatabaseManager.getInstance().getLocalNotice() != null);
        assertEquals("N-7", DatabaseManager.getInstance().getLocalNotice().getNotice_number());
        // The first More fetches and stores the notice in the background; a second More is opened
        // so the notice row is built from the stored notice.
        View row = openMore().findViewById(R.id.linearlayout_more_sys_notice);
        Finger.scrollTo(row);
        Finger.tap(row);
        Dialog shown = AccountJobsSupport.latestDialog();
        int box = ((TextView) shown.findViewById(R.id.checkbox_notice_do_not_notice_again)).getCurrentTextColor();
        // The "do not notice again" text colour must differ from the dialog background colour, so
        // that the text can be read.
        assertNotEquals(((ColorDrawable) shown.findViewById(R.id.rlayout_dialog_content).getBackground()).getColor(), box);
    }

    @Test
    public void theGuideAndHelpScreensShowTheirPages() throws Exception {
        IControlApplication app = (IControlApplication) RuntimeEnvironment.getApplication();
        // no remote yet: the guide screen offers adding one and the account
        RemoteGuidActivity guid = AppStartTest.open(RemoteGuidActivity.class, new Intent(app, RemoteGuidActivity.class));
        // The guide screen's login button leads to More, flagged as coming from the guide.
        click(guid, R.id.imgview_login);
        Intent toMore = shadowOf(guid).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), toMore.getComponent().getClassName());
        assertTrue(toMore.getBooleanExtra("intent_params_from_guid", false));

        // the guide opened again from More closes at its end, without a second remote screen
        NavigationActivity intro = AppStartTest.open(NavigationActivity.class,
                new Intent(app, NavigationActivity.class).putExtra("NavigationActivity_start_from", 1001));
        click(intro, R.id.imgview_navigation_three_go_using);
        assertTrue(intro.isFinishing());
        // Tapping the go button on the last guide page finishes the guide. No next started intent
        // means no second remote screen was opened.
        assertEquals(null, shadowOf(intro).getNextStartedActivity());

        HelpActivity help = AppStartTest.open(HelpActivity_.class, new Intent(app, HelpActivity_.class));
        // The add-remote row is waited for, since the help list is filled in after the screen
        // starts.
        waitUntil("the help list", () -> help.findViewById(R.id.linearlayout_help_add_remote) != null);
        click(help, R.id.linearlayout_help_add_remote);
        assertEquals(string(R.string.txt_app_help_add_remote), ((TextView) help.findViewById(R.id.txtview_title)).getText().toString());
        // A second help instance is opened because the first one now shows the add-remote page.
        HelpActivity diy = AppStartTest.open(HelpActivity_.class, new Intent(app, HelpActivity_.class));
        waitUntil("the help list", () -> diy.findViewById(R.id.linearlayout_help_diy) != null);
        click(diy, R.id.linearlayout_help_diy);
        // ScreenDump.save returns the text dump, so the assertion checks that the DIY steps are
        // visible on screen.
        assertTrue(ScreenDump.save(diy, "help-diy").contains("1. Tap Add remote, then DIY"));

        DriverHelpeActivity driver = AppStartTest.open(DriverHelpeActivity.class, new Intent(app, DriverHelpeActivity.class));
        click(driver, R.id.rlayout_left_btn);
        assertTrue(driver.isFinishing());

        com.elnotra.ott.HelpActivity ott = AppStartTest.open(com.elnotra.ott.HelpActivity.class, new Intent(app, com.elnotra.ott.HelpActivity.class));
        TextView link = (TextView) ott.findViewById(R.id.help_link);
        assertTrue(texts(link).length() > 0);
        // The link must carry exactly one URLSpan. Without LinkMovementMethod the span would not
        // respond to taps.
        assertEquals(1, ((android.text.Spanned) link.getText()).getSpans(0, link.length(), android.text.style.URLSpan.class).length);
        assertTrue("the link answers a tap", link.getMovementMethod() instanceof android.text.method.LinkMovementMethod);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNoEmitterDialogsHelpOpensTheIrDriverHelp() throws Exception {
        IrJobsSupport.freshDeviceLayer();
        IrJobsSupport.saveRemotes("1001");
        IControlApplication.saveDisplayedRemoteId("1001");
        BaseRemoteActivity main = IrJobsSupport.startToMainScreen();
        View help = main.findViewById(R.id.imgbtn_help);
        // The help button is waited for because it only shows after start-up. Its dialog's
        // built-in device help button leads to the driver help screen.
        IrJobsSupport.waitFor(help::isShown);
        Finger.tap(help);
        Finger.tap(AccountJobsSupport.latestDialog().findViewById(R.id.btn_build_in_device_help));
        DriverHelpeActivity driver = (DriverHelpeActivity) AccountJobsSupport.openNext(DriverHelpeActivity.class);
        ScreenDump.save(driver, "settings-2-driver-help");
        String shown = texts(driver.getWindow().getDecorView());
        assertTrue(shown, shown.contains(string(R.string.driver_help_notice)));
        IrJobsSupport.exitApp();
    }

    @Test
    public void theDebugHarnessQueriesTheLocalIrDatabase() {
        Robolectric.buildActivity(com.ixtetro.test.MainActivity.class).setup();
        // Setting up the harness activity must create the local_irdb database file before it can
        // be searched.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("local_irdb").exists());
        boolean found = false;
        for (Remote remote : LocalIrDb.getInstance(RuntimeEnvironment.getApplication()).searchByBrandNumber("b900e623d49911e28cec932912dd2006")) {
            // The |= keeps found true once any result matches, so the order of the results does
            // not matter.
            found |= "1201".equals(remote.getId());
        }
        assertTrue(found);
    }
}
