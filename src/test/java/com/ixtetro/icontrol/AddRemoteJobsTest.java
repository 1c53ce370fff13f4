/*
 * Drives the app under Robolectric from a scene's type picker along each way of adding a remote:
 * brand lists, local and cloud library search, DIY learning, and auto, exact and physical
 * matching. It checks the screens, intent extras and stored state each path leaves behind. Most
 * tests start at AddRemoteJobsSupport.startAppToTypePicker, reach each next screen with openNext,
 * and end in assertMainScreenShows. That helper checks the scene's remotes, the stored keys, the
 * trial time and the dumped main screen. freshEmitterManager runs before and after every test.
 * Tests that send codes plug in the dongle and wait for isDevConnected before the first screen
 * that transmits.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.AudioDevice;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.ShadowLatticeIRS;
import com.elnotra.dev.ZazaAudioLib;
import com.elnotra.view.remotelayout.TestKeyView;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.server.StandInServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 9 to 15: adding a remote, from the type picker the main screen opens for an empty scene. */
@RunWith(RobolectricTestRunner.class)
public class AddRemoteJobsTest {

    /**
     * JUnit needs a class rule to be static; it is set up once and shared by every test in this
     * class.
     */
    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    /**
     * Each test is a new start of the app in a new process: the device manager and the dongle left by an earlier
     * test (of any class) in this JVM are bound to that test's application, whose receivers went with it, and
     * the new application's screens would not start them again.
     */
    @Before
    @After
    public void freshEmitterManager() {
        // The getInstance singleton outlives the test, so it is emptied rather than replaced.
        DeviceManager manager = DeviceManager.getInstance();
        // Both fields are nulled by reflection before destroy is called, so destroy runs with no
        // receiver or device from the earlier test's application.
        ReflectionHelpers.setField(manager, "receiver", null);
        ReflectionHelpers.setField(manager, "device", null);
        manager.destroy();
        // The AudioDevice singleton field is nulled as well, so no audio object from an earlier
        // application is left behind either.
        ReflectionHelpers.setStaticField(AudioDevice.class, "instance", null);
    }

    @Test
    public void typePickerOpensTheBrandListOfTheTappedType() throws Exception {
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
        ScreenDump.save(picker, "9-type-picker");
        // The right button belongs to the plug scan, and isShown is false if it or any parent is
        // hidden.
        assertFalse("the IR page shows no plug scan", picker.findViewById(R.id.rlayout_right_btn).isShown());
        // A row with zero height has not been laid out, and a tap on it would land nowhere; the
        // check makes that failure name its cause.
        assertTrue("the TV row has a height to tap", picker.findViewById(R.id.rlayout_tv).getHeight() > 0);
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.rlayout_tv));

        BrandSelectActivity brands = AddRemoteJobsSupport.openNext(BrandSelectActivity.class);
        // Tapping the TV row puts machine type 1 in the intent. The fallback 0 makes a missing
        // extra fail here rather than match.
        assertEquals(1, brands.getIntent().getIntExtra("intent_params_machine_type", 0));
        ScreenDump.save(brands, "9-tv-brands");
        // rows joins the list's shown rows into one string, which also serves as the assertion
        // message, so a failure prints what was listed.
        String rows = AddRemoteJobsSupport.rows((ListView) brands.findViewById(R.id.listview_brand_select));
        assertTrue(rows, rows.contains("Samsung") && rows.contains("Sony"));
        assertFalse(rows, rows.contains("Huawei"));
    }

    @Test
    public void aFreshInstallsFirstAddWithTheEmitterInOpensTheTypePickerForTheScene() throws Exception {
        // a new process of a new install: no scenes loaded yet, no remote ever added
        ReflectionHelpers.setStaticField(RemoteStateManager.class, "instance", null);
        // Together with the nulled RemoteStateManager above, this gives the launch no scenes and
        // an empty remote config, as on a first run.
        VariableManager.setEmptyRemoteConfig(true);
        AddRemoteJobsSupport.phoneNetworks();
        AddRemoteJobsSupport.plugInDongle();
        // setup takes the launch activity through create, start and resume; the guide screen is
        // then expected as the next started activity.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        RemoteGuidActivity guide = AddRemoteJobsSupport.openNext(RemoteGuidActivity.class);
        // The add button is tapped only once the dongle reports connected, so the path taken is
        // the one with the emitter in.
        AddRemoteJobsSupport.waitFor(() -> DeviceManager.getInstance().isDevConnected());
        ScreenDump.save(guide, "9-first-run-guide");
        AddRemoteJobsSupport.tap(guide.findViewById(R.id.btn_remote_guid_add));
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.openNext(MachineTypeSelectActivity.class);
        // The scene the picker was opened for must be the first scene loaded during this launch.
        assertEquals(RemoteStateManager.getInstance().getScenes().get(0).getId(), picker.getIntent().getStringExtra("intent_params_scene_id"));
    }

    @Test
    public void librarySearchFindsALocalRemoteAndAddsItToTheScene() throws Exception {
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
        // Read before leaving the picker, so the final check can look for the remote in that same
        // scene.
        String sceneId = picker.getIntent().getStringExtra("intent_params_scene_id");
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.btn_remote_search));
        RemotesLibActivity library = AddRemoteJobsSupport.openNext(RemotesLibActivity.class);

        search(library, "sony");
        // Search results arrive later. Checking the adapter for null first keeps the poll from
        // throwing before the list has one.
        AddRemoteJobsSupport.waitFor(() -> library.localListView.getAdapter() != null && library.localListView.getAdapter().getCount() > 0);
        ScreenDump.save(library, "13-library-local-sony");
        String rows = AddRemoteJobsSupport.rows(library.localListView);
        // The keyword "sony" must return the Sony model and leave out the row that does not match
        // it.
        assertTrue(rows, rows.contains("RM-ED047"));
        assertFalse(rows, rows.contains("BN59"));
        AddRemoteJobsSupport.clickRowShowing(library.localListView, "RM-ED047");
        // Answering yes to the confirm dialog adds the clicked remote, and the app then starts the
        // main screen.
        AddRemoteJobsSupport.confirmLatestDialog(true);

        // Remote id 1002 is the one the stored Sony row carries; the main screen must show its
        // full name.
        assertMainScreenShows(sceneId, "1002", "Sony TV RM-ED047");
    }

    @Test
    public void librarySearchFindsACloudRemoteAndDownloadsItIntoTheScene() throws Exception {
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
        String sceneId = picker.getIntent().getStringExtra("intent_params_scene_id");
        // uploadToCloud returns the id the cloud gave the remote, which is checked later in the
        // scene.
        String cloudId = AddRemoteJobsSupport.uploadToCloud("1501", "Bedroom fan");
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.btn_remote_search));
        RemotesLibActivity library = AddRemoteJobsSupport.openNext(RemotesLibActivity.class);

        AddRemoteJobsSupport.tap(library.findViewById(R.id.txt_search_remote_cloud));
        // the cloud tab lists its first page before the user searches
        AddRemoteJobsSupport.waitFor(() -> !library.loadingDialog.isShowing());
        search(library, "bedroom");
        // Both conditions are needed, since the dialog closes once for the search itself and the
        // list must also have rows.
        AddRemoteJobsSupport.waitFor(() -> !library.loadingDialog.isShowing() && library.cloudListView.getAdapter().getCount() > 0);
        ScreenDump.save(library, "13-library-cloud-bedroom");
        // clickRowShowing returns whether some row showed the text, so a missing row fails here.
        assertTrue(AddRemoteJobsSupport.clickRowShowing(library.cloudListView, "FS40-13C"));
        AddRemoteJobsSupport.confirmLatestDialog(true);

        assertMainScreenShows(sceneId, cloudId, "FS40-13C");
    }

    /** A DIY remote made without logging in has an author the phone keeps no user row for; the library's local search still finds it. */
    @Test
    @Config(shadows = ShadowLatticeIRS.class)
    public void librarySearchFindsADiyRemoteMadeWithoutLoggingIn() throws Exception {
        // fit(true) changes the shadow's behaviour for this test only; the finally block sets it
        // back, because later tests in this JVM share the static shadow.
        ShadowLatticeIRS.fit(true);
        try {
            MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
            AddRemoteJobsSupport.waitFor(() -> DeviceManager.getInstance().isDevConnected());
            // DIY learning is opened for the scene the picker was started for, and one key is
            // learnt into it before saving under the name QX77.
            DiyStepTwoActivity stepTwo = AddRemoteJobsSupport.openDiyLearning(picker.getIntent().getStringExtra("intent_params_scene_id"));
            LearningJobsTest.learnInto(stepTwo, "Power");
            AddRemoteJobsSupport.saveDiy(stepTwo, "QX77");

            // The picker is still open below the DIY screens, so its search button can be tapped
            // directly.
            AddRemoteJobsSupport.tap(picker.findViewById(R.id.btn_remote_search));
            RemotesLibActivity library = AddRemoteJobsSupport.openNext(RemotesLibActivity.class);
            search(library, "qx77");
            AddRemoteJobsSupport.waitFor(() -> !library.loadingDialog.isShowing());
            ScreenDump.save(library, "13-library-local-diy");
            String rows = AddRemoteJobsSupport.rows(library.localListView);
            assertTrue(rows, rows.contains("QX77"));
        } finally {
            // a learning screen left open waits on the transceiver: closing it stops the wait
            DeviceHolder.getInstance().stopWaitDiyData();
            ShadowLatticeIRS.fit(false);
        }
    }

    /** Types the keyword into the library's search field and taps search. */
    private static void search(RemotesLibActivity library, String keyword) throws Exception {
        // While the field is hidden, the first tap on the search button only shows it; the second
        // tap submits. When the field is already showing, one tap submits.
        if (library.searchEditText.getVisibility() != View.VISIBLE) {
            AddRemoteJobsSupport.tap(library.findViewById(R.id.btn_remotes_lib_search));
        }
        library.searchEditText.setText(keyword);
        AddRemoteJobsSupport.tap(library.findViewById(R.id.btn_remotes_lib_search));
    }

    /** The remote was saved into the scene, and the main screen the app opens next shows it. */
    private static void assertMainScreenShows(String sceneId, String remoteId, String name) throws Exception {
        // openNext takes the next started activity, so the test waits until the app has queued one
        // before asking for it.
        AddRemoteJobsSupport.waitFor(() -> shadowOf(AddRemoteJobsSupport.app()).peekNextStartedActivity() != null);
        BaseRemoteActivity main = AddRemoteJobsSupport.openNext(BaseRemoteActivity.class);
        StringBuilder inScene = new StringBuilder();
        // The scene's remote ids are joined with spaces, so the failure message lists what the
        // scene holds.
        for (Remote remote : RemoteStateManager.getInstance().getSceneById(sceneId).getRemotes()) {
            inScene.append(remote.getId()).append(' ');
        }
        assertTrue(inScene.toString(), inScene.toString().contains(remoteId));
        // A remote found by id but with no keys would not have been fully stored, so the key count
        // must be above zero.
        assertTrue(DatabaseManager.getInstance().getRemoteWithKeys(remoteId).getKeys().size() > 0);
        // adding it to the scene started its 24-hour trial
        assertTrue(VariableManager.getRemoteTrialLeftTime(remoteId) > 0);
        // save returns the dumped screen text, which must contain the remote's name.
        String shown = ScreenDump.save(main, "main-" + remoteId);
        assertTrue(shown, shown.contains(name));
    }

    @Test
    public void autoMatchWithoutCandidatesGoesToTheFailurePageWhichReportsTheModelAndSearchesTheCloud() throws Exception {
        // The dongle is plugged in before the app starts, so the picker's launch finds the emitter
        // already present.
        AddRemoteJobsSupport.plugInDongle();
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
        AddRemoteJobsSupport.waitFor(() -> DeviceManager.getInstance().isDevConnected());
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.rlayout_air));
        BrandSelectActivity brands = AddRemoteJobsSupport.openNext(BrandSelectActivity.class);
        // Hisense is offered for this type, but the local library has no remote for it, so
        // matching moves straight on to the failure page.
        assertTrue(AddRemoteJobsSupport.clickRowShowing(brands.brandList, "Hisense"));

        AutoMatchRemoteActivity_ match = AddRemoteJobsSupport.openNext(AutoMatchRemoteActivity_.class);
        ScreenDump.save(match, "10-auto-match-hisense-ac");
        // The auto-match screen is opened and then left by the app itself; the failure page is the
        // next started activity.
        ExactMatchFailedActivity_ failed = AddRemoteJobsSupport.openNext(ExactMatchFailedActivity_.class);
        String shown = ScreenDump.save(failed, "10-match-failed");
        assertTrue(shown, shown.contains("Hisense"));
    }

    @Test
    public void autoMatchSendsTheCandidatesTestKeysAndTheConfirmedRemoteIsSavedIntoTheScene() throws Exception {
        AddRemoteJobsSupport.plugInDongle();
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
        String sceneId = picker.getIntent().getStringExtra("intent_params_scene_id");
        AddRemoteJobsSupport.waitFor(() -> DeviceManager.getInstance().isDevConnected());
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.rlayout_air));
        BrandSelectActivity brands = AddRemoteJobsSupport.openNext(BrandSelectActivity.class);
        // The frame count is read before the brand is chosen, so the wait below sees the frame
        // sent for the first candidate.
        int sent = ZazaAudioLib.framesSent();
        assertTrue(AddRemoteJobsSupport.clickRowShowing(brands.brandList, "Gree"));

        // the first candidate's first key goes out as soon as the candidates are loaded
        AutoMatchRemoteActivity_ match = AddRemoteJobsSupport.openNext(AutoMatchRemoteActivity_.class);
        // curRemote being set shows the candidates have loaded; the frame count proves the first
        // key was sent.
        AddRemoteJobsSupport.waitFor(() -> ZazaAudioLib.framesSent() > sent && match.curRemote != null);
        ScreenDump.save(match, "10-auto-match-gree-ac");
        // the user sends a test key of the candidate and answers that the air conditioner responded
        GridView keys = (GridView) match.findViewById(R.id.gridview_auto_match_test_keys);
        int before = ZazaAudioLib.framesSent();
        // getView(0, null, keys) builds the first cell apart from the grid's own children. Its
        // TestKeyView is pressed as a user would.
        AddRemoteJobsSupport.press(AddRemoteJobsSupport.find(keys.getAdapter().getView(0, null, keys), TestKeyView.class));
        AddRemoteJobsSupport.waitFor(() -> ZazaAudioLib.framesSent() > before);
        // Answering yes marks the candidate as responding, which must enable the done button.
        AddRemoteJobsSupport.confirmLatestDialog(true);
        assertTrue(match.matchDoneBtn.isEnabled());
        AddRemoteJobsSupport.tap(match.matchDoneBtn);

        // Remote id 1201 is the candidate the Gree brand yields in the local library.
        assertMainScreenShows(sceneId, "1201", "Gree Air conditioner YB0F2");
    }

    @Test
    public void exactMatchWithoutCandidatesReportsTheMissingModelAndSearchesTheCloudLibrary() throws Exception {
        AddRemoteJobsSupport.plugInDongle();
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
        AddRemoteJobsSupport.waitFor(() -> DeviceManager.getInstance().isDevConnected());
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.rlayout_projector));
        BrandSelectActivity brands = AddRemoteJobsSupport.openNext(BrandSelectActivity.class);
        assertTrue(AddRemoteJobsSupport.clickRowShowing(brands.brandList, "Canon"));

        // The exact-match screen finds no Canon projector and moves on by itself to the failure
        // page.
        AddRemoteJobsSupport.openNext(ExactMatchRemoteActivity_.class);
        ExactMatchFailedActivity_ failed = AddRemoteJobsSupport.openNext(ExactMatchFailedActivity_.class);
        ((EditText) failed.findViewById(R.id.editText_exact_match_failed_model)).setText("EB-X05");
        AddRemoteJobsSupport.tap(failed.findViewById(R.id.btn_exact_failed_feedback));

        RemotesLibActivity library = AddRemoteJobsSupport.openNext(RemotesLibActivity.class);
        // The fallback 10 differs from the expected 11, so this passes only if the failure page
        // put the extra.
        assertEquals(11, library.getIntent().getIntExtra("intent_params_default_db", 10));
        // Only the end of the text is checked, since the part before the type and model is not
        // fixed by this test.
        assertTrue(library.searchEditText.getText().toString(), library.searchEditText.getText().toString().endsWith("Projector EB-X05"));
    }

    /** "Other" brands leave out every listed brand, so with only Samsung and Sony TVs known the match fails. */
    @Test
    public void exactMatchOfOtherBrandsOffersNoRemoteOfAListedBrand() throws Exception {
        AddRemoteJobsSupport.plugInDongle();
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
        AddRemoteJobsSupport.waitFor(() -> DeviceManager.getInstance().isDevConnected());
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.rlayout_tv));
        BrandSelectActivity brands = AddRemoteJobsSupport.openNext(BrandSelectActivity.class);
        // Opening the failure page after Other proves that no Samsung or Sony TV was offered as a
        // candidate.
        assertTrue(AddRemoteJobsSupport.clickRowShowing(brands.brandList, "Other"));

        AddRemoteJobsSupport.openNext(ExactMatchRemoteActivity_.class);
        AddRemoteJobsSupport.openNext(ExactMatchFailedActivity_.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exactMatchSendsTestKeysAndTheConfirmedRemoteIsDownloadedIntoTheScene() throws Exception {
        AddRemoteJobsSupport.plugInDongle();
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
        String sceneId = picker.getIntent().getStringExtra("intent_params_scene_id");
        AddRemoteJobsSupport.waitFor(() -> DeviceManager.getInstance().isDevConnected());
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.rlayout_tv));
        BrandSelectActivity brands = AddRemoteJobsSupport.openNext(BrandSelectActivity.class);
        assertTrue(AddRemoteJobsSupport.clickRowShowing(brands.brandList, "Sony"));

        ExactMatchRemoteActivity_ match = AddRemoteJobsSupport.openNext(ExactMatchRemoteActivity_.class);
        // Counted before the test key appears, so the later wait can tell that pressing it sent a
        // frame.
        int sent = ZazaAudioLib.framesSent();
        AddRemoteJobsSupport.waitFor(() -> AddRemoteJobsSupport.find(match.findViewById(R.id.rlayout_exact_match_test_key), TestKeyView.class) != null);
        ScreenDump.save(match, "11-exact-match-test-key");
        // the title, No and Yes show whole without scrolling; the assist part's Cancel and OK wait until the code offers help
        for (int id : new int[] {R.id.txtview_title, R.id.btn_exact_match_confirm_code_no, R.id.btn_exact_match_confirm_code_yes}) {
            Rect seen = new Rect();
            assertTrue(match.getResources().getResourceEntryName(id), match.findViewById(id).getGlobalVisibleRect(seen)
                    && seen.height() == match.findViewById(id).getHeight());
        }
        // Both assist buttons must be hidden before any key is pressed; isShown also counts hidden
        // parents.
        assertFalse(match.findViewById(R.id.btn_cancel).isShown() || match.findViewById(R.id.btn_confirm).isShown());
        AddRemoteJobsSupport.press(AddRemoteJobsSupport.find(match.findViewById(R.id.rlayout_exact_match_test_key), TestKeyView.class));
        // Yes is tapped only after the key's frame has gone out and the button is enabled.
        AddRemoteJobsSupport.waitFor(() -> ZazaAudioLib.framesSent() > sent && match.findViewById(R.id.btn_exact_match_confirm_code_yes).isEnabled());
        Finger.tap(match.findViewById(R.id.btn_exact_match_confirm_code_yes));

        // the local library's Sony TV is the one candidate; its confirmed power key ends the match
        assertMainScreenShows(sceneId, "1002", "Sony TV RM-ED047");
    }

    /**
     * openPhysicalMatchForSonyTv goes from launch to the physical match screen for a Sony TV. The
     * dongle plugged in before it cannot receive, so the screen must show the prepare-failed
     * string.
     */
    @Test
    public void physicalMatchWithAnEmitterThatCannotReceiveShowsThatTheDeviceIsNotReady() throws Exception {
        AddRemoteJobsSupport.plugInDongle();
        PhysicalRemoteMatchActivity_ match = AddRemoteJobsSupport.openPhysicalMatchForSonyTv();
        String notice = match.getString(R.string.txt_physical_remote_match_device_prepare_failed);
        // The dump is taken again on each poll, so the wait ends once the notice appears in the
        // dumped text.
        AddRemoteJobsSupport.waitFor(() -> ScreenDump.save(match, "12-physical-match-no-receiver").contains(notice));
    }

    @Test
    public void diyLearningWithAnEmitterThatCannotReceiveTellsHowToLearnWithTheDongle() throws Exception {
        AddRemoteJobsSupport.plugInDongle();
        AddRemoteJobsSupport.startAppToTypePicker();
        AddRemoteJobsSupport.waitFor(() -> DeviceManager.getInstance().isDevConnected());
        // DIY learning is opened for the first loaded scene, after the dongle connects.
        DiyStepTwoActivity stepTwo = AddRemoteJobsSupport.openDiyLearning(RemoteStateManager.getInstance().getScenes().get(0).getId());
        AddRemoteJobsSupport.tap(stepTwo.findViewById(R.id.bttn_diy_step_two_start_listening));
        // The latest dialog must be showing and its window must hold the dongle hint text; the
        // null check comes first so the poll does not throw before any dialog exists.
        AddRemoteJobsSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AddRemoteJobsSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Plug the IR dongle"));
    }

    @Test
    public void editingARemotesSignalsFromItsMenuOpensTheLearningStepForThatRemote() throws Exception {
        // a cloud remote is one the pay gate looks at; this app's package sells none, so editing is open
        AddRemoteJobsSupport.emptyScenes();
        String cloudId = AddRemoteJobsSupport.uploadToCloud("1501", "Study fan");
        Remote remote = AddRemoteJobsSupport.download(cloudId);
        BaseRemoteActivity main = AddRemoteJobsSupport.startAppWith(remote);
        // The pay check must say no payment is needed for this remote, or the menu would not lead
        // to editing.
        assertFalse(VariableManager.getInstance().isNeedPay(remote));
        AddRemoteJobsSupport.tapRemoteMenu(main, R.string.remote_menu_edit_infrareds);

        DiyStepTwoActivity edit = AddRemoteJobsSupport.openNext(DiyStepTwoActivity.class);
        // The edit screen is opened in update mode and must hold the same remote, not a new DIY
        // one.
        assertEquals("update", edit.getIntent().getStringExtra("operate"));
        assertEquals(cloudId, edit.diyRemote.getId());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void setTopBoxWithoutAKnownLocationAsksForOneAndFallsBackToTheBoxBrands() throws Exception {
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.rlayout_stb));

        // no fix has come (the location SDK of Chinese phones finds none here): the provider list can't be
        // chosen, so the set-top box brands open, with their notice
        BrandSelectActivity brands = AddRemoteJobsSupport.openNext(BrandSelectActivity.class);
        // Machine type 5 is what the set-top box row puts in the intent, as checked here.
        assertEquals(5, brands.getIntent().getIntExtra("intent_params_machine_type", 0));
        assertEquals(View.VISIBLE, brands.findViewById(R.id.txtview_brand_select_notice).getVisibility());
        String rows = AddRemoteJobsSupport.rows(brands.brandList);
        // With the Chinese locale, the brand list must hold both Chinese brand names.
        assertTrue(rows, rows.contains("华为") && rows.contains("中兴"));
    }

    /** A library remote's test key saved without signals leaves the match search going, with the remote still offered. */
    @Test
    public void autoMatchSearchPassesATestKeyWithoutSignals() throws Exception {
        AddRemoteJobsSupport.startAppToTypePicker();
        // This key has an id, a controller id and a key type, but no signals are set on it.
        com.ixtetro.icontrol.entity.remote.RemoteKey silent = new com.ixtetro.icontrol.entity.remote.RemoteKey();
        silent.setId("1201.silent");
        silent.setController_id("1201");
        silent.setKeyType(com.ixtetro.icontrol.entity.remote.KeyType.fromCode(832));
        // The key is saved under remote 1201, so that remote now has one key without signals.
        DatabaseManager.getInstance().saveKey(silent);

        com.ixtetro.icontrol.entity.RemoteSearchQuery airConditioners = new com.ixtetro.icontrol.entity.RemoteSearchQuery();
        // The query holds only machine type 2, so every stored remote of that type is a candidate.
        airConditioners.setMachineType(2);
        StringBuilder found = new StringBuilder();
        for (Remote remote : DatabaseManager.getInstance().getMatchedRemotes(airConditioners)) {
            found.append(remote.getId()).append(' ');
        }
        // The remote must still be returned even though it now has a key with no signals.
        assertTrue(found.toString(), found.toString().contains("1201"));
    }
}
