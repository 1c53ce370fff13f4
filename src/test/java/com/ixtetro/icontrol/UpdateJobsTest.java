/*
 * Checks the app's own update offer against the versions that StandInServer serves. The first test
 * walks the launch screens, reopens More until the shared static flag
 * IControlBaseActivity.autoUpdateChecked shows that a check ran, then accepts the offer dialog and
 * compares the installer's apk file with the bytes served. The other two tests tap More's
 * check-update row and expect UpdateDialogActivity to show the served version and notes, once with
 * a zh-CN locale and notes that start with "releaseNotes". The class rule keeps one server running
 * for every test, and each test sets the newest version before the app starts.
 */
package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.AccountJobsSupport.click;
import static com.ixtetro.icontrol.AccountJobsSupport.dialogSaying;
import static com.ixtetro.icontrol.AccountJobsSupport.texts;
import static com.ixtetro.icontrol.AccountJobsSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.server.StandInServer;
import com.ixtetro.server.StandInServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Job 28, the app's own update offer: version.txt and apk_url.txt from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndTappingUpdateInstallsItsApk() throws Exception {
        // A fixed byte pattern, so the file handed to the installer can be compared byte for byte
        // with what was served.
        byte[] apk = new byte[5000];
        Arrays.fill(apk, (byte) 7);
        // Version code 2, name "2.0", the notes and the apk bytes; the installed app reads as
        // v1.0, which the offer text is checked for below.
        StandInServer.setNewestVersion(2, "2.0", "Faster matching.", apk);
        // External storage reads as mounted before any screen starts, since the downloaded apk is
        // read back from a file path at the end.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();

        // the start: the welcome screen loads the update info (Wi-Fi is on) and starts the next screen
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // The launcher's first started screen is opened as the welcome screen, and the screen it
        // then starts is opened as the navigation screen.
        AppStartTest.open(WelcomeActivity.class, shadowOf(app).getNextStartedActivity());
        IControlBaseActivity screen = AppStartTest.open(NavigationActivity.class, AppStartTest.nextStartedActivity(app));
        // each screen opened checks 2 times in 10 (and then no more in this run)
        for (int i = 0; i < 200 && !IControlBaseActivity.autoUpdateChecked; i++) {
            // Each pass replaces screen, so after the loop it holds the screen whose open ran the
            // check; at 2 in 10 per open, 200 misses in a row have a chance of about 0.8^200, near
            // 4e-20.
            screen = AppStartTest.open(MoreActivity.class, new Intent(app, MoreActivity.class));
        }
        assertTrue(IControlBaseActivity.autoUpdateChecked);

        // The offer is found by the new version name it shows.
        Dialog offer = dialogSaying("2.0");
        String shown = texts(offer.getWindow().getDecorView());
        // The whole dialog text is the failure message, so a missing part is visible in the
        // report.
        assertTrue(shown, shown.contains("v1.0") && shown.contains("Faster matching."));
        click(offer, R.id.positiveButton);

        // An effectively final copy, because the lambda below cannot capture screen, which the
        // loop reassigns.
        IControlBaseActivity checked = screen;
        // The download runs off the main thread, so the installer start is polled for rather than
        // expected at once.
        waitUntil("the installer to be started", () -> shadowOf(checked).peekNextStartedActivity() != null);
        Intent install = shadowOf(checked).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data path names the downloaded file, whose bytes must equal the 5000
        // served.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    /** More's update row asks the update service: a newer version on the server opens its update dialog with the notes. */
    @Test
    public void moreCheckUpdateOffersTheNewerVersionOnTheServer() throws Exception {
        // A one-byte apk is enough, because this test stops at the dialog and downloads nothing.
        StandInServer.setNewestVersion(3, "3.0", "Quieter fans.", new byte[1]);
        SceneJobsSupport.addBundledRemote("1001");
        MoreActivity more = IrJobsTest.openMore(SceneJobsSupport.startApp());
        click(more, R.id.linearlayout_more_app_check_update);

        // openNext fails unless the next started screen is the update dialog activity.
        AccountJobsSupport.openNext(com.umeng.update.UpdateDialogActivity.class);
        String shown = texts(dialogSaying("Quieter fans.").getWindow().getDecorView());
        assertTrue(shown, shown.contains("3.0"));
    }

    /** On a Chinese phone, notes with only their English part ("releaseNotes" first) still open the update dialog. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void moreCheckUpdateOnAChinesePhoneOffersAVersionWithOnlyEnglishNotes() throws Exception {
        // Only notes that start with "releaseNotes" are served, while the phone's qualifiers are
        // zh-rCN.
        StandInServer.setNewestVersion(3, "3.0", "releaseNotes Quieter fans.", new byte[1]);
        SceneJobsSupport.addBundledRemote("1001");
        MoreActivity more = IrJobsTest.openMore(SceneJobsSupport.startApp());
        click(more, R.id.linearlayout_more_app_check_update);

        AccountJobsSupport.openNext(com.umeng.update.UpdateDialogActivity.class);
        // Finding a dialog that shows the version is the whole check.
        dialogSaying("3.0");
    }
}
