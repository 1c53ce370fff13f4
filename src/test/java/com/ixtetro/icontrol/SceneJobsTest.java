/*
 * Drives the scene screen end to end under Robolectric. A bundled remote is saved into the first
 * scene, the app is walked from its launcher to the main screen, and the scene screen is opened
 * through the drawer's header button. One test adds a scene, renames it with a long press and
 * deletes it in edit mode, checking the database after each step with storedScene and finding grid
 * tiles by scene id with position. The other test checks that the left header button finishes the
 * scene screen. The class rule shares one server across both tests.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.view.ReNameSceneView;
import com.elnotra.view.SceneGridAdapter;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.server.StandInServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 18: scenes (rooms of remotes), reached from the main screen's scene button. */
@RunWith(RobolectricTestRunner.class)
public class SceneJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    /**
     * Reads the database rather than the scene cache, so the assertions see what was saved. It
     * returns the first scene with exactly this name, and null when none matches, which is what
     * the delete check relies on.
     */
    static RemoteScene storedScene(String name) {
        for (RemoteScene scene : DatabaseManager.getInstance().getAllScenes()) {
            if (name.equals(scene.getName())) {
                return scene;
            }
        }
        return null;
    }

    /**
     * Maps a scene id to its adapter position and skips positions whose getScene is null. It fails
     * the test instead of returning -1, so a click never lands on a wrong tile.
     */
    static int position(GridView grid, String sceneId) {
        SceneGridAdapter adapter = (SceneGridAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getScene(i) != null && sceneId.equals(adapter.getScene(i).getId())) {
                return i;
            }
        }
        throw new AssertionError("scene not in the grid: " + sceneId);
    }

    /** Opens the scene screen from the main screen: the drawer's header button. */
    static SceneActivity openScenes(BaseRemoteActivity main) throws Exception {
        // The drawer opens without animation and the looper is idled so the header button is laid
        // out before it is tapped. The pause keeps this tap from being dropped as a double tap
        // after the start-up taps.
        main.drawerLayout.openDrawer(Gravity.START, false);
        SceneJobsSupport.idle();
        SceneJobsSupport.pause();
        main.findViewById(R.id.rlayout_right_btn).performClick();
        // Under Robolectric the click only records the started intent, so the test checks its
        // target and then builds the scene screen itself with AppStartTest.open.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SceneActivity.class.getName(), intent.getComponent().getClassName());
        return AppStartTest.open(SceneActivity.class, intent);
    }

    @Test
    public void addRenameAndDeleteAScene() throws Exception {
        // Remote 1001 goes into the first scene before start-up, so the main screen opens with a
        // remote already saved.
        SceneJobsSupport.addBundledRemote("1001");
        BaseRemoteActivity main = SceneJobsSupport.startApp();
        SceneActivity scenes = openScenes(main);

        // the add tile opens the new-scene screen; saving goes on to adding a remote to it
        scenes.sceneGrid.performItemClick(null, position(scenes.sceneGrid, "0000000000000000000000000000000"), 0);
        Intent addIntent = shadowOf(scenes).getNextStartedActivity();
        AddSceneActivity add = AppStartTest.open(AddSceneActivity.class, addIntent);
        ListView images = (ListView) add.findViewById(R.id.sceneImg_ListView);
        // The first picture in the list is chosen; the asset open further down proves that the
        // stored path names a real asset.
        images.performItemClick(images.getAdapter().getView(0, null, images), 0, 0);
        add.sceneNameEdit.setText("Bedroom");
        add.addButton.performClick();
        // Saving asks for a confirmation. clickPositive taps its positive button and idles, so the
        // database write and the next started intent exist before the lookups below.
        SceneJobsSupport.clickPositive(SceneJobsSupport.latestDialog());
        RemoteScene bedroom = storedScene("Bedroom");
        add.getAssets().open(bedroom.getDisplayImg_path()).close();   // the picture chosen, not its name
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(MachineTypeSelectActivity.class.getName(), next.getComponent().getClassName());
        // The remote-adding screen gets the new scene's id, so a remote added there goes into this
        // scene.
        assertEquals(bedroom.getId(), next.getStringExtra("intent_params_scene_id"));

        // a long press renames, after a confirmation
        scenes = openScenes(main);
        // The dump text is checked for a scene tile showing one remote, which is the first scene
        // holding remote 1001.
        assertTrue(ScreenDump.save(scenes, "18-scenes").contains("\"1 remote(s)\""));
        int at = position(scenes.sceneGrid, bedroom.getId());
        // The long-click listener is called directly, with a null view and the scene's grid
        // position.
        scenes.sceneGrid.getOnItemLongClickListener().onItemLongClick(scenes.sceneGrid, null, at, 0);
        Dialog rename = SceneJobsSupport.latestDialog();
        // The rename dialog holds a ReNameSceneView as the first child of its content container,
        // and the new name is typed into its edit field.
        ReNameSceneView renameView = (ReNameSceneView) ((ViewGroup) rename.findViewById(R.id.content)).getChildAt(0);
        renameView.getNewNameEdit().setText("Guest room");
        SceneJobsSupport.clickPositive(rename);
        // Confirming the name brings up a second dialog that echoes the new name; the rename is
        // stored only after its positive button is tapped.
        assertTrue(AccountJobsSupport.texts(SceneJobsSupport.latestDialog().getWindow().getDecorView()).contains("New room name: Guest room"));
        SceneJobsSupport.clickPositive(SceneJobsSupport.latestDialog());
        // The id is unchanged, so the rename updated the existing row and did not add a new scene.
        assertEquals(bedroom.getId(), storedScene("Guest room").getId());

        // in edit mode a tap deletes, after a confirmation
        SceneJobsSupport.pause();
        // The pause before this click keeps it from being taken as a double tap of the previous
        // confirmation.
        scenes.rightBtnLayout.performClick();
        scenes.sceneGrid.performItemClick(null, position(scenes.sceneGrid, bedroom.getId()), 0);
        SceneJobsSupport.clickPositive(SceneJobsSupport.latestDialog());
        // A null result shows that the row is gone from the database, not only from the grid.
        assertTrue(storedScene("Guest room") == null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backOnTheRoomListGoesBack() throws Exception {
        SceneJobsSupport.addBundledRemote("1001");
        // NATIVE graphics mode lets ScreenDump draw a real picture of the scene screen.
        SceneActivity scenes = openScenes(SceneJobsSupport.startApp());
        ScreenDump.save(scenes, "18-scenes-back");
        Finger.tap(scenes.findViewById(R.id.rlayout_left_btn));
        // isFinishing turns true as soon as finish() is called, so no looper run is needed before
        // the check.
        assertTrue(scenes.isFinishing());
    }
}
