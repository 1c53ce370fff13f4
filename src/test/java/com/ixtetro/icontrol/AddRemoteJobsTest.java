package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.DeviceManager;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 9 to 15: adding a remote, from the type picker the main screen opens for an empty scene. */
@RunWith(RobolectricTestRunner.class)
public class AddRemoteJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("icontrol.server", "http://127.0.0.1:" + StandInServer.start(0));
    }

    @org.junit.After
    public void exitApp() {
        // the app's exit releases the emitter, as IControlApplication.destroy does; a dongle found in an
        // earlier test of this JVM holds that test's application, where its receiver was registered
        try {
            DeviceManager.getInstance().destroy();
        } catch (IllegalArgumentException e) {
            // not registered with this test's application
        }
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void typePickerOpensTheBrandListOfTheTappedType() throws Exception {
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
        ScreenDump.save(picker, "9-type-picker");
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.rlayout_tv));

        BrandSelectActivity brands = AddRemoteJobsSupport.openNext(BrandSelectActivity.class);
        assertEquals(1, brands.getIntent().getIntExtra("intent_params_machine_type", 0));
        ScreenDump.save(brands, "9-tv-brands");
        String rows = AddRemoteJobsSupport.rows((ListView) brands.findViewById(R.id.listview_brand_select));
        assertTrue(rows, rows.contains("Samsung") && rows.contains("Sony"));
        assertFalse(rows, rows.contains("Huawei"));
    }

    @Test
    public void librarySearchFindsALocalRemoteAndAddsItToTheScene() throws Exception {
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
        String sceneId = picker.getIntent().getStringExtra("intent_params_scene_id");
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.btn_remote_search));
        RemotesLibActivity library = AddRemoteJobsSupport.openNext(RemotesLibActivity.class);

        search(library, "sony");
        AddRemoteJobsSupport.waitFor(() -> library.localListView.getAdapter() != null && library.localListView.getAdapter().getCount() > 0);
        ScreenDump.save(library, "13-library-local-sony");
        String rows = AddRemoteJobsSupport.rows(library.localListView);
        assertTrue(rows, rows.contains("RM-ED047"));
        assertFalse(rows, rows.contains("BN59"));
        AddRemoteJobsSupport.clickRowShowing(library.localListView, "RM-ED047");
        AddRemoteJobsSupport.confirmLatestDialog(true);

        assertMainScreenShows(sceneId, "1002", "Sony TV RM-ED047");
    }

    @Test
    public void librarySearchFindsACloudRemoteAndDownloadsItIntoTheScene() throws Exception {
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
        String sceneId = picker.getIntent().getStringExtra("intent_params_scene_id");
        String cloudId = AddRemoteJobsSupport.uploadToCloud("1501", "Bedroom fan");
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.btn_remote_search));
        RemotesLibActivity library = AddRemoteJobsSupport.openNext(RemotesLibActivity.class);

        AddRemoteJobsSupport.tap(library.findViewById(R.id.txt_search_remote_cloud));
        search(library, "bedroom");
        AddRemoteJobsSupport.waitFor(() -> library.cloudListView.getAdapter().getCount() > 0);
        ScreenDump.save(library, "13-library-cloud-bedroom");
        assertTrue(AddRemoteJobsSupport.clickRowShowing(library.cloudListView, "FS40-13C"));
        AddRemoteJobsSupport.confirmLatestDialog(true);

        assertMainScreenShows(sceneId, cloudId, "FS40-13C");
    }

    /** Types the keyword into the library's search field and taps search. */
    private static void search(RemotesLibActivity library, String keyword) throws Exception {
        if (library.searchEditText.getVisibility() != View.VISIBLE) {
            AddRemoteJobsSupport.tap(library.findViewById(R.id.btn_remotes_lib_search));
        }
        library.searchEditText.setText(keyword);
        AddRemoteJobsSupport.tap(library.findViewById(R.id.btn_remotes_lib_search));
    }

    /** The remote was saved into the scene, and the main screen the app opens next shows it. */
    private static void assertMainScreenShows(String sceneId, String remoteId, String name) throws Exception {
        AddRemoteJobsSupport.waitFor(() -> shadowOf(AddRemoteJobsSupport.app()).peekNextStartedActivity() != null);
        BaseRemoteActivity main = AddRemoteJobsSupport.openNext(BaseRemoteActivity.class);
        StringBuilder inScene = new StringBuilder();
        for (Remote remote : RemoteStateManager.getInstance().getSceneById(sceneId).getRemotes()) {
            inScene.append(remote.getId()).append(' ');
        }
        assertTrue(inScene.toString(), inScene.toString().contains(remoteId));
        assertTrue(DatabaseManager.getInstance().getRemoteWithKeys(remoteId).getKeys().size() > 0);
        String shown = ScreenDump.save(main, "main-" + remoteId);
        assertTrue(shown, shown.contains(name));
    }

    @Test
    public void autoMatchWithoutCandidatesGoesToTheFailurePageWhichReportsTheModelAndSearchesTheCloud() throws Exception {
        AddRemoteJobsSupport.plugInDongle();
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
        AddRemoteJobsSupport.waitFor(() -> DeviceManager.getInstance().isDevConnected());
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.rlayout_air));
        BrandSelectActivity brands = AddRemoteJobsSupport.openNext(BrandSelectActivity.class);
        assertTrue(AddRemoteJobsSupport.clickRowShowing(brands.brandList, "Hisense"));

        AutoMatchRemoteActivity_ match = AddRemoteJobsSupport.openNext(AutoMatchRemoteActivity_.class);
        ScreenDump.save(match, "10-auto-match-hisense-ac");
        ExactMatchFailedActivity_ failed = AddRemoteJobsSupport.openNext(ExactMatchFailedActivity_.class);
        String shown = ScreenDump.save(failed, "10-match-failed");
        assertTrue(shown, shown.contains("Hisense"));
        ((EditText) failed.findViewById(R.id.editText_exact_match_failed_model)).setText("KFR-35GW");
        AddRemoteJobsSupport.tap(failed.findViewById(R.id.btn_exact_failed_feedback));

        RemotesLibActivity library = AddRemoteJobsSupport.openNext(RemotesLibActivity.class);
        assertEquals(11, library.getIntent().getIntExtra("intent_params_default_db", 10));
        assertTrue(library.searchEditText.getText().toString().endsWith(" KFR-35GW"));
    }

    @Test
    public void physicalMatchWithAnEmitterThatCannotReceiveShowsThatTheDeviceIsNotReady() throws Exception {
        AddRemoteJobsSupport.plugInDongle();
        AddRemoteJobsSupport.startAppToTypePicker();
        AddRemoteJobsSupport.waitFor(() -> DeviceManager.getInstance().isDevConnected());
        Intent ways = new Intent(AddRemoteJobsSupport.app(), MatchWaysActivity_.class);
        ways.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getScenes().get(0).getId());
        MatchWaysActivity_ matchWays = AddRemoteJobsSupport.open(MatchWaysActivity_.class, ways);
        AddRemoteJobsSupport.tap(matchWays.findViewById(R.id.btn_match_ways_physica_match));
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.openNext(MachineTypeSelectActivity.class);
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.rlayout_tv));
        BrandSelectActivity brands = AddRemoteJobsSupport.openNext(BrandSelectActivity.class);
        assertTrue(AddRemoteJobsSupport.clickRowShowing(brands.brandList, "Sony"));

        PhysicalRemoteMatchActivity_ match = AddRemoteJobsSupport.openNext(PhysicalRemoteMatchActivity_.class);
        String notice = match.getString(R.string.txt_physical_remote_match_device_prepare_failed);
        AddRemoteJobsSupport.waitFor(() -> ScreenDump.save(match, "12-physical-match-no-receiver").contains(notice));
    }
}
