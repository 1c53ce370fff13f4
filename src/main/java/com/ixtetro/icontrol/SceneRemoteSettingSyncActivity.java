/*
 * Lets the user sync scene and channel remote settings between the device and the cloud, with
 * settingSource choosing the direction. onCreate sets the source to LOCAL and posts the first load
 * 100 ms later. syncLoadSettings loads settings either on a worker thread for local data or
 * through two network callbacks for cloud data, and showLoadResult switches between the list and
 * the error view. A cloud download goes from downloadCloudSettings to downloadRemotes, one id at a
 * time, and ends in applyCloudSettings, which replaces local scenes. Results arrive as Message
 * codes (-1, 0 and 9 in this class) posted to handler, which initView creates, so initView must
 * run before any of these paths.
 */
package com.ixtetro.icontrol;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteSettingsUploader;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.SceneRemoteSettingsAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.net.UserTermsService;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ixtetro_cloud_sync_layout)
public class SceneRemoteSettingSyncActivity extends IControlBaseActivity {

    @ViewById(R.id.explv_scene_remote_settings)
    ExpandableListView sceneSettingsList;

    @ViewById(R.id.laytout_load_data_error)
    RelativeLayout loadErrorLayout;
    @ViewById(R.id.laytout_loading_data)
    RelativeLayout loadingLayout;
    @ViewById(R.id.text_error)
    TextView errorText;

    @ViewById(R.id.txt_cloud)
    TextView cloudText;
    @ViewById(R.id.txt_cloud_line)
    TextView cloudLine;
    @ViewById(R.id.txt_local)
    TextView localText;
    @ViewById(R.id.txt_local_line)
    TextView localLine;

    @ViewById(R.id.imgbtn_right)
    ImageView rightButton;

    @ViewById(R.id.iv_back)
    ImageView backButton;
    @ViewById(R.id.linearlayout_back)
    LinearLayout backLayout;

    SceneRemoteSettingsAdapter sceneAdapter;

    Handler handler;

    /**
     * Chooses the branch syncLoadSettings takes: LOCAL loads on a worker thread, and any other
     * value loads from the cloud. onCreate sets it to LOCAL, and initView reads it to decide
     * whether the bought-remotes option is shown.
     */
    SyncMode settingSource;

    /**
     * Local scenes that uploadLocalSettings sends; while this is null, no upload starts.
     */
    List<RemoteScene> localRemoteGroups;

    /**
     * Cloud scenes. downloadCloudSettings replaces null with an empty list, and applyCloudSettings
     * saves them in place of the local scenes.
     */
    List<RemoteScene> cloudRemoteGroups;
    List<RoomConfig> localChannels;
    /**
     * Cloud channel configs. They add remote ids to the download list, and the first enabled entry
     * with a remote id picks the TV remote shown after sync.
     */
    List<RoomConfig> cloudChannels;

    @ViewById(R.id.listview_settings_sync_channel_setting)
    ListView channelSettingsList;
    @ViewById(R.id.rlayout_settings_sync_channel_setting)
    RelativeLayout channelSettingLayout;
    @ViewById(R.id.imgview_settings_channel_setting_expanded_tag)
    ImageView channelExpandedTag;

    @ViewById(R.id.rlayout_settings_sync_scene_setting)
    RelativeLayout sceneSettingLayout;
    @ViewById(R.id.imgview_settings_scene_setting_expanded_tag)
    ImageView sceneExpandedTag;

    boolean channelSyncEnabled = true;
    boolean sceneSyncEnabled = true;

    /**
     * Extra remote ids that are queued for download only while downloadBuyedCheckBox is checked;
     * null entries are skipped.
     */
    List<String> buyedRemoteIds;
    @ViewById(R.id.rlayout_select_downlaod_buyed_remotes)
    View selectDownloadBuyedLayout;
    @ViewById(R.id.checkbox_download_buyed_remotes)
    CheckBox downloadBuyedCheckBox;

    boolean syncing = false;
    /**
     * Read by applyCloudSettings at the end of a cloud sync: true posts code 9 to handler and
     * false posts -1. Starts as true.
     */
    boolean syncSucceeded = true;

    /**
     * Starts loading for the current settingSource. The local branch reuses an existing loading
     * dialog and only shows it if it is hidden, so repeated calls don't stack dialogs, then does
     * the work on a new plain Thread. The cloud branch shows the inline loading layout instead of
     * a dialog and fires two independent requests with the current user's id; their callbacks
     * receive the activity and decide what happens next.
     */
    static void syncLoadSettings(SceneRemoteSettingSyncActivity activity) {
        Logger.debug("SceneRemoteSettingSyncActivity",
                "syncLoadSettings..........mSettingSource = " + activity.settingSource);
        if (activity.settingSource == SyncMode.LOCAL) {
            Logger.debug("SceneRemoteSettingSyncActivity",
                    "loadLocalSettings.........异步加载本地配置");
            if (activity.loadingView == null) {
                activity.loadingView = new LoadingDialog(activity);
                activity.loadingView.setMessage(R.string.sync_scene_remote_settings_loading_settings);
            }
            if (!activity.loadingView.isShowing()) {
                activity.loadingView.show();
            }
            new Thread(new LoadSettingsTask(activity)).start();
        } else {
            Logger.debug("SceneRemoteSettingSyncActivity",
                    "loadCloudSettings........加载云侧配置");
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.sceneSettingLayout.setVisibility(View.INVISIBLE);
            activity.sceneSettingsList.setVisibility(View.INVISIBLE);
            activity.loadErrorLayout.setVisibility(View.GONE);
            // Without a network no request is sent and code -1 goes to handler instead, so handler
            // must already exist at this point.
            if (!DeviceUtil.isNetworkAvailable()) {
                Message msg = new Message();
                msg.what = -1;
                activity.handler.sendMessage(msg);
            } else {
                RemoteService remoteService = RemoteService.getInstance(activity.getApplicationContext());
                UserTermsService.getInstance(activity.getApplicationContext())
                        .getUserTerms(VariableManager.getInstance().getUserInfo().getId(),
                                new CloudSettingsCallback(activity));
                remoteService.downloadSceneRemoteSettings(VariableManager.getInstance().getUserInfo().getId(),
                        new SceneRemoteSettingsDownloadCallback(activity));
            }
        }
    }

    // Shows the loaded settings, or the "no data" error view when nothing was loaded
    static void showLoadResult(SceneRemoteSettingSyncActivity activity, boolean hasData) {
        // rightButton starts the sync, so it is enabled only when there is something to sync. Both
        // branches hide the loading layout and otherwise mirror each other's visibility.
        if (hasData) {
            activity.sceneSettingLayout.setVisibility(View.VISIBLE);
            activity.sceneSettingsList.setVisibility(View.VISIBLE);
            activity.loadErrorLayout.setVisibility(View.INVISIBLE);
            activity.loadingLayout.setVisibility(View.GONE);
            activity.rightButton.setEnabled(true);
        } else {
            activity.sceneSettingLayout.setVisibility(View.INVISIBLE);
            activity.sceneSettingsList.setVisibility(View.INVISIBLE);
            activity.loadErrorLayout.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.GONE);
            activity.rightButton.setEnabled(false);
            activity.errorText.setText(activity.getResources().getString(R.string.down_load_no_data));
        }
    }

    /**
     * Walks remoteIds from index, handling one id per call. Blank ids, and ids the database says
     * need no download, are skipped by calling itself with index + 1. An index past the end, or a
     * null or empty list, ends the walk with applyCloudSettings. Example: for ids [a, blank, b]
     * where a needs no download, call 0 skips a, call 1 skips the blank, and call 2 starts
     * downloading b and returns. Each skipped id adds one stack frame.
     */
    final void downloadRemotes(final List<String> remoteIds, final int index, final Map<String, Remote> id_remotes_map) {
        Logger.error("SceneRemoteSettingSyncActivity", "downloadRemotes.....############....remoteIds = " + remoteIds + " , index = " + index);
        // This guard is also the normal end of the walk: reaching index == size is how a finished
        // list gets applied.
        if (remoteIds == null || remoteIds.size() == 0 || index < 0 || index >= remoteIds.size()) {

            Logger.warn("SceneRemoteSettingSyncActivity", "downloadRemotes....!!!!!!!!!!..remoteIds==null||remoteIds.size()==0||index<0||index>=remoteIds.size()");
            applyCloudSettings();

            return;
        }

        int nextIdx = index + 1;
        String remote_id = remoteIds.get(index);

        if (remote_id == null || remote_id.trim().equals("")) {
            Logger.error("SceneRemoteSettingSyncActivity", "downloadRemotes..........@@@@..remote_id = " + remote_id + " , id无效， 递归下载下一个遥控器....nextIdx = " + nextIdx);
            downloadRemotes(remoteIds, nextIdx, id_remotes_map);

            return;
        }

        Message msg = new Message();
        Logger.debug("SceneRemoteSettingSyncActivity", "downloadRemotes....@@@@@@@@@@@@............remote_id=" + remote_id);

        DatabaseManager.getInstance();
        msg.obj = RemoteUtils.getRemoteName(id_remotes_map.get(remote_id));

        // Only ids that checkNeedDownloadRemote flags go to the network; the rest move straight on
        // to the next index.
        if (!databaseManager.checkNeedDownloadRemote(remote_id)) {
            Logger.info("SceneRemoteSettingSyncActivity", "downloadRemotes..............无需下载.............递归下载下一个遥控器....nextIdx = " + nextIdx);
            downloadRemotes(remoteIds, nextIdx, id_remotes_map);
            return;
        }

        RemoteService remoteService = RemoteService.getInstance(getApplicationContext());

        // The callback receives nextIdx, the id list and the map, so any continuation of the walk
        // runs from it; this call returns as soon as the request has started.
        remoteService.downloadRemote(remote_id, VariableManager.getInstance().getUserInfo().getId(),
                new RemoteDownloadCallback3(this, id_remotes_map, remote_id, nextIdx, remoteIds));
    }

    /**
     * Commits a finished cloud download. It expects cloudRemoteGroups to be non-null, which
     * downloadCloudSettings ensures. The TV remote is the remote id of the first enabled channel
     * config that has one; for example, configs [disabled x, enabled y, enabled z] choose y.
     */
    private void applyCloudSettings() {
        //根据cloudChannels确定新的电视遥控器ID
        String tv_remote_id = null;

        if (cloudChannels != null && cloudChannels.size() > 0) {

            for (RoomConfig rconfig : cloudChannels) {
                if (rconfig != null && rconfig.getRemote_id() != null) {
                    if (rconfig.isEnable()) {
                        tv_remote_id = rconfig.getRemote_id();
                        break;
                    }
                }
            }
        }

        // Local scenes are cleared only when the cloud has at least one scene. With an empty cloud
        // list the clear is skipped, and no local scenes are deleted here.
        if (cloudRemoteGroups.size() > 0) {
            // 删除本地配置
            Logger.error("SceneRemoteSettingSyncActivity", "downloadCloudSettings....@@@@@@@@@@@@.............删除本地配置");
            databaseManager.clearScenes();
        }
        Logger.info("SceneRemoteSettingSyncActivity", "downloadCloudSettings....############............保存云测配置");
        databaseManager.saveScenes(cloudRemoteGroups);
        Logger.info("SceneRemoteSettingSyncActivity", "downloadCloudSettings....############............重新加载");
        // Order matters here: scenes are saved first, and only then is the scene cache cleared and
        // application data reloaded, so the reload comes after the save.
        RemoteStateManager.getInstance().clearSceneCache();
        IControlApplication.loadNecessaryData();
        app.loadAppUpdateInfo();
        IControlApplication.loadAllData();

        //如果需要，显示电视遥控器
        if (tv_remote_id != null && !RemoteStateManager.getInstance().hasRemoteId(tv_remote_id)) {
            Remote remote = databaseManager.getRemoteById(tv_remote_id);
            databaseManager.fillDisableAndFeatureKeys(remote);
            databaseManager.fillRemoteKeyPositions(remote);
            RemoteStateManager.getInstance().addRemoteToDisplayScene(remote);//获取某个遥控器，并展示到最新的页面
        }
        // Posts 9 while syncSucceeded is still true; otherwise posts -1, the same code used when
        // the network is missing.
        if (syncSucceeded) {
            Logger.info("SceneRemoteSettingSyncActivity", "downloadCloudSettings....############............配置同步完成，发送完成广播");
            Message msg = new Message();
            msg.what = 9;
            handler.sendMessage(msg);

        } else {
            Message msg = new Message();
            msg.what = -1;
            handler.sendMessage(msg);
        }

        Logger.error("SceneRemoteSettingSyncActivity", "downloadCloudSettings....############............配置同步完成，切换页面 => Navigation.REMOTE");
    }

    /**
     * Uploads local scenes and channels through RemoteSettingsUploader and passes handler along
     * with them. Unlike syncLoadSettings, it always creates a new dialog. When localRemoteGroups
     * is null nothing happens, not even a dialog, while localChannels is passed as it is.
     */
    static void uploadLocalSettings(SceneRemoteSettingSyncActivity activity) {
        Logger.debug("SceneRemoteSettingSyncActivity", "uploadLocalSettings........................");
        if (activity.localRemoteGroups != null) {
            activity.loadingView = new LoadingDialog(activity);
            activity.loadingView.setMessage(R.string.sync_scene_remote_settings_uploading);
            activity.loadingView.show();
            RemoteSettingsUploader.getInstance(activity.getApplicationContext())
                    .uploadLocalSettings(activity.localRemoteGroups, activity.localChannels, activity.handler);
        }
    }

    /**
     * Posts code 0 to handler. No other field is set, so the message carries only that code.
     */
    static void sendDefaultMessage(SceneRemoteSettingSyncActivity activity) {
        Message msg = new Message();
        msg.what = 0;
        activity.handler.sendMessage(msg);
    }

    @Background
    void downloadCloudSettings() {
        Logger.debug("SceneRemoteSettingSyncActivity", "downloadCloudSettings........................");
        if (!DeviceUtil.isNetworkAvailable()) {
            Message msg = new Message();
            msg.what = -1;
            handler.sendMessage(msg);
            return;
        }

        if (cloudRemoteGroups == null) {
            cloudRemoteGroups = new ArrayList<RemoteScene>();
        }
        DatabaseManager.getInstance().deleteAllRoomConfigs(cloudChannels);
        // 检查 云端是否有遥控器数据， 顺便 id remote 放置到map中，key remote_id
        List<String> remote_ids = new ArrayList<String>();
        // Only scene remotes enter this map, so ids that come from bought ids or channels have no
        // entry. For a repeated id, the last Remote seen wins.
        Map<String, Remote> id_remotes_map = new HashMap<String, Remote>();
        for (RemoteScene ss : cloudRemoteGroups) {
            if (ss.getRemotes() != null && ss.getRemotes().size() > 0) {
                for (Remote r : ss.getRemotes()) {
                    if (r.getId() != null) {
                        if (!remote_ids.contains(r.getId())) {
                            remote_ids.add(r.getId());
                        }
                        id_remotes_map.put(r.getId(), r);
                    }
                }
            }
        }
        if (downloadBuyedCheckBox.isChecked()) {
            if (buyedRemoteIds != null) {
                for (String bid : buyedRemoteIds) {
                    if (bid != null) {
                        if (!remote_ids.contains(bid)) {
                            remote_ids.add(bid);
                        }
                    }
                }
            }
        }
        if (cloudChannels != null && cloudChannels.size() > 0) {

            for (RoomConfig rconfig : cloudChannels) {
                if (rconfig.getRemote_id() != null) {
                    if (!remote_ids.contains(rconfig.getRemote_id())) {
                        remote_ids.add(rconfig.getRemote_id());
                    }
                }
            }
        }

        // 开始递归方式下载
        Logger.debug("SceneRemoteSettingSyncActivity", "downloadCloudSettings....@@@@@@@@@@@@............下载遥控器......ids.size = " + remote_ids.size());
        // Starts the walk at index 0; an empty list goes straight to applyCloudSettings.
        downloadRemotes(remote_ids, 0, id_remotes_map);

        Logger.debug("SceneRemoteSettingSyncActivity", "downloadCloudSettings....@@@@@@@@@@@@.............下载遥控器...完成");
    }

    /**
     * Sets up dividers and listeners, and creates handler last. Every sync path posts to handler,
     * so they all depend on this having run. The bought-remotes option is shown only when
     * VariableManager.isIxtetroPackage() is true and the source is CLOUD.
     */
    @Override
    protected final void initView() {
        sceneSettingsList.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
        sceneSettingsList.setDividerHeight(1);
        sceneSettingsList.setChildDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));

        channelSettingsList.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
        channelSettingsList.setDividerHeight(1);

        backButton.setOnTouchListener(new TouchHighlightListener(this));
        backButton.setOnClickListener(new CloseActivityClickListener(this));

        // Passing null removes the default expand/collapse arrow from the group rows.
        sceneSettingsList.setGroupIndicator(null);

        channelSettingLayout.setOnClickListener(new ExpandToggleClickListener(this));

        sceneSettingLayout.setOnClickListener(new CollapseToggleClickListener(this));

        if (VariableManager.isIxtetroPackage() && settingSource == SyncMode.CLOUD) {
            selectDownloadBuyedLayout.setVisibility(View.VISIBLE);
        } else {
            selectDownloadBuyedLayout.setVisibility(View.GONE);
        }

        loadErrorLayout.setOnClickListener(new CloudLocalSwitchClickListener(this));

        cloudText.setOnClickListener(new LocalToCloudClickListener(this));

        localText.setOnClickListener(new CloudToLocalClickListener(this));

        rightButton.setOnClickListener(new SyncButtonClickListener(this));
        handler = new SyncMessageHandler(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getIntent().getIntExtra("intent_params_key_where_from", 201);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingSource = SyncMode.LOCAL;

        Handler getDataHandler = new Handler();
        getDataHandler.postDelayed(new RemoteSettingSyncTask(this), 100);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
