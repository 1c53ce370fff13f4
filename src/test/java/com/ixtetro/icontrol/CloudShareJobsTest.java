/*
 * Exercises the cloud upload and share entries of a remote's menu. Tests build a remote with
 * diyRemote or SceneJobsSupport.addBundledRemote, start the app, tap a menu entry, and then check
 * the stored remote, the server's search answers, a toast, or the share intents the activity
 * started. search calls RemoteService asynchronously and waits on a one-element flag until its
 * callback runs, collecting any remotes returned. Login is done before diyRemote when the test
 * needs it, because the author id is read from the logged-in user.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.SearchParam;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.server.StandInServerRule;
import com.ericaapps.remote.controlbj.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 17: sharing remotes through the cloud: a logged-in user uploads a DIY remote, which a search then finds. */
@RunWith(RobolectricTestRunner.class)
public class CloudShareJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    /** A remote the user made by DIY earlier (keys of a bundled remote), saved and put in the first scene as DIY saving does. */
    static Remote diyRemote(String note, String authorId) {
        com.elnotra.app.IControlApplication.loadNecessaryData();
        // Remote 1001 is cloned before its ids, note, source type and author are changed on the
        // copy and it is saved as DIY.
        Remote remote = DatabaseManager.getInstance().getRemoteWithKeys("1001").clone();
        RemoteUtils.rebuildRemoteIds(remote);
        remote.setNote(note);
        remote.setCtr_source_type(RemoteSource.local_diy.getCode());
        remote.setAuthor_id(authorId);
        DatabaseManager.getInstance().saveDiy(remote, false);
        RemoteStateManager.getInstance().addRemoteToScene(remote, RemoteStateManager.getInstance().getScenes().get(0));
        com.elnotra.app.IControlApplication.saveDisplayedRemoteId(remote.getId());
        VariableManager.setEmptyRemoteConfig(false);
        return remote;
    }

    static List<Remote> search(String keyword) throws Exception {
        SearchParam param = new SearchParam();
        param.setKeyword(keyword);
        param.setPage_size(20);
        final List<Remote> found = new ArrayList<Remote>();
        // The one-element array lets the lambda set a flag that waitFor reads. found collects only
        // non-null lists, so an answer without remotes still ends the wait and gives an empty
        // list.
        final boolean[] done = {false};
        RemoteService.getInstance(RuntimeEnvironment.getApplication()).searchRemotes(param, (code, remotes, all) -> {
            if (remotes != null) {
                found.addAll(remotes);
            }
            done[0] = true;
        });
        SceneJobsSupport.waitFor(() -> done[0]);
        return found;
    }

    @Test
    public void anUploadedDiyRemoteIsFoundByASearch() throws Exception {
        SceneJobsSupport.registerAndLogIn("share@example.com", "secret12");
        // The author id is the logged-in user's id, which ties the upload to that account.
        Remote remote = diyRemote("Attic projector", VariableManager.getInstance().getUserInfo().getId());
        BaseRemoteActivity main = SceneJobsSupport.startApp();

        SceneJobsSupport.tapRemoteMenu(main, R.string.remote_menu_upload);
        SceneJobsSupport.clickPositive(SceneJobsSupport.latestDialog());
        // The upload finishes in the background, so the test polls the stored remote until
        // isUploaded turns true.
        SceneJobsSupport.waitFor(() -> DatabaseManager.getInstance().getRemoteById(remote.getId()).isUploaded());

        // The search uses "attic projector" in lower case for the note "Attic projector", and it
        // must find exactly one remote, the uploaded one.
        List<Remote> found = search("attic projector");
        assertEquals(1, found.size());
        assertEquals(remote.getId(), found.get(0).getId());
    }

    /** The share entry (offered in Chinese) hands the remote's brand and type to the system share sheet. */
    @Test
    @Config(qualifiers = "zh")
    public void shareFromTheMenuSendsTheRemoteToTheShareSheet() throws Exception {
        Remote remote = SceneJobsSupport.addBundledRemote("1001");
        BaseRemoteActivity main = SceneJobsSupport.startApp();
        SceneJobsSupport.tapRemoteMenu(main, R.string.remote_menu_share);

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String brand = remote.getMachine().getBrand().getLocalBrand(Language.detectLanguage());
        // The share text must begin with the brand localized for the detected language, followed
        // by a space.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).startsWith(brand + " "));
    }

    /** A share sheet that comes back (request 9081) asks the coin service for the sharing coin; its answer ends the share. */
    @Test
    @Config(qualifiers = "zh")
    public void aReturnedShareAsksTheCoinServiceForItsCoin() throws Exception {
        SceneJobsSupport.registerAndLogIn("coin@example.com", "secret12");
        SceneJobsSupport.addBundledRemote("1001");
        BaseRemoteActivity main = SceneJobsSupport.startApp();
        SceneJobsSupport.tapRemoteMenu(main, R.string.remote_menu_share);
        // shareInProgress is set once share is tapped. The returned chooser result below,
        // RESULT_OK with no data, must lead to the coin answer that clears it.
        assertTrue(main.shareInProgress);

        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), android.app.Activity.RESULT_OK, null);
        SceneJobsSupport.waitFor(() -> !main.shareInProgress);
    }

    @Test
    public void uploadWithoutLoginOnlyAsksToLogIn() throws Exception {
        // Auto login is turned off, so no user is logged in when the upload entry is tapped.
        VariableManager.getInstance().setUserAutoLogin(false);
        Remote remote = diyRemote("Cellar fan", "0000000000000000000000000000000");
        BaseRemoteActivity main = SceneJobsSupport.startApp();
        SceneJobsSupport.tapRemoteMenu(main, R.string.remote_menu_upload);

        assertEquals(main.getString(R.string.layout_mote_account_not_login), ShadowToast.getTextOfLatestToast());
        // The refused upload must leave nothing on the server: a search for the note finds no
        // remote.
        assertEquals(0, search("cellar fan").size());
    }
}
