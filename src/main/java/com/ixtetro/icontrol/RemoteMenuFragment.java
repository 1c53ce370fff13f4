/*
 * Drives the side menu that lists a scene's remotes and the IR drivers. It picks the scene and
 * remote to show, fills the two list adapters, tells the hosting activity which remote is
 * selected, and deletes remotes from the scene and the database. The expected order of calls is
 * attachActivity, which stores the activity and its RemoteSelectionCallback and registers the
 * refresh receiver, then initViews, then initHandler, then displayMenu or displayScene;
 * detachActivity undoes the registration and marks the fragment destroyed. The listener classes in
 * this package read and write its package-private fields, such as currentRemote, scene and the
 * adapters. Whether the wifi plug row is selected is a static flag persisted in preferences.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.SceneInfo;
import com.elnotra.dev.DeviceHelper;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.database.DatabaseManager;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.elnotra.view.BooleanCallback;
import com.elnotra.view.DriverListAdapter;
import com.elnotra.view.EditModeListener;
import com.elnotra.view.RemoteListAdapter2;
import com.elnotra.view.ResultCallback;
import com.elnotra.widget.WidgetSendHelper;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteBase;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.remotes.OttRemote;
import com.ixtetro.icontrol.remotes.OttRemoteUtils;
import com.ixtetro.icontrol.remotes.RemoteLookup;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.List;

/**
 * The fragment is the callback passed to the adapters: onValueChanged and onEditModeChanged swap
 * the two delete icons, and onResult deletes the remote at a list position.
 */
public final class RemoteMenuFragment implements EditModeListener, BooleanCallback, ResultCallback {
    /**
     * The scene shown in the menu; displayMenu, displayScene and the fresh-start fallback reassign
     * it, and every delete acts on it.
     */
    RemoteScene scene;
    /**
     * The selected remote; the two delete dialogs cast it to OttRemote or to Remote, so the dialog
     * that is opened must match its type.
     */
    RemoteBase currentRemote;

    /**
     * MenuHandler dismisses this dialog on every message while it is showing.
     */
    ButtonDialog dialog;

    private RelativeLayout mainLayout;

    RelativeLayout wifiPlugLayout;
    private RelativeLayout irDeviceButton;
    private TextView sceneNameText;
    private TextView irInfoText;
    RemoteListAdapter2 remoteAdapter;
    DriverListAdapter deviceAdapter;

    RemoteSelectionCallback listener;

    /**
     * Created with the fragment but registered only in attachActivity and unregistered in
     * detachActivity; the two calls must be paired, because unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    BroadcastReceiver receiver = new MenuRefreshReceiver(this);

    RelativeLayout remoteListLayout;
    RelativeLayout irDeviceListLayout;
    private ImageView addButton;
    private ImageView deleteButton;
    private ListView sceneRemotesList;
    private ListView devicesList;

    private ImageView backButton;
    private ImageView driveDeleteButton;

    /**
     * Cache of all scenes, loaded on the first displayScene call that has a model and reused on
     * later calls.
     */
    private List<RemoteScene> scenes;
    private View menuView;

    /**
     * Set by detachActivity; MenuHandler checks it so that it ignores messages once the activity
     * is gone.
     */
    boolean destroyed;
    Activity activity;

    private Handler handler;
    /**
     * Must run before displayMenu or displayScene, because both post delayed tasks on this
     * handler.
     */
    public void initHandler() {
        handler = new MenuHandler(this);
    }

    /**
     * Rewrites the driver status text: a connected wifi socket shows the plug adapter's name, any
     * other connected device shows its type name, and no connection shows the no-driver string. It
     * needs menuView from initViews and a non-null activity.
     */
    void refreshIrInfo() {
        if (menuView != null) {
            irInfoText = (TextView) menuView.findViewById(R.id.textIrInfo);
            if (DeviceManager.getInstance().isDevConnected()) {
                DeviceType devType = DeviceManager.getInstance().getDeviceType();
                if (devType == DeviceType.TQ_IR_SOCKET_OUTLET && WifiPlugOperator.currentAdapter != null) {
                    String txt = activity.getResources().getString(R.string.standard_now_drive) +
                            WifiPlugOperator.currentAdapter.getName();
                    irInfoText.setText(txt);
                } else {
                    String txt = activity.getResources().getString(R.string.standard_now_drive) + DeviceHelper.getDevTypeName(devType);
                    irInfoText.setText(txt);
                }
            } else {
                irInfoText.setText(R.string.standard_no_drive);
            }
        }
    }

    /**
     * True when the wifi plug row is selected instead of a remote; being static, it is shared by
     * every instance.
     */
    public static boolean wifiPlugShowing = false;

    public static void setWifiPlugShowing(boolean show) {
        wifiPlugShowing = show;
        // commit writes the preference synchronously, so a later loadWifiPlugState reads the new
        // value.
        PrefsProvider.getInstance().getPreferences("showing_plug").edit().putBoolean("isWifiPlug", wifiPlugShowing).commit();
    }

    public static boolean isWifiPlugShowing() {
        return wifiPlugShowing;
    }

    /**
     * Reloads the flag from preferences, defaulting to false when nothing was saved; displayMenu
     * calls this first so the flag reflects the last persisted choice.
     */
    public static boolean loadWifiPlugState(){

        wifiPlugShowing = PrefsProvider.getInstance().getPreferences("showing_plug").getBoolean("isWifiPlug", false);
        Log.e("RemoteActivityMenuFragment", "isShowing wifi " + wifiPlugShowing);
        return wifiPlugShowing;
    }

    // OTT remotes are listed first, the scene's remotes follow them
    private int getCurrentRemoteIndex() {
        // Example: with two OTT remotes and the current remote at index 1 of scene.getRemotes(),
        // the OTT scan finds nothing and the result is 1 + 2 = 3. Ids are compared ignoring case,
        // and -1 means there is no scene, no current remote or no match.
        if (scene != null && currentRemote != null) {
            int index = -1;
            List<OttRemote> ottRemoteList = OttRemoteUtils.getOttRemotesForScene(scene);
            // A null OTT list counts as empty, so scene remotes then start at position 0.
            int size = ottRemoteList == null ? 0 : ottRemoteList.size();
            for (int i = 0; i < size; i++) {
                if (ottRemoteList.get(i).getId().equalsIgnoreCase(currentRemote.getId())) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                List<Remote> remotes = scene.getRemotes();
                if (remotes == null) {
                    return -1;
                }
                for (int i = 0; i < remotes.size(); i++) {
                    if (remotes.get(i).getId().equalsIgnoreCase(currentRemote.getId())) {
                        index = i;
                        break;
                    }
                }
                return index == -1 ? -1 : index + size;
            }
            return index;
        }
        return -1;
    }

    /**
     * Turns off delete mode in the remote list and edit mode in the driver list, skipping any
     * adapter not yet created.
     */
    public void clearAdapterSelection() {
        if (remoteAdapter != null) {
            remoteAdapter.setDeleteMode(false);
        }

        if(deviceAdapter != null){
            deviceAdapter.setEditMode(false);
        }
    }

    public void initViews(final View view){

        // menuView is kept from the first call only, so refreshIrInfo keeps searching that first
        // view even if a later call passes another one.
        if(menuView == null){

            menuView = view;
        }
        refreshIrInfo();
        mainLayout = (RelativeLayout) view.findViewById(R.id.layout_main);
        mainLayout.setOnClickListener(new ViewClickHandler(this));

        remoteListLayout = (RelativeLayout) view.findViewById(R.id.remote_list);
        irDeviceListLayout = (RelativeLayout) view.findViewById(R.id.ir_device_list);

        wifiPlugLayout = (RelativeLayout) view.findViewById(R.id.rl_wifi_plug);
        wifiPlugLayout.setVisibility(View.VISIBLE);
        irDeviceButton = (RelativeLayout) view.findViewById(R.id.btn_ir_device);
        irDeviceButton.setOnClickListener(new ToggleViewsClickListener(this));

        // The wifi plug row stays visible only when a plug is connected and the application is in
        // test mode; otherwise it is hidden.
        if (WifiPlugOperator.getInstance(IControlApplication.getAppContext()).isConnected() && IControlApplication.testMode) {
            wifiPlugLayout.setVisibility(View.VISIBLE);
        } else {
            wifiPlugLayout.setVisibility(View.GONE);
        }

        wifiPlugLayout.setOnClickListener(new ResetSelectionClickListener(this));

        // The scene name is in the activity's layout, not the menu view, so attachActivity must
        // already have run.
        sceneNameText = (TextView) activity.findViewById(R.id.txtview_scene_name);
        sceneRemotesList = (ListView) view.findViewById(R.id.listview_scene_remotes);
        devicesList = (ListView) view.findViewById(R.id.listview_devices);
        addButton = (ImageView) view.findViewById(R.id.imgAdd);
        deleteButton =  (ImageView) view.findViewById(R.id.imgDel);
        backButton = (ImageView) view.findViewById(R.id.imgBack);
        driveDeleteButton = (ImageView) view.findViewById(R.id.imgDriveDel);
    }

    public void showRemoteLayout(){
        irDeviceListLayout.setVisibility(View.GONE);
        remoteListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the scene and remote to show, fills the adapters, reports the selection to the
     * listener and wires the four buttons; attachActivity, initViews and initHandler must have run
     * first.
     */
    public void displayMenu() {
        Logger.d("RemoteActivityMenuFragment", "displayMenu................将场景中的遥控器在侧滑menu中展示");
        loadWifiPlugState();
        Logger.d("RemoteActivityMenuFragment", "initLeftMenu...........");
        RemoteBase remoteToShow = null;
        int displayScene;
        // If SceneInfo holds data and a matching remote is found, the current scene and that
        // remote are used (displayScene = 1); otherwise the display scene is used. The data is
        // cleared in both cases, so it applies only once.
        if(SceneInfo.hasData()){

            remoteToShow = RemoteStateManager.getInstance().findMatchingRemote();
            if(remoteToShow != null){
                scene = RemoteStateManager.getInstance().getCurrentScene();
                displayScene = 1;
            }else{
                scene = RemoteStateManager.getInstance().getDisplayScene();
                displayScene = 0;
            }
            SceneInfo.clear();
        }else{
            scene = RemoteStateManager.getInstance().getDisplayScene();
            displayScene = 0;
        }


        if (scene != null) {
            Logger.d("RemoteActivityMenuFragment", "initLeftMenu.......scene.id = " + scene.getId() + ".....scene.remotes.size = " + scene.getRemotes().size() + ",scene.name = " + scene.getName());
            // The scene's own remote is looked up only when no remote came from SceneInfo.
            if(displayScene == 0){
                remoteToShow = RemoteLookup.getRemoteForScene(scene);
            }
            // Each adapter is created once; later calls hand it the new scene or tell it to
            // refresh.
            if (remoteAdapter == null) {
                remoteAdapter = new RemoteListAdapter2(activity.getApplicationContext(), scene, wifiPlugShowing, this, this);
                sceneRemotesList.setAdapter(remoteAdapter);
            } else {
                remoteAdapter.setScene(scene, wifiPlugShowing);
            }

            if(deviceAdapter == null){
                deviceAdapter = new DriverListAdapter(activity.getApplicationContext(), this);
                Log.v("12345", "aaa" + deviceAdapter.getCount());
                devicesList.setAdapter(deviceAdapter);
            }else{

                deviceAdapter.notifyDataSetChanged();
            }

            sceneRemotesList.setOnItemClickListener(new ListItemClickListener(this));
            // With no remote yet, a fresh start or any result code other than 2013 falls back to
            // the first scene, in RemoteStateManager order, that has a remote, and saves it as the
            // displayed and current scene. With code 2013 and no fresh start, the selection stays
            // null.
            if (remoteToShow == null) {
                if (((BaseRemoteActivity)activity).isFreshStart()) { // select the first scene that has a remote
                    for (RemoteScene scene1 : RemoteStateManager.getInstance().getScenes()) {
                        RemoteBase firstRemoteInScene = RemoteLookup.getRemoteForScene(scene1);
                        if (firstRemoteInScene != null) {
                            remoteToShow = firstRemoteInScene;
                            scene = scene1;
                            IControlApplication.saveDisplayedSceneId(scene.getId());
                            RemoteStateManager.getInstance().setCurrentScene(scene);
                            if (remoteAdapter == null) {
                                remoteAdapter = new RemoteListAdapter2(activity.getApplicationContext(), scene, wifiPlugShowing, this, this);
                                sceneRemotesList.setAdapter(remoteAdapter);
                            } else {
                                remoteAdapter.setScene(scene, wifiPlugShowing);
                            }
                            break;
                        }
                    }
                } else if (((BaseRemoteActivity)activity).getResultCode() != 2013) { // otherwise also select the first scene that has a remote
                    for (RemoteScene scene1 : RemoteStateManager.getInstance().getScenes()) {
                        RemoteBase firstRemoteInScene = RemoteLookup.getRemoteForScene(scene1);
                        if (firstRemoteInScene != null) {
                            remoteToShow = firstRemoteInScene;
                            scene = scene1;
                            IControlApplication.saveDisplayedSceneId(scene.getId());
                            RemoteStateManager.getInstance().setCurrentScene(scene);
                            if (remoteAdapter == null) {
                                remoteAdapter = new RemoteListAdapter2(activity.getApplicationContext(), scene, wifiPlugShowing, this, this);
                                sceneRemotesList.setAdapter(remoteAdapter);
                            } else {
                                remoteAdapter.setScene(scene, wifiPlugShowing);
                            }
                            break;
                        }
                    }
                }
            }

            // currentRemote may still be null here when no scene has a remote; resetResultCode
            // runs only after the 2013 check above, so that code affects one display only.
            currentRemote = remoteToShow;
            sceneNameText.setText(scene.getName());
            ((BaseRemoteActivity)activity).resetResultCode();

            // When the wifi plug row is selected, no remote is reported and the highlight moves to
            // the plug row. Otherwise the listener receives the remote, with true only when the
            // first-run intent extra is set, and the list highlights that remote's position.
            if (!wifiPlugShowing) {
                if (activity.getIntent().getBooleanExtra("intent_params_first_run", false))
                    listener.onRemoteSelected(scene, remoteToShow, true);
                else listener.onRemoteSelected(scene, remoteToShow, false);
                remoteAdapter.setSelectedPosition(getCurrentRemoteIndex());
            } else {
                remoteAdapter.setSelectedPosition(-1);
                wifiPlugLayout.setBackgroundResource(R.color.list_select_background);
            }

            remoteAdapter.setDisplayedRemote(remoteToShow, wifiPlugShowing);

            // Only a Remote gets the delayed RemoteSaveRunnable, one second after display; it is
            // posted through handler.
            if (currentRemote instanceof Remote) {
                Remote remote = (Remote) currentRemote;
                handler.postDelayed(new RemoteSaveRunnable(this, remote), 1000);
            }
        }

        // The buttons are wired even when scene is null.
        addButton.setOnClickListener(new MachineTypeClickListener2(this));
        deleteButton.setOnClickListener(new ToggleClickListener(this));
        driveDeleteButton.setOnClickListener(new ToggleListClickListener(this));
        backButton.setOnClickListener(new ShowRemoteListClickListener(this));
    }

    /**
     * Deletes an OTT remote. If it is the one shown, the adapter's next remote is taken before the
     * deletion, then shown and reported. Afterwards the scene's current OTT remote is cleared, the
     * empty-config flag is set when no scene remotes remain, and the widgets and the list are
     * refreshed.
     */
    public void deleteCustomRemote(OttRemote remote) {
        if (currentRemote instanceof OttRemote && remote.getId().equals(currentRemote.getId())) {
            RemoteBase nextRemote = remoteAdapter.getNextRemote();
            remoteAdapter.setDisplayedRemote(nextRemote, wifiPlugShowing);
            currentRemote = nextRemote;
            listener.onRemoteSelected(scene, nextRemote, false);
        }
        OttRemoteUtils.deleteOttRemoteFromScene(scene, remote);
        OttRemoteUtils.setCurrentOttRemote(scene, null);
        if(DatabaseManager.getInstance().getSceneRemoteCount() == 0){
            VariableManager.getInstance().setEmptyRemoteConfig(true);
        }
        WidgetSendHelper.getInstance().initWidgetRemotes();
        remoteAdapter.refresh();
    }

    /**
     * Confirmation dialog for deleting currentRemote as an OTT remote; its OK handler casts
     * currentRemote to OttRemote, so show it only while an OttRemote is selected.
     */
    public void showDeleteCustomRemoteDialog() {
        DialogBuilder dlg = new DialogBuilder(activity);
        String message = String.format(activity.getString(R.string.dialog_notice_delete_remote), currentRemote.getName());
        dlg.setTitle(R.string.public_dialog_tittle_notice);
        dlg.setMessage(message);
        dlg.setPositiveButton(activity.getString(R.string.public_ok), new ConfirmDeleteClickListener(this, dlg));
        dlg.setNegativeButton(activity.getString(R.string.public_cancel), new CancelDialogClickListener(this, dlg));
        dlg.create().show();
    }

    /**
     * Builds the confirmation dialog for a Remote. It returns early when there is no adapter or no
     * selection, and it casts currentRemote to Remote, so it must not run while an OTT remote is
     * selected.
     */
    public void deleteDisplayedRemote() {

        if (remoteAdapter == null || currentRemote == null)
            return;

        Logger.e("RemoteActivityMenuFragment","deleteDisplayedRemote..................remote.name = "+currentRemote.getName());

        final DialogBuilder dlg = new DialogBuilder(activity);
        String format = activity.getString(R.string.dialog_notice_delete_remote);
        DatabaseManager.getInstance();
        String txtTitle = String.format(format, RemoteUtils.getRemoteName((Remote) currentRemote));

        View dialogView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_notice_delete_remote_layout, null);

        // The EPG warning is shown only when this remote is the room remote the application has
        // stored.
        if (IControlApplication.getInstance().getRoomRemoteId() != null && IControlApplication.getInstance().getRoomRemoteId().equals(currentRemote.getId())) {
            dialogView.findViewById(R.id.txtView_notice_delete_remote_epg_remote_warning).setVisibility(View.VISIBLE);
        } else {
            dialogView.findViewById(R.id.txtView_notice_delete_remote_epg_remote_warning).setVisibility(View.GONE);
        }

        TextView txtViewDelNotice = (TextView) dialogView.findViewById(R.id.txtView_notice_delete_remote);
        txtViewDelNotice.setText(txtTitle);

        final CheckBox checkBoxDelData = (CheckBox) dialogView.findViewById(R.id.checkbox_notice_delete_remote_data);
        // The delete-data checkbox is made visible only for remotes whose source is not the
        // default; deleteRemote receives its state in every case.
        if (((Remote) currentRemote).getCtr_source_type() != RemoteSource._default.getCode()) {
            checkBoxDelData.setVisibility(View.VISIBLE);
        }

        // White-skinned remotes get dark gray text in the dialog.
        if (((Remote) currentRemote).getStyle() == SkinStyle.white.getCode()) {
            txtViewDelNotice.setTextColor(activity.getResources().getColor(R.color.dark_gray_2));
            checkBoxDelData.setTextColor(activity.getResources().getColor(R.color.dark_gray_2));
        }

        dlg.setContentView(dialogView);
        dlg.setPositiveButton(R.string.public_ok, new DeleteConfirmClickListener(this, checkBoxDelData));
        dlg.setNegativeButton(R.string.public_cancel, new NegativeClickListener(this));
        dlg.create().show();
    }

    /**
     * Removes oldRemote from the scene. With removeData, it also deletes the remote's controller
     * data, drops it from RemoteStateManager and deletes all its scene links; otherwise only this
     * scene's link is removed. The room config and the widget id are removed in both cases.
     */
    public void deleteRemote(boolean removeData, Remote oldRemote) {
        DatabaseManager.getInstance().removeRemoteFromScene(scene, oldRemote);
        if(removeData) {
            DatabaseManager.getInstance().deleteControllerData(oldRemote);

            RemoteStateManager.getInstance().removeRemote(oldRemote);
            DatabaseManager.getInstance().deleteSceneRemotes(oldRemote.getId());
        }else{
            RemoteStateManager.getInstance().removeRemoteFromScene(scene, oldRemote);
        }
        DatabaseManager.getInstance().removeRoomConfig(oldRemote.getId());
        VariableManager.getInstance().removeWidgetRemoteId(oldRemote.getId());
        // currentRemote must be non-null here. When the deleted remote was selected, the adapter's
        // next remote is taken before setScene refreshes the adapter, then saved as the displayed
        // remote (type 0 for OTT, 1 otherwise) and reported; a null next remote is still reported.
        if (oldRemote.getId().equals(currentRemote.getId())) {
            RemoteBase nextRemote = remoteAdapter.getNextRemote();
            currentRemote = nextRemote;
            if(nextRemote != null && nextRemote.getId() != null){
                IControlApplication.getInstance().saveDisplayedRemoteId(nextRemote.getId());
                if(currentRemote instanceof OttRemote){
                    IControlApplication.getInstance().saveDisplayedRemoteType(0);
                }else{
                    IControlApplication.getInstance().saveDisplayedRemoteType(1);
                }

            }
            remoteAdapter.setDisplayedRemote(nextRemote, wifiPlugShowing);
            scene.getRemotes().remove(oldRemote);
            listener.onRemoteSelected(scene, nextRemote, false);
        }
        WidgetSendHelper.getInstance().initWidgetRemotes();
        remoteAdapter.setScene(scene, wifiPlugShowing);
        if(DatabaseManager.getInstance().getSceneRemoteCount() == 0){
            VariableManager.getInstance().setEmptyRemoteConfig(true);
        }

        // The fragment's own receiver does not listen for this action, so only other receivers act
        // on it.
        activity.getApplicationContext().sendBroadcast(new Intent("intent_action_remote_deleted"));
    }

    @Override
    public void onValueChanged(boolean tag) {
        // true shows the ok icon on the remote delete button; false restores the delete icon.
        if(!tag){
            deleteButton.setImageResource(R.drawable.remote_del);
        }else{
            deleteButton.setImageResource(R.drawable.remote_ok);
        }
    }

    @Override
    public void onEditModeChanged(boolean tag) {

        // The same icon swap as onValueChanged, applied to the driver delete button.
        if(!tag){
            driveDeleteButton.setImageResource(R.drawable.remote_del);
        }else{
            driveDeleteButton.setImageResource(R.drawable.remote_ok);
        }
    }

    @Override
    public void onResult(int result) {
        // result is a position in the remote list. A Remote is removed from the scene without
        // deleting its data, an OttRemote is deleted, and any other type is ignored.
        RemoteBase selectedRemote = remoteAdapter.getRemote(result);

        if (selectedRemote instanceof Remote) {

            deleteRemote(false, (Remote) selectedRemote);
        }
        if (selectedRemote instanceof OttRemote) {
            deleteCustomRemote((OttRemote) selectedRemote);
        }
    }

    /**
     * Persists the choice and makes the remote list editable only while the plug row is selected.
     */
    public void onWifiPlugChanged(boolean condition) {
        setWifiPlugShowing(condition);
        if(remoteAdapter != null) {
            remoteAdapter.setEditable(wifiPlugShowing);
        }
    }

    /**
     * The activity must implement RemoteSelectionCallback, or the cast throws ClassCastException.
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;
        listener = (RemoteSelectionCallback) activity;
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent_action_red_light");
        filter.addAction("intent_action_green_light");
        filter.addAction("intent_action_yellow_light");
        filter.addAction("intent_action_update_bt");
        filter.addAction("action_login_ok_refrash_remote_display");
        activity.registerReceiver(receiver, filter);
    }

    /**
     * Must follow attachActivity. After it, activity is null, so the display methods must not run
     * again; MenuHandler and RemoteDisplayTask check for this on their own.
     */
    public void detachActivity() {
        activity.unregisterReceiver(receiver);
        activity = null;
        if(deviceAdapter != null){
            deviceAdapter.unregisterReceivers();
        }
        destroyed = true;
    }

    public void refreshRemoteAdapter(){
        if(remoteAdapter != null){
            remoteAdapter.refresh();
        }
    }

    /**
     * Shows the scene that contains model, or the display scene and its first remote when model is
     * null. The search does not stop at a match, so if the remote is in several scenes the last
     * one wins; with no match, scene keeps its previous value.
     */
    public void displayScene(Remote model){

        if(model != null){
            //遍历查找该model对应的RemoteScene
            currentRemote = model;
            if(scenes == null){
                scenes = DatabaseManager.getInstance().getAllScenes();
            }

            for (RemoteScene remoteScene : scenes) {

                if (remoteScene != null && remoteScene.getRemotes().size() > 0) {
                    for (Remote remote : remoteScene.getRemotes()) {
                        if (model.getId().equals(remote.getId())) {

                            scene = remoteScene;
                        }
                    }
                }
            }

        }else {
            scene = RemoteStateManager.getInstance().getDisplayScene();
            currentRemote = RemoteLookup.getRemoteForScene(scene);
        }

        if (scene != null) {
            if (remoteAdapter == null) {
                remoteAdapter = new RemoteListAdapter2(activity.getApplicationContext(), scene, wifiPlugShowing, this, this);
                sceneRemotesList.setAdapter(remoteAdapter);
            } else {
                remoteAdapter.setScene(scene, wifiPlugShowing);
            }

        }


        // Requires scene to be non-null from here on.
        Log.e("RemoteActivityMenuFragment","场景名称"+scene.getName());
        RemoteStateManager.getInstance().setCurrentScene(scene);
        // Posts the scene id on the default EventBus for its subscribers.
        EventBus.getDefault().post(scene.getId());
        IControlApplication.getInstance().saveDisplayedSceneId(scene.getId());
        ((BaseRemoteActivity)activity).resetResultCode();
        sceneNameText.setText(scene.getName());
        wifiPlugLayout.setBackgroundResource(R.drawable.selector_list_item);
        // Selecting a scene always deselects the wifi plug row, in both the static flag and
        // preferences, so the branch below reports the remote to the listener.
        setWifiPlugShowing(false);

        if (!wifiPlugShowing) {
            if (activity.getIntent().getBooleanExtra("intent_params_first_run", false))
                listener.onRemoteSelected(scene, currentRemote, true);
            else listener.onRemoteSelected(scene, currentRemote, false);
            remoteAdapter.setSelectedPosition(getCurrentRemoteIndex());
        } else {
            remoteAdapter.setSelectedPosition(-1);
            wifiPlugLayout.setBackgroundResource(R.color.list_select_background);
        }

        remoteAdapter.setDisplayedRemote(currentRemote, wifiPlugShowing);

        if (currentRemote instanceof Remote) {
            Remote remote = (Remote) currentRemote;
            // Unlike displayMenu, this posts RemoteDisplayTask, which checks that the activity is
            // still alive before it acts.
            handler.postDelayed(new RemoteDisplayTask(this,remote), 1000);
        }


    }


}
