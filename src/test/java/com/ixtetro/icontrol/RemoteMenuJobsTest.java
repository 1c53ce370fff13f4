package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.IrJobsSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.ZazaAudioLib;
import com.elnotra.view.remotelayout.KeyView;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.server.StandInServerRule;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 5, 6, 16 and 18, what the other job tests leave open: a renamed remote in the side menu, favourite
 * channels (memory keys) sent, custom keys added from another remote, a remote moved to another scene.
 * The side menu offers no way to reorder remotes: its rows keep the order in which they were added.
 * The tests run on a 16:9 phone, whose standard TV layout has the custom keys on its first page and the
 * favourites, drawn half as big again, on its second.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RemoteMenuJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    @Before
    public void newProcess() throws Exception {
        // A new device layer before each test, so no connection left by an earlier test is reused.
        freshDeviceLayer();
    }

    @After
    public void exit() throws Exception {
        // Exiting after each test makes the next start a new one.
        exitApp();
    }

    /**
     * The ids are saved in the given order, and the main screen opens on the first; the call
     * returns only once the dongle is connected.
     */
    static BaseRemoteActivity mainScreenWithDongle(String... remoteIds) throws Exception {
        // the phone's screen as the app's first screen measures it (IControlBaseActivity): the remotes
        // saved below get the key positions of its layout
        android.util.DisplayMetrics screen = app().getResources().getDisplayMetrics();
        com.elnotra.util.ScreenAdapter.getInstance(app()).setScreenSize(screen.widthPixels, screen.heightPixels);
        saveRemotes(remoteIds);
        // Makes the first given remote the one the main screen shows on start.
        IControlApplication.saveDisplayedRemoteId(remoteIds[0]);
        // The dongle goes in before the start, so the start's device check finds it.
        plugInDongle();
        BaseRemoteActivity main = startToMainScreen();
        waitFor(() -> DeviceManager.getInstance().isDevConnected());
        return main;
    }

    /** The texts the side menu's rows show, top to bottom. */
    static List<String> sideMenu(BaseRemoteActivity main) {
        // Each row is built afresh from the adapter, so the texts come from the stored data, not
        // from views on screen.
        ListView list = (ListView) main.findViewById(R.id.listview_scene_remotes);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StringBuilder texts = new StringBuilder();
            // The predicate appends each TextView's text and a '|' and is false for every view,
            // because StringBuilder.append never returns null; no view is chosen, and the texts of
            // the text views the search passes over are collected, such as "Samsung TV|Living
            // room|".
            find(list.getAdapter().getView(i, null, list), TextView.class, t -> texts.append(t.getText()).append('|') == null);
            rows.add(texts.toString());
        }
        return rows;
    }

    /** The position of the side menu's row that shows the name, or -1. */
    static int row(BaseRemoteActivity main, String name) {
        // Matching is by substring, so the first row whose texts contain the name wins; for
        // example, "Samsung" matches a row showing "Samsung TV|".
        List<String> rows = sideMenu(main);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keys may be placed after the screen starts, so the method waits until a key of the type
     * exists and then searches again to return it.
     */
    static KeyView keyView(BaseRemoteActivity main, KeyType type) throws Exception {
        waitFor(() -> find(main.getWindow().getDecorView(), KeyView.class, k -> k.getKey() != null && k.getKey().getKeyType() == type) != null);
        return find(main.getWindow().getDecorView(), KeyView.class, k -> k.getKey() != null && k.getKey().getKeyType() == type);
    }

    /**
     * Reads the code from the database, not from the screen: the first infrared of the first key
     * of the type that has any, so a test can compare what was sent with what is stored.
     */
    static byte[] storedCode(String remoteId, KeyType type) {
        for (RemoteKey key : DatabaseManager.getInstance().getRemoteWithKeys(remoteId).getKeys()) {
            if (key.getKeyType() == type && key.getInfrareds() != null && !key.getInfrareds().isEmpty()) {
                return key.getInfrareds().get(0).getInfraredValues();
            }
        }
        // A remote with no coded key of that type fails the test and names the type.
        throw new AssertionError("no " + type);
    }

    /**
     * Runs on a smaller phone than the class's default, so the header and its icons are laid out
     * at that size.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHeadersMenuIconOpensTheSideMenuAndItsRightIconTheRemotesMenu() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001");
        Finger.tap(main.findViewById(R.id.imgbtn_left));
        // The drawer opens by animation, so its frames are run before the check.
        slide(main);
        assertTrue(main.drawerLayout.isDrawerOpen(main.slidingMenuLayout));
        ScreenDump.save(main, "header-side-menu");
        String connected = ((TextView) main.findViewById(R.id.textIrInfo)).getText().toString();
        assertTrue(connected, connected.matches("(?s).*\\w: \\S.*"));   // the emitter's name apart from the words before it
        // The icon must have an image drawn in it.
        assertTrue(((android.widget.ImageView) main.findViewById(R.id.imgview_user_icon)).getDrawable() != null);   // its word, More
        // open, the side menu's left icon takes it back
        Finger.tap(main.findViewById(R.id.imgbtn_left));
        slide(main);
        // After the closing slide, no part of the drawer may still show.
        assertTrue(!main.drawerLayout.isDrawerVisible(main.slidingMenuLayout));

        Finger.tap(main.findViewById(R.id.imgbtn_right));
        // The remote menu is a popup window on the remote page.
        assertTrue(SceneJobsSupport.irPage(main).menuPopupWindow.isShowing());
    }

    @Test
    public void aRemoteRenamedFromItsMenuKeepsItsPlaceInTheSideMenuAfterAReopen() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001", "1002", "1101");
        String sony = DatabaseManager.getInstance().getRemoteWithKeys("1002").getName();
        List<String> before = sideMenu(main);
        // The row's index is taken before the rename, so the check below can prove that the
        // renamed row stays in the same place.
        int at = row(main, sony);
        pickRemote(main, sony);
        SceneJobsSupport.tapRemoteMenu(main, R.string.remote_menu_rename);
        Dialog dialog = SceneJobsSupport.latestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_rename_remote)).setText("Bedroom TV");
        SceneJobsSupport.clickPositive(dialog);

        List<String> expected = new ArrayList<>(before);
        // The expected list differs from the old one only in that row's name, so any reordering of
        // rows fails the check.
        expected.set(at, before.get(at).replace(sony, "Bedroom TV"));
        assertEquals(expected, sideMenu(main));
        // The restart reads the side menu back from storage, which shows that the new name and its
        // place were saved.
        BaseRemoteActivity reopened = SceneJobsSupport.restart();
        ScreenDump.save(reopened, "5-renamed-in-side-menu");
        assertEquals(expected, sideMenu(reopened));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRemoteMenusDeleteAsksThenOkRemovesTheShownRemoteAndCancelKeepsIt() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001", "1002");
        String samsung = DatabaseManager.getInstance().getRemoteWithKeys("1001").getName();
        // Cancel first: the remote must stay in both the side menu and the first scene's stored
        // remotes.
        Finger.tap(askToDelete(main).findViewById(R.id.negativeButton));
        assertTrue(row(main, samsung) >= 0);
        assertTrue(ids(DatabaseManager.getInstance().getAllScenes().get(0).getRemotes()).contains("1001"));

        Dialog ask = askToDelete(main);
        ScreenDump.save(ask, "delete-remote-confirm");
        Finger.tap(ask.findViewById(R.id.positiveButton));
        // After OK the name has no row, so row returns -1.
        assertEquals(-1, row(main, samsung));
        // The remote must be gone from the stored first scene as well as from the menu.
        assertTrue(!ids(DatabaseManager.getInstance().getAllScenes().get(0).getRemotes()).contains("1001"));
        // the screen goes on to the remote left
        assertEquals("1002", main.currentRemote.getId());
        // The header title follows the newly shown remote.
        assertEquals(DatabaseManager.getInstance().getRemoteWithKeys("1002").getName(), main.titleView.getText().toString());
        ScreenDump.save(main, "delete-remote-after");
    }

    /** The header's right button, the remote menu's Delete with a finger; returns the dialog that asks. */
    static Dialog askToDelete(BaseRemoteActivity main) throws Exception {
        // The header's right button opens the remote menu popup, whose list holds Delete.
        Finger.tap(main.findViewById(R.id.imgbtn_right));
        ListView menu = (ListView) SceneJobsSupport.irPage(main).menuPopupWindow.getContentView().findViewById(R.id.listview_contoller_menu_opts);
        AddRemoteJobsSupport.tapRowShowing(menu, main.getString(R.string.remote_menu_delete));
        Dialog ask = SceneJobsSupport.latestDialog();
        assertTrue(ask.isShowing());
        // The notice is the format string filled with the shown remote's name, which shows the
        // dialog asks about that remote.
        assertEquals(main.getString(R.string.dialog_notice_delete_remote, main.currentRemote.getName()),
                ((TextView) ask.findViewById(R.id.txtView_notice_delete_remote)).getText().toString());
        return ask;
    }

    @Test
    public void aFavouriteChannelAddedOnTheTvRemoteSendsItsDigitKeys() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001");
        // On this 16:9 layout the favourites key is on the second page, so the screen is swiped
        // first.
        RemoteScreenJobsTest.swipeToSecondScreen(main);
        press(keyView(main, KeyType.Favorites));
        Dialog favourites = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) favourites.findViewById(R.id.gridview_favorite_channel);
        // the last cell adds a channel
        Thread.sleep(510);
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        idle();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edittext_channel_number)).setText("12");
        ((EditText) add.findViewById(R.id.edittext_channel_name)).setText("News");
        SceneJobsSupport.clickPositive(add);
        assertTrue(favourites.isShowing());
        // The grid held only the add cell; after one channel is added it holds two cells: the
        // channel and the add cell.
        assertEquals(2, grid.getAdapter().getCount());
        ScreenDump.save(main, "6-favourite-channel");

        int sent = ZazaAudioLib.framesSent();
        // Clicking the channel cell sends its number key by key.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Channel "12" is sent as two frames, digit 1 then digit 2, so the count must grow by
        // exactly two and the last frame must be key two's stored code.
        waitFor(() -> ZazaAudioLib.framesSent() >= sent + 2);
        assertEquals(sent + 2, ZazaAudioLib.framesSent());
        assertArrayEquals(storedCode("1001", KeyType.two), ZazaAudioLib.lastFrame());
    }

    @Test
    public void aKeyOfAnotherRemoteAddedThroughTheCustomKeysIsStoredWithTheRemote() throws Exception {
        BaseRemoteActivity main = mainScreenWithDongle("1001", "1002");
        // The custom key opens a dialog of the remote's custom keys.
        press(keyView(main, KeyType.Custom));
        Dialog custom = ShadowDialog.getLatestDialog();
        // After the title's right button, the grid's last cell is the "+" that adds a key.
        tap(custom.findViewById(R.id.imgbtn_title_right));
        GridView grid = (GridView) custom.findViewById(R.id.gridview_custom_key);
        View plus = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.btn_key);
        assertEquals("+", ((TextView) plus).getText().toString());
        tap(plus);
        AddKeyActivity_ addKey = openNext(AddKeyActivity_.class);
        ScreenDump.save(addKey, "16-add-key-remotes");
        ListView remotes = (ListView) addKey.findViewById(R.id.listview_addkey_select_remote);
        String sony = DatabaseManager.getInstance().getRemoteWithKeys("1002").getName();
        // On failure the message lists the rows the remote list shows.
        assertTrue(AddRemoteJobsSupport.rows(remotes), AddRemoteJobsSupport.clickRowShowing(remotes, "Sony"));
        idle();
        ListView keys = (ListView) addKey.findViewById(R.id.listview_addkey_select_key);
        // Picking a remote must fill the key list.
        assertTrue(sony, keys != null && keys.getAdapter().getCount() > 0);

        // a key of the Sony remote, under the key type offered first, is stored with the Samsung remote
        Thread.sleep(510);
        keys.performItemClick(keys.getAdapter().getView(0, null, keys), 0, 0);
        idle();
        tap(addKey.findViewById(R.id.btn_addkey_finish));
        assertTrue(addKey.isFinishing());
        RemoteKey added = null;
        // The loop keeps the last key whose source remote is 1002, which is the one just added.
        for (RemoteKey key : DatabaseManager.getInstance().getRemoteWithKeys("1001").getKeys()) {
            if ("1002".equals(key.getController_src_id())) {
                added = key;
            }
        }
        assertTrue(added != null && !added.getInfrareds().isEmpty());
        byte[] code = added.getInfrareds().get(0).getInfraredValues();
        // The added key's code must equal the code of one of the Sony remote's own keys, so it was
        // copied from that remote.
        assertTrue(DatabaseManager.getInstance().getRemoteWithKeys("1002").getKeys().stream().anyMatch(key -> key.getInfrareds() != null
                && !key.getInfrareds().isEmpty() && java.util.Arrays.equals(code, key.getInfrareds().get(0).getInfraredValues())));
    }

    /**
     * The code offers no "move" entry: a remote goes to another scene as the library adds it there (a new
     * scene's type picker, its search). Saving the chosen remote replaces its stored copy, scene links
     * and all (DatabaseManager.saveOrUpdateDownloadedRemote), so it leaves the scene it was in.
     */
    @Test
    public void aRemoteMovedToANewSceneLeavesTheFirstOne() throws Exception {
        // Sets up the phone's networks before the screens below are opened.
        AddRemoteJobsSupport.phoneNetworks();
        BaseRemoteActivity main = mainScreenWithDongle("1001", "1102");
        String zte = DatabaseManager.getInstance().getRemoteWithKeys("1102").getName();
        // The ZTE remote starts in the first scene's side menu.
        assertTrue(row(main, zte) >= 0);
        SceneActivity scenes = SceneJobsTest.openScenes(main);
        // Clicks the grid cell that SceneJobsTest.position finds for that label, which starts the
        // add-scene screen.
        scenes.sceneGrid.performItemClick(null, SceneJobsTest.position(scenes.sceneGrid, "0000000000000000000000000000000"), 0);
        AddSceneActivity add = open(AddSceneActivity.class, shadowOf(scenes).getNextStartedActivity());
        ListView images = (ListView) add.findViewById(R.id.sceneImg_ListView);
        // The first image is picked, so the new scene has one.
        images.performItemClick(images.getAdapter().getView(0, null, images), 0, 0);
        add.sceneNameEdit.setText("Study");
        add.addButton.performClick();
        SceneJobsSupport.clickPositive(SceneJobsSupport.latestDialog());
        // The id is kept so the end of the test can check that the scene was not replaced.
        String study = SceneJobsTest.storedScene("Study").getId();
        MachineTypeSelectActivity picker = open(MachineTypeSelectActivity.class, shadowOf(add).getNextStartedActivity());
        tap(picker.findViewById(R.id.btn_remote_search));
        RemotesLibActivity lib = open(RemotesLibActivity.class, shadowOf(picker).getNextStartedActivity());
        // The library list fills after the screen opens, so the test waits until a ZTE row shows.
        waitFor(() -> lib.localListView.getAdapter() != null && AddRemoteJobsSupport.rows(lib.localListView).contains("ZTE"));
        assertTrue(AddRemoteJobsSupport.clickRowShowing(lib.localListView, "ZXV10-B700"));
        SceneJobsSupport.clickPositive(SceneJobsSupport.latestDialog());
        // Saving the remote ends by starting another screen; the test waits for that start.
        waitFor(() -> shadowOf(lib).getNextStartedActivity() != null);
        assertTrue(ids(SceneJobsTest.storedScene("Study").getRemotes()).contains("1102"));

        // the library replaces the stored copy, and with it the remote's place in the living room
        IControlApplication.saveDisplayedSceneId(DatabaseManager.getInstance().getAllScenes().get(0).getId());
        // The restart rebuilds the side menu for the first scene from storage.
        BaseRemoteActivity reopened = SceneJobsSupport.restart();
        ScreenDump.save(reopened, "18-remote-moved");
        // The ZTE remote has left the first scene's menu, while the Samsung remote saved with it
        // stays.
        assertEquals(-1, row(reopened, zte));
        assertTrue(row(reopened, "Samsung") >= 0);
        assertTrue(!ids(DatabaseManager.getInstance().getAllScenes().get(0).getRemotes()).contains("1102"));
        assertTrue(ids(SceneJobsTest.storedScene("Study").getRemotes()).contains("1102"));
        // The new scene keeps the id it had when it was made.
        assertEquals(study, SceneJobsTest.storedScene("Study").getId());
    }

    /** The side menu's slide runs its course: a second of the screen's frames, each of which moves the drawer on. */
    static void slide(BaseRemoteActivity main) {
        // 60 frames of 17 ms each make 1020 ms, about one second; each frame runs the main looper
        // and then lets the drawer compute its next scroll step.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
            main.drawerLayout.computeScroll();
        }
    }

    /**
     * The ids come back in the same order as the remotes, so they can be compared or searched.
     */
    static List<String> ids(List<com.ixtetro.icontrol.entity.remote.Remote> remotes) {
        List<String> ids = new ArrayList<>();
        for (com.ixtetro.icontrol.entity.remote.Remote remote : remotes) {
            ids.add(remote.getId());
        }
        return ids;
    }
}
