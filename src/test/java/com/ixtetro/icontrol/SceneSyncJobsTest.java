/*
 * Checks cloud sync of scenes against the test server. In the first test, a user whose first scene
 * holds a bundled remote registers, logs in and uploads the local scenes from the sync screen. The
 * local scenes are then wiped, and the download is expected to put the same remote back into the
 * scene of the same name. In the second test, a user with nothing in the cloud logs in; the
 * download must be refused with the no-data error and the local scene count must stay the same.
 * The waits poll the main looper through waitFor, because the app's network and database work runs
 * on worker threads.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.server.StandInServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Job 19: a logged-in user uploads the local scenes to the cloud and downloads them again onto an emptied install. */
@RunWith(RobolectricTestRunner.class)
public class SceneSyncJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    /** Opens the sync screen as More does for a logged-in user, and lets its first load run. */
    static SceneRemoteSettingSyncActivity_ openSync() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneRemoteSettingSyncActivity_.class);
        intent.putExtra("intent_params_key_where_from", 101);
        SceneRemoteSettingSyncActivity_ sync = AppStartTest.open(SceneRemoteSettingSyncActivity_.class, intent);
        // idleFor moves the looper clock ahead 200 ms, so delayed posts of the first load run;
        // work on worker threads is left to the callers' waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return sync;
    }

    /**
     * Returns true only when a scene with exactly this name lists a remote with this id. A scene
     * whose remote list is null is skipped, so a scene read without its remotes counts as holding
     * none.
     */
    static boolean sceneHoldsRemote(List<RemoteScene> scenes, String sceneName, String remoteId) {
        for (RemoteScene scene : scenes) {
            if (sceneName.equals(scene.getName()) && scene.getRemotes() != null) {
                for (Remote remote : scene.getRemotes()) {
                    if (remoteId.equals(remote.getId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Test
    public void uploadTheLocalScenesThenDownloadThemOntoAFreshInstall() throws Exception {
        Remote remote = SceneJobsSupport.addBundledRemote("1001");
        // The name is read after the remote has been added, because after the wipe the scene is
        // found again by its name; scene ids are not compared.
        String sceneName = RemoteStateManager.getInstance().getScenes().get(0).getName();
        SceneJobsSupport.startApp();
        SceneJobsSupport.registerAndLogIn("sync@example.com", "secret12");

        final SceneRemoteSettingSyncActivity_ upload = openSync();
        // The upload button is tapped only after localRemoteGroups is set, which happens once the
        // screen has read the local scenes.
        SceneJobsSupport.waitFor(() -> upload.localRemoteGroups != null);
        SceneJobsSupport.pause();
        upload.rightButton.performClick();
        SceneJobsSupport.clickPositive(SceneJobsSupport.latestDialog());
        // The wait ends when the screen finishes or its loading view stops showing, whichever the
        // upload leads to.
        SceneJobsSupport.waitFor(() -> upload.isFinishing() || !upload.loadingView.isShowing());

        // a fresh install: no scenes, no remotes
        DatabaseManager.getInstance().clearScenes();
        // Clearing the cache makes the scene manager read the emptied database again; the
        // assertion below proves the remote is really gone before the download.
        RemoteStateManager.getInstance().clearSceneCache();
        assertTrue(!sceneHoldsRemote(DatabaseManager.getInstance().getScenesWithRemotes(), sceneName, remote.getId()));

        final SceneRemoteSettingSyncActivity_ download = openSync();
        SceneJobsSupport.pause();
        // The wait needs both the loaded cloud groups and an enabled right button, because the
        // button stays disabled when the cloud has nothing to offer.
        download.cloudText.performClick();
        SceneJobsSupport.waitFor(() -> download.cloudRemoteGroups != null && download.rightButton.isEnabled());
        ScreenDump.save(download, "19-cloud-settings");
        SceneJobsSupport.pause();
        download.rightButton.performClick();
        SceneJobsSupport.clickPositive(SceneJobsSupport.latestDialog());
        // The download counts as successful only when the database shows the named scene holding
        // the remote's id again.
        SceneJobsSupport.waitFor(() -> sceneHoldsRemote(DatabaseManager.getInstance().getScenesWithRemotes(), sceneName, remote.getId()));
    }

    @Test
    public void withNothingInTheCloudTheDownloadIsRefusedAndTheLocalScenesStay() throws Exception {
        SceneJobsSupport.addBundledRemote("1001");
        SceneJobsSupport.startApp();
        SceneJobsSupport.registerAndLogIn("nocloud@example.com", "secret12");
        // The scene count before the attempt is kept, to show later that the refused download
        // added and removed nothing.
        int scenes = DatabaseManager.getInstance().getAllScenes().size();

        final SceneRemoteSettingSyncActivity_ sync = openSync();
        SceneJobsSupport.pause();
        sync.cloudText.performClick();
        // A refused download is recognised by the error layout turning visible; its text must be
        // the no-data message, with the right button still disabled.
        SceneJobsSupport.waitFor(() -> sync.loadErrorLayout.getVisibility() == android.view.View.VISIBLE);
        assertEquals(sync.getString(com.ericaapps.remote.controlbj.R.string.down_load_no_data), sync.errorText.getText().toString());
        assertTrue(!sync.rightButton.isEnabled());
        assertEquals(scenes, DatabaseManager.getInstance().getAllScenes().size());
    }
}
