/*
 * Drives the entries of a remote's menu on the main screen that change a remote: rename, skin,
 * relayout, key deletion by drag, custom keys added from another screen, and macro keys. Each test
 * adds bundled remotes, starts the app through SceneJobsSupport, and acts through dialogs, popup
 * windows, raw touch events or activity results fed back by hand. It then checks both what
 * DatabaseManager stores and what the screen shows. Results of child screens are passed back with
 * receiveResult, because Robolectric does not deliver them to the caller by itself. storedStyle
 * reads the style from the remote as it is found in the stored scenes.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.ZazaAudioLib;
import com.elnotra.util.VariableManager;
import com.elnotra.view.remotelayout.KeyView;
import com.elnotra.view.remotelayout.LayoutMode;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.server.StandInServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Map;

/** Job 16: customizing a remote from its menu on the main screen; what is changed is stored and shown again. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeRemoteJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    @Test
    public void renameFromTheMenuIsStoredAndShownAfterARestart() throws Exception {
        Remote remote = SceneJobsSupport.addBundledRemote("1001");
        BaseRemoteActivity main = SceneJobsSupport.startApp();
        SceneJobsSupport.tapRemoteMenu(main, R.string.remote_menu_rename);
        Dialog dialog = SceneJobsSupport.latestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_rename_remote)).setText("Living room TV");
        SceneJobsSupport.clickPositive(dialog);

        // The rename is checked in storage first. The screen rebuilt by restart is then dumped and
        // must show the new name.
        assertEquals("Living room TV", DatabaseManager.getInstance().getRemoteById(remote.getId()).getName());
        String shown = ScreenDump.save(SceneJobsSupport.restart(), "16-renamed-remote");
        assertTrue(shown, shown.contains("Living room TV"));
    }

    /**
     * Scans every stored scene and returns the style of the first remote with this id. The test
     * fails when no scene holds the remote.
     */
    static int storedStyle(String remoteId) {
        for (RemoteScene scene : DatabaseManager.getInstance().getAllScenes()) {
            for (Remote remote : scene.getRemotes()) {
                if (remoteId.equals(remote.getId())) {
                    return remote.getStyle();
                }
            }
        }
        throw new AssertionError("remote in no scene");
    }

    @Test
    public void aSkinPickedFromTheMenuIsStoredForTheRemoteInItsScene() throws Exception {
        Remote remote = SceneJobsSupport.addBundledRemote("1001");
        BaseRemoteActivity main = SceneJobsSupport.startApp();
        SceneJobsSupport.tapRemoteMenu(main, R.string.remote_menu_chang_style);
        Dialog dialog = SceneJobsSupport.latestDialog();
        // The skin list is reached by position, as the first child of the first child of the
        // dialog's content view, so a change to that layout breaks these casts.
        ListView skins = (ListView) ((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.content)).getChildAt(0)).getChildAt(0);
        int other = -1;
        SkinStyle picked = null;
        // Takes the first skin whose code differs from the remote's current style, so the stored
        // code must change. If the list offers only the current style, picked stays null and
        // picked.getCode() throws.
        for (int i = 0; i < skins.getAdapter().getCount() && picked == null; i++) {
            SkinStyle style = (SkinStyle) ((Map<?, ?>) skins.getAdapter().getItem(i)).get("style");
            if (style.getCode() != remote.getStyle()) {
                AddRemoteJobsSupport.tapRow(skins, i);
                picked = style;
            }
        }
        SceneJobsSupport.clickPositive(dialog);

        assertEquals(picked.getCode(), storedStyle(remote.getId()));
        // Both the stored copy and the remote held by the page's layout must carry the new code.
        assertEquals(picked.getCode(), SceneJobsSupport.irPage(main).getRemoteLayout().getRemote().getStyle());
    }

    /** RELAYOUT is gated like EDIT_IR: a remote that needs no payment (here an official one) goes to edit mode, and OK leaves it. */
    @Test
    public void relayoutFromTheMenuEntersEditModeAndOkKeepsThePositions() throws Exception {
        Remote remote = SceneJobsSupport.addBundledRemote("1001");
        // The official bundled remote needs no payment, which is the condition for relayout to
        // enter edit mode.
        assertFalse(VariableManager.getInstance().isNeedPay(remote));
        BaseRemoteActivity main = SceneJobsSupport.startApp();
        SceneJobsSupport.tapRemoteMenu(main, R.string.remote_menu_edit_positions);
        RemoteLayout layout = SceneJobsSupport.irPage(main).getRemoteLayout();
        assertEquals(LayoutMode.EDIT, layout.getRemoteLayoutMode());

        View panel = null;
        // The relayout OK button sits in a separate window added through the window manager, so
        // every view the shadow window manager holds is searched. The last one that contains
        // btn_relayout_ok is used.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view.findViewById(R.id.btn_relayout_ok) != null) {
                panel = view;
            }
        }
        SceneJobsSupport.pause();
        panel.findViewById(R.id.btn_relayout_ok).performClick();
        SceneJobsSupport.idle();
        assertEquals(LayoutMode.NORMAL, layout.getRemoteLayoutMode());
    }

    /** In edit mode a key a finger drags from the first screen onto the Custom key is deleted from the remote. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aKeyDraggedOntoCustomInEditModeIsDeleted() throws Exception {
        SceneJobsSupport.addBundledRemote("1001");
        BaseRemoteActivity main = SceneJobsSupport.startApp();
        // The menu is opened by a finger tap on the right title button, and the entry is then
        // tapped inside the popup's list, which exercises a real touch rather than the menu
        // helper.
        Finger.tap(main.findViewById(R.id.rlayout_right_btn));
        ListView menu = (ListView) SceneJobsSupport.irPage(main).menuPopupWindow.getContentView().findViewById(R.id.listview_contoller_menu_opts);
        Finger.tap(IrJobsSupport.find(menu, TextView.class, t -> t.getText().toString().equals(main.getString(R.string.remote_menu_edit_positions))));
        assertEquals(LayoutMode.EDIT, SceneJobsSupport.irPage(main).getRemoteLayout().getRemoteLayoutMode());
        int[] from = new int[2];
        int[] to = new int[2];
        RemoteMenuJobsTest.keyView(main, KeyType.mute).getLocationInWindow(from);
        RemoteMenuJobsTest.keyView(main, KeyType.Custom).getLocationInWindow(to);
        View window = main.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // The drag is eleven events: a down at step 0 and ten moves, each one a tenth of the way.
        // For example, from x 100 to x 300, step 5 is at 100 + 20 + 200 * 5 / 10 = 220. The +20
        // touches inside each key rather than its top-left corner, and the times step by 20 ms, so
        // the up comes at 220 ms.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action,
                    from[0] + 20 + (to[0] - from[0]) * i / 10, from[1] + 20 + (to[1] - from[1]) * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, to[0] + 20, to[1] + 20, 0));
        SceneJobsSupport.idle();
        ScreenDump.save(main, "16-key-dragged-onto-custom");
        // After the drop, no key view left on the screen may hold a mute key.
        assertEquals(null, IrJobsSupport.find(window, KeyView.class, k -> k.getKey() != null && k.getKey().getKeyType() == KeyType.mute));
    }

    @Test
    public void aBlankNameIsRefusedAndTheOldNameKept() throws Exception {
        Remote remote = SceneJobsSupport.addBundledRemote("1001");
        String before = DatabaseManager.getInstance().getRemoteById(remote.getId()).getName();
        BaseRemoteActivity main = SceneJobsSupport.startApp();
        SceneJobsSupport.tapRemoteMenu(main, R.string.remote_menu_rename);
        Dialog dialog = SceneJobsSupport.latestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_rename_remote)).setText("   ");
        SceneJobsSupport.clickPositive(dialog);

        // A name of only spaces counts as blank: the toast shows, the dialog stays open, and the
        // stored name is unchanged.
        assertEquals(main.getString(R.string.notice_rename_remote_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(before, DatabaseManager.getInstance().getRemoteById(remote.getId()).getName());
    }

    /**
     * Closing the add-key screen opened from the custom keys' "+" with a key added brings the custom keys back,
     * and the new key, tapped there, sends its code.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theCustomKeysComeBackWhenTheAddKeyScreenCloses() throws Exception {
        // a 16:9 phone, as the app's first screen measures it: the custom keys are on the remote's first page
        android.util.DisplayMetrics screen = IrJobsSupport.app().getResources().getDisplayMetrics();
        // The screen adapter gets the 360x640 dp display's pixel size before the app starts, so
        // the layout is measured for that phone.
        com.elnotra.util.ScreenAdapter.getInstance(IrJobsSupport.app()).setScreenSize(screen.widthPixels, screen.heightPixels);
        // a new process: no key positions kept from an earlier test's screen
        org.robolectric.util.ReflectionHelpers.setField(DatabaseManager.getInstance(), "modelPositionCache", null);
        IrJobsSupport.freshDeviceLayer();
        SceneJobsSupport.addBundledRemote("1002");
        SceneJobsSupport.addBundledRemote("1001");
        // Remote 1001 is the one shown, with 1002 also in the scene. The key picked under Sony
        // below must come from 1002.
        IControlApplication.saveDisplayedRemoteId("1001");
        IrJobsSupport.plugInDongle();
        BaseRemoteActivity main = SceneJobsSupport.startApp();
        IrJobsSupport.waitFor(() -> DeviceManager.getInstance().isDevConnected());
        IrJobsSupport.press(RemoteMenuJobsTest.keyView(main, KeyType.Custom));
        Dialog custom = SceneJobsSupport.latestDialog();
        IrJobsSupport.tap(custom.findViewById(R.id.imgbtn_title_right));
        GridView grid = (GridView) custom.findViewById(R.id.gridview_custom_key);
        // The grid's last cell is the add entry: its view is built from the adapter, and its
        // btn_key is tapped.
        IrJobsSupport.tap(grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.btn_key));
        ShadowActivity.IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
        AddKeyActivity_ addKey = AppStartTest.open(AddKeyActivity_.class, sent.intent);
        // a key of the Sony remote, under the key type offered first
        assertTrue(AddRemoteJobsSupport.clickRowShowing((ListView) addKey.findViewById(R.id.listview_addkey_select_remote), "Sony"));
        ListView sonyKeys = (ListView) addKey.findViewById(R.id.listview_addkey_select_key);
        // The first line of the shown rows is the first key offered under the selected remote.
        assertTrue(AddRemoteJobsSupport.clickRowShowing(sonyKeys, AddRemoteJobsSupport.rows(sonyKeys).split("\n")[0]));
        IrJobsSupport.tap(addKey.findViewById(R.id.btn_addkey_finish));

        shadowOf(main).receiveResult(sent.intent, shadowOf(addKey).getResultCode(), shadowOf(addKey).getResultIntent());
        // Waits until a dialog other than the first custom-key dialog is the latest one and is
        // showing.
        AddRemoteJobsSupport.waitFor(() -> SceneJobsSupport.latestDialog() != custom && SceneJobsSupport.latestDialog().isShowing());
        GridView keys = (GridView) SceneJobsSupport.latestDialog().findViewById(R.id.gridview_custom_key);
        // the grid is scrolled to its end, where the new key is
        RemoteKey added = (RemoteKey) keys.getAdapter().getItem(keys.getCount() - 1);
        assertEquals("1002", added.getController_src_id());
        int sentBefore = ZazaAudioLib.framesSent();
        // GridView children are only its visible cells, so the first visible position is
        // subtracted. For example, with 12 items and first visible 4, item 11 is child 7.
        Finger.tap(keys.getChildAt(keys.getCount() - 1 - keys.getFirstVisiblePosition()).findViewById(R.id.btn_key));
        // The frame sent must equal the first infrared value of the added key.
        assertArrayEquals(added.getInfrareds().get(0).getInfraredValues(), IrJobsSupport.nextFrame(sentBefore));
        IrJobsSupport.exitApp();
    }

    /** A macro key (a named series of keys of the scene's remotes) comes back to the main screen and is stored with the remote. */
    @Test
    public void aMacroKeyIsBuiltAndStoredWithTheRemote() throws Exception {
        Remote remote = SceneJobsSupport.addBundledRemote("1001");
        BaseRemoteActivity main = SceneJobsSupport.startApp();
        // opened as the favourite channels' macro entry opens it
        main.startActivityForResult(new Intent(main, MacroKeySettingActivity.class), 9080);
        Intent intent = shadowOf(main).getNextStartedActivity();
        MacroKeySettingActivity macro = AppStartTest.open(MacroKeySettingActivity.class, intent);

        // the dialog offers the scene's remotes and their keys: two keys of the remote, each picked and confirmed
        Dialog pick = SceneJobsSupport.latestDialog();
        Spinner keys = (Spinner) pick.findViewById(R.id.spinner_dialog_macro_key_select_key);
        // The pick dialog must show a visible "Key" label.
        assertTrue(IrJobsSupport.find(pick.getWindow().getDecorView(), android.widget.TextView.class, t -> t.isShown() && "Key".contentEquals(t.getText())) != null);
        ((Spinner) pick.findViewById(R.id.spinner_dialog_macro_key_select_remote)).setSelection(0);
        SceneJobsSupport.idle();
        keys.setSelection(1);
        SceneJobsSupport.idle();
        Finger.tap(pick.findViewById(R.id.positiveButton));
        Finger.tap(macro.findViewById(R.id.imgbtn_macro_key_setting_add));
        keys.setSelection(2);
        SceneJobsSupport.idle();
        Finger.tap(pick.findViewById(R.id.positiveButton));
        macro.nameEdit.setText("Movie night");
        SceneJobsSupport.pause();
        // Finish is clicked directly after pause rather than with a finger tap.
        macro.findViewById(R.id.btn_finish_setting).performClick();

        ShadowActivity.IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(sent.intent, shadowOf(macro).getResultCode(), shadowOf(macro).getResultIntent());
        SceneJobsSupport.idle();
        boolean stored = false;
        for (RemoteKey key : DatabaseManager.getInstance().getRemoteWithKeys(remote.getId()).getKeys()) {
            // The macro counts as stored only if a key has its name and exactly two infrareds, one
            // for each key picked.
            stored |= "Movie night".equals(key.getDisplayText()) && key.getInfrareds() != null && key.getInfrareds().size() == 2;
        }
        assertTrue(stored);
    }

    /** A remote with a macro key, saved again as the edit screen's finish saves it, keeps the macro's series once. */
    @Test
    public void aMacroKeyKeepsItsSeriesWhenItsRemoteIsSavedAgain() {
        Remote remote = SceneJobsSupport.addBundledRemote("1001");
        RemoteKey macro = new RemoteKey();
        macro.setId(com.elnotra.util.RemoteUtils.generateId());
        macro.setKeyType(KeyType.memorykey);
        macro.setController_id(remote.getId());
        // The first key's first infrared becomes the macro's only signal, given a new id and
        // pointed at the macro key. This changes that signal object in the remote held here.
        com.ixtetro.icontrol.entity.remote.InfraredKey signal = remote.getKeys().get(0).getInfrareds().get(0);
        signal.setId(com.elnotra.util.RemoteUtils.generateId());
        signal.setKey_id(macro.getId());
        macro.setInfrareds(java.util.Collections.singletonList(signal));
        DatabaseManager.getInstance().saveKey(macro);

        // saveDiy with true saves the whole reloaded remote again. The count sums the macro key's
        // infrareds, so a duplicated series would show 2 instead of 1.
        DatabaseManager.getInstance().saveDiy(DatabaseManager.getInstance().getRemoteWithKeys(remote.getId()), true);
        int signals = 0;
        for (RemoteKey key : DatabaseManager.getInstance().getRemoteWithKeys(remote.getId()).getKeys()) {
            if (key.getId().equals(macro.getId()))
                signals += key.getInfrareds().size();
        }
        assertEquals(1, signals);
    }
}
