/*
 * Process-wide hub for the remote-control app: onCreate records the singleton, starts background
 * sync, registers activity tracking and picks the branding from the package name. initApplication
 * later wires up the device, executor, service and screen singletons, and destroy finishes tracked
 * activities and tears those singletons down. Static helpers read and write many UI and notice
 * flags in the state-variable preferences from PrefsProvider, and keep large drawables in soft
 * references. Instance settings such as sensitivity, audio track, sending interval and the menu
 * option are read lazily from those preferences on first use and written back on every set; some
 * setters also send broadcasts. Static helpers that use a Context or resources go through
 * instance, so they depend on onCreate having run first.
 */
package com.elnotra.app;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ericaapps.remote.controlbj.R;
import com.thirdparty.push.sdk.PushAgent2;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.AudioDevice;
import com.elnotra.dev.ZazaAudioLib;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.IControlIRData;
import com.elnotra.dev.SignalSensitivity;
import com.elnotra.entity.AppBrand;
import com.elnotra.entity.GridPosition;
import com.elnotra.ott.OttClient;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.BitmapManager;
import com.elnotra.util.ExecutorsManager;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.PointManager;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.UsedRemoteLoader;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.BaseService;
import com.ixtetro.icontrol.net.GeneralService;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.net.UserService;
import com.ixtetro.icontrol.remotes.BrandRegistry;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.ManifestUtil;
import com.ixtetro.icontrol.util.WeakRefRecycler;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IControlApplication extends Application {

    /**
     * Assigned in onCreate, or by createInstance while still null; every static helper that needs
     * a Context or drawable reads it.
     */
    private static IControlApplication instance;
    /**
     * Default branding that holds only until onCreate replaces it from the package name; public
     * and static so any code can branch on the chosen brand.
     */
    public static AppBrand appOwner = AppBrand.IXTETRO;

    /**
     * 跟踪当前活动的Activity
     */
    private static List<Activity> createdActivities = new ArrayList<Activity>();

    private boolean needRefresh;

    /**
     * 表示用户已经主动关闭了公告
     */
    private boolean userClosedNotice;

    public boolean trialNoticeShown = false;

    /**
     * Nested cache of grid positions; the shown code only ever resets it to null, in
     * clearWatchRecords and in destroy.
     */
    private Map<String, Map<String, GridPosition>> watchRecordsCache;

    public static String appCacheBasePath;

    private DeviceManager irDeviceManager;

    private static boolean appInForeground = false;

    /**
     * 序列号的最大值
     */
    private static final int MAX_SEQUENCE = 127;
    /**
     * 序列号
     */
    private int sequenceNumber;

    /**
     * 电源状态
     */
    private boolean powerState;
    /**
     * Created in initApplication and stopped and nulled in destroy, so null here makes
     * isRemoteConnected report false.
     */
    private AppStateObserver powerMonitor;

    // 应用程序是否已经初始化完成
    private boolean appReady;

    private boolean appStarted;

    /**
     * 菜单是否已打开
     */
    private boolean menuOpened;

    /**
     * 是否需要显示导航提示
     */
    private boolean navigationNoticeShown;

    private BitmapManager bitmapManager;

    private boolean roomStateReady;

    /**
     * Remote resolved for roomConfig's remote id; it is reused while the ids still match, so
     * setRoomConfig and getRoomRemote skip a repeated lookup.
     */
    private Remote roomRemote;

    private RoomConfig roomConfig;

    /**
     * Plain holder set and read through its accessors; nothing here keeps it in step with
     * roomConfig.
     */
    private RoomConfig roomConfigCache;

    private UsedRemoteLoader statisticsManager;

    /**
     * 应用程序是否处于销毁模式
     */
    private boolean destroyed;

    private ExecutorsManager viewManager;

    private String userEmail;

    /**
     * 当前登陆的用户账户
     */
    private static String currentAccount;


    /**
     * zaza 的声音灵敏度
     */
    private SignalSensitivity zazaSensitivity;

    /**
     * 发送遥控信号的间隔时间
     */
    private long sendingInterval;
    private int menuState;

    /**
     * 菜单确认键设置：-1 表示尚未读取，1 表示开启，0 表示关闭
     */
    private int menuOkEnd = -1;

    /**
     * 左右声道
     */
    private Side audioTrack;

    private static int loadingState;

    /**
     * The same list object is kept for the whole process; setRemoteList replaces its contents and
     * destroy empties it, so references obtained from getRemoteList see those changes.
     */
    private static List<OttClient> remoteList = new ArrayList<OttClient>();

    /**
     * Set through setCurrentRemoteInfo, which also starts a refresh thread whenever the value is
     * non-null.
     */
    private static OttClient currentRemoteInfo = null;

    private static OttClient lastRemoteInfo = null;

    public static int appVersion;

    /**
     * 是否需要检测更新
     */
    private boolean updateChecked;

    /**
     * 是否可以检测更新
     */
    private boolean updateAvailable;

    public static boolean ignoreUpdate = false;

    int counter=0;
    public static boolean testMode = false;

    boolean bluetoothEnabled=false;
    Handler mainHandler=new Handler(Looper.getMainLooper());



    /**
     * Soft references let the garbage collector reclaim these bitmaps under memory pressure; each
     * getter decodes the drawable again once its reference has been cleared.
     */
    private static SoftReference<Bitmap> airBoardBgRef;

    private static SoftReference<Bitmap> airBoardColorRef;
    private static SoftReference<Bitmap> fanBgRef;
    private static SoftReference<Bitmap> fanForeRef;
    private static SoftReference<Bitmap> fanLeafRef;

    /**
     * Defaults to true, so automatic device selection stays on until saveAutoSelectDevice(false)
     * is written.
     */
    public static boolean isAutoSelectDevice() {
        return PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_auto_select_dev", true);
    }

    /**
     * Returns null until saveDisplayedSceneId has stored a non-null id.
     */
    public static String getDisplayedSceneId() {
        return PrefsProvider.getInstance().getStateVariablePrefs().getString("vaiable_displayed_scene_id", null);
    }

    /**
     * Returns null until a remote id has been saved; getRoomConfig uses this id to pick the room
     * configuration from the database.
     */
    public static String getDisplayedRemoteId() {
        return PrefsProvider.getInstance().getStateVariablePrefs().getString("vaiable_displayed_remote_id", null);
    }

    /**
     * Returns 0 when no type has been saved.
     */
    public static int getDisplayedRemoteType() {
        return PrefsProvider.getInstance().getStateVariablePrefs().getInt("vaiable_displayed_remote_type", 0);
    }

    public static boolean isInForeground() {
        return appInForeground;
    }

    public static int getLoadingState() {
        return loadingState;
    }

    public static String getCurrentAccount() {
        return currentAccount;
    }

    /**
     * Copies every entry of the USER_REMOTE_SERIALNUMBER preferences into a fresh map, turning
     * each value into a string with toString and skipping null values, so editing the result
     * leaves the stored data untouched.
     */
    public static Map<String, String> getRemoteSerialNumbers() {
        Map<String, String> remoteSeriDatabaseNums = new HashMap<String, String>();

        Map<String, ?> records = PrefsProvider.getInstance().getPreferences("USER_REMOTE_SERIALNUMBER").getAll();
        Set<String> keys = records.keySet();
        if (keys != null) {
            for (String key : keys) {
                Object serialnum = records.get(key);
                if (serialnum != null)
                    remoteSeriDatabaseNums.put(key, serialnum.toString());
            }
        }
        return remoteSeriDatabaseNums;
    }

    /**
     * Builds the path lazily and only when external storage is mounted; if storage is missing it
     * stays null and the check runs again on the next call.
     */
    public static String getAppCacheBasePath() {
        if (appCacheBasePath == null) {
            if (isExternalStorageMounted()) {
                appCacheBasePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/zaza/temp/cache";
            }
        }
        Logger.e("APPLICATION", "getAppCacheBasePath................缓存跟根目录...........APP_CACHE_BASE_PATH = " + appCacheBasePath);
        return appCacheBasePath;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Removes every stored serial number in one edit, the counterpart of the per-remote
     * saveRemoteSerialNumber.
     */
    public static void clearRemoteSerialNumbers() {
        PrefsProvider.getInstance().getPreferences("USER_REMOTE_SERIALNUMBER").edit().clear().commit();
    }

    public static void saveForenoticeUpdateTime() {
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putLong("vaiable_forenotice_update_time", new Date().getTime()).commit();
    }

    /**
     * When nothing has been saved the stored default of 0 yields Date(0), so a caller comparing
     * dates treats the notice as long out of date.
     */
    public static Date getForenoticeUpdateTime() {
        long updateTime = PrefsProvider.getInstance().getStateVariablePrefs().getLong("vaiable_forenotice_update_time", 0);
        return new Date(updateTime);
    }

    /**
     * Order matters: existing states are cleared before scenes load, and markReady runs last so
     * readiness is never flagged while old states are still present.
     */
    public static void loadNecessaryData() {
        Logger.i("APPLICATION", "loadNecesaryData... begin");
        RemoteStateManager.getInstance().clearAllStates();
        RemoteStateManager.getInstance().loadScenes();
        RemoteStateManager.getInstance().markReady();
        Logger.i("APPLICATION", "loadNecesaryData... end");
    }

    public static List<OttClient> getRemoteList() {
        return remoteList;
    }

    public static OttClient getCurrentRemoteInfo() {
        return currentRemoteInfo;
    }

    /**
     * Returns the cached bitmap while its soft reference still holds it; otherwise decodes fan_bg
     * through BitmapHelper and wraps the result in a new reference.
     */
    public static Bitmap getFanBgBitmap() {
        Bitmap bitmap;
        if (fanBgRef == null || fanBgRef.get() == null) {
            bitmap = BitmapHelper.getCachedBitmap(R.drawable.fan_bg, instance.getBaseContext());
            fanBgRef  = new SoftReference<Bitmap>(bitmap);
        } else {
            bitmap = fanBgRef.get();
        }
        return bitmap;
    }


    public static Context getAppContext() {
        return instance.getBaseContext();
    }


    /**
     * Unlike the other bitmap getters this decodes on every call, choosing the enabled or disabled
     * drawable scaled to w by h, and replaces the soft reference each time.
     */
    public static Bitmap getAirBoardColorBitmap(boolean enable, int w, int h) {
        Bitmap bitmap;
        if (enable) {


            bitmap = BitmapHelper.decodeSampledResource(
                    R.drawable.air_board_colorful, instance.getBaseContext(), w, h);
            airBoardColorRef = new SoftReference<Bitmap>(bitmap);
        } else {

            bitmap = BitmapHelper.decodeSampledResource(
                    R.drawable.air_board_colorful_disable, instance.getBaseContext(), w, h);
            airBoardColorRef = new SoftReference<Bitmap>(bitmap);
        }
        return airBoardColorRef.get();
    }


    /**
     * Re-creates the list if it is null so adding never depends on earlier setup; destroy calls
     * finish on every activity still held here.
     */
    public static void addCreatedActivity(Activity activity) {
        if (createdActivities == null) {
            createdActivities = new ArrayList<Activity>();
        }

        createdActivities.add(activity);
    }

    /**
     * Passing null only clears the field; a non-null client also starts a new DeviceRefreshTask
     * thread on every call, so repeated sets start repeated refreshes.
     */
    public static void setCurrentRemoteInfo(OttClient mOttClient) {
        currentRemoteInfo = mOttClient;

        //如果为空则直接取消
        if (mOttClient == null) {
            return;
        }

        // 启动线程来刷新设备
        Thread refresh = new Thread(new DeviceRefreshTask(mOttClient));
        refresh.start();
    }

    public static void saveRemoteSerialNumber(String remote_id, String serial_num) {
        PrefsProvider.getInstance().getPreferences("USER_REMOTE_SERIALNUMBER").edit().putString(remote_id, serial_num).commit();
    }

    /**
     * Clears and refills the existing static list instead of swapping in the argument, so later
     * changes to the caller's list do not show up here.
     */
    public static void setRemoteList(List<OttClient> mRemoteList) {
        remoteList.clear();
        remoteList.addAll(mRemoteList);
    }

    /**
     * Compares the argument with the number last written by setForceOpenedNoticeNumber; a null
     * argument gives false because String.equals(null) is false.
     */
    public static boolean isForceOpenedNotice(String number) {
        return PrefsProvider.getInstance().getStateVariablePrefs().getString("vaiable_force_opened_notice_number", "").equals(number);
    }

    /**
     * Same soft-reference caching as getFanBgBitmap, for the fan_fore drawable.
     */
    public static Bitmap getFanForeBitmap() {
        Bitmap bitmap;
        if (fanForeRef == null || fanForeRef.get() == null) {
            bitmap = BitmapHelper.getCachedBitmap(R.drawable.fan_fore, instance.getBaseContext());
            fanForeRef  = new SoftReference<Bitmap>(bitmap);
        } else {
            bitmap = fanForeRef.get();
        }
        return bitmap;
    }

    /**
     * Same soft-reference caching as getFanBgBitmap, for the fan_leaf drawable.
     */
    public static Bitmap getFanLeafBitmap() {
        Bitmap bitmap;
        if (fanLeafRef == null || fanLeafRef.get() == null) {
            bitmap = BitmapHelper.getCachedBitmap(R.drawable.fan_leaf, instance.getBaseContext());
            fanLeafRef  = new SoftReference<Bitmap>(bitmap);
        } else {
            bitmap = fanLeafRef.get();
        }
        return bitmap;
    }

    /**
     * Same soft-reference caching as getFanBgBitmap, for the air_board_bg drawable.
     */
    public static Bitmap getAirBoardBgBitmap() {
        Bitmap bitmap;
        if (airBoardBgRef == null || airBoardBgRef.get() == null) {
            bitmap = BitmapHelper.getCachedBitmap(R.drawable.air_board_bg, instance.getBaseContext());
            airBoardBgRef  = new SoftReference<Bitmap>(bitmap);
        } else {
            bitmap = airBoardBgRef.get();
        }
        return bitmap;
    }

    public static IControlApplication getInstance() {
        return instance;
    }


    public static void saveDisplayedRemoteType(int type) {
        Logger.d("APPLICATION", "saveDisplayedRemoteType "+type);
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putInt("vaiable_displayed_remote_type", type).commit();
    }

    /**
     * Writes through an explicit editor; the effect is the same as the chained put and commit
     * calls used elsewhere.
     */
    public static void saveLastShowNoticeTime(long time) {
        SharedPreferences.Editor editor = PrefsProvider.getInstance().getStateVariablePrefs().edit();
        editor.putLong("vaiable_last_show_notice_time", time);
        editor.commit();
    }

    /**
     * Guards against a null list the same way addCreatedActivity does; removing an activity that
     * was never added leaves the list unchanged.
     */
    public static void removeCreatedActivity(Activity activity) {
        if (createdActivities == null) {
            createdActivities = new ArrayList<Activity>();
        }
        createdActivities.remove(activity);
    }

    /**
     * Returns the instance recorded by onCreate when there is one; only when none exists does it
     * construct a new object.
     */
    public static IControlApplication createInstance() {
        if (instance == null) {
            instance = new IControlApplication();
        }
        return instance;
    }

    public static void setLoadingState(int pro) {
        loadingState = pro;
    }

    /**
     * A null id is logged but not stored, so the previously saved scene id stays in place.
     */
    public static void saveDisplayedSceneId(String scene_id) {
        Logger.d("APPLICATION", "saveDisplayedSceneId..........scene_id = " + scene_id);
        if (scene_id != null)
            PrefsProvider.getInstance().getStateVariablePrefs().edit().putString("vaiable_displayed_scene_id", scene_id).commit();
    }


    /**
     * A null id is ignored in the same way, so getDisplayedRemoteId keeps returning the last
     * non-null value.
     */
    public static void saveDisplayedRemoteId(String remote_id) {
        Logger.d("APPLICATION", "saveDisplayedRemoteId..........remote_id = " + remote_id);
        if (remote_id != null)
            PrefsProvider.getInstance().getStateVariablePrefs().edit().putString("vaiable_displayed_remote_id", remote_id).commit();
    }

    public static void saveNeedShowHtcDiyNotice(boolean need_show) {
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putBoolean("vaiable_need_show_htc_diy_notice", need_show).commit();
    }


    /**
     * Fills scene remote data on top of what loadNecessaryData prepared.
     */
    public static void loadAllData() {
        Logger.i("APPLICATION", "loadAllData... begin");
        RemoteStateManager.getInstance().fillSceneRemoteData();
        Logger.i("APPLICATION", "loadAllData... end");
    }


    public static void saveAutoSelectDevice(boolean auto) {
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putBoolean("vaiable_auto_select_dev", auto).commit();
    }

    public static void setCurrentAccount(String account) {
        currentAccount = account;
    }

    /**
     * 设置当前应用程序是否处于前台模式
     */
    public static void setInForeground(boolean inForeground) {
        appInForeground = inForeground;
    }

    /**
     * Falls back to 90 when the database returns 0 or throws. For example, a stored 0 gives 90 and
     * a stored 40 gives 40.
     */
    public static int getSensitivityPercent() {
        int level = 90;
        try {
            level = DatabaseManager.getInstance().getLocalZazaVolume();
            if (level == 0) {
                level = 90;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return level;
    }

    /**
     * Uses a threshold of 7 200 000 ms. With nothing stored the default 0 makes the difference
     * equal to the current time, so the first call returns true; just after
     * saveWatchRecordsUploadTime it returns false for two hours.
     */
    public static boolean isNeedUploadWatchRecs() {
        long last_upload_time = PrefsProvider.getInstance().getStateVariablePrefs().getLong("vaiable_tv_watch_records_last_uploaded_time", 0);
        Logger.d("APPLICATION", "isNeedUploadWatchRecs......new Date().getTime()-last_upload_time=" + (new Date().getTime() - last_upload_time));
        // 两小时
        return new Date().getTime() - last_upload_time >= 7200000L;

    }

    public static void saveWatchRecordsUploadTime() {
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putLong("vaiable_tv_watch_records_last_uploaded_time", new Date().getTime()).commit();
    }

    /**
     * Defaults to true until clearNeedShowDeleteWebRemote writes false; nothing shown here sets it
     * back to true.
     */
    public static boolean isNeedShowDeleteWebRemote() {

        return PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_need_show_delete_web_remote", true);
    }

    public static void clearNeedShowDeleteWebRemote() {
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putBoolean("vaiable_need_show_delete_web_remote", false).commit();
    }


    /**
     * Defaults to true until saveNeedShowHtcDiyNotice stores another value.
     */
    public static boolean isNeedShowHtcDiyNotice() {
        return PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_need_show_htc_diy_notice", true);
    }

    /**
     * Reads versionCode from this package's PackageInfo through the PackageManager.
     */
    public final int getVersionCode() {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(this.getPackageName(), 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionCode;
    }

    /**
     * Caches the email once found; while it is null or empty every call queries the database for
     * the current user, and it stays null if there is no user.
     */
    public final String getUserEmail() {
        if (userEmail == null || userEmail.equals("")) {
            User currUser = DatabaseManager.getInstance().getCurrentUser();
            if (currUser != null) {
                userEmail = currUser.getEmail();
            }
        }
        return userEmail;
    }


    public final RoomConfig getRoomConfigCache() {
        return roomConfigCache;
    }


    public final boolean isDestroyed() {
        return destroyed;
    }

    public final boolean isAppReady() {
        return appReady;
    }

    /**
     * 取得APP中设置的电视频道和节目配置信息
     *
     * @return 电视配置信息
     */
    public final synchronized RoomConfig getRoomConfig() {
        Logger.d("APPLICATION", "getRoomConfig......##........mRoomConfig = " + roomConfig);
        String remoteId = getDisplayedRemoteId();
        roomConfig = DatabaseManager.getInstance().getRoomConfig(remoteId);
        return roomConfig;
    }

    public final Remote getRoomRemote() {
        // Uses the field as it stands without reloading, so the result reflects the last
        // getRoomConfig or setRoomConfig call.
        Logger.d("APPLICATION", "getRoomRemote..........mRoomConfig = " + roomConfig + ",mRoomRemote=" + roomRemote);
        if (roomConfig == null) {
            return null;
        } else if (roomRemote == null || !roomRemote.getId().equals(roomConfig.getRemote_id())) {
            roomRemote = RemoteStateManager.getInstance().getRemoteById(roomConfig.getRemote_id());
        }
        return roomRemote;
    }

    /**
     * Calls getRoomConfig twice, so this performs two database reads, and the id comes from the
     * second read.
     */
    public final String getRoomRemoteId() {
        return getRoomConfig() == null ? null : getRoomConfig().getRemote_id();
    }

    /**
     * 清空当前配置并回收数据。
     */
    public final void removeRoomConfig() {
        // Clears only the in-memory fields; roomConfigCache and the database are untouched, so the
        // next getRoomConfig loads the configuration again.
        Logger.e("APPLICATION", "removeRoomCfg............除在用的epg配置");
        roomConfig = null;
        roomRemote = null;
    }

    /**
     * 设置声控灵敏度
     */
    public final void setZazaSensitivity(int level) {
        // The level is normalised through SignalSensitivity.fromLevel before it is saved, but the
        // broadcast extra carries the raw argument, so receivers get the value exactly as passed.
        zazaSensitivity = SignalSensitivity.fromLevel(level);
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putInt("vaiable_zaza_sensivity", zazaSensitivity.getLevel()).commit();
        Intent intent = new Intent("com.elnotra.dev.audiodevice.action.zaza_sensivity_cahnged");
        intent.putExtra("com.elnotra.dev.audiodevice.action.zaza_sensivity", level);
        this.sendBroadcast(intent);
    }

    public final void setSendingInterval(long interval) {
        // Cached and saved in one step; getSendingInterval returns the cached value without
        // reading the preferences again.
        sendingInterval = interval;
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putLong("vaiable_grand_key_sending_interval", sendingInterval).commit();
    }

    public final void updatePowerState(IControlIRData data) {
        // A broadcast goes out only when data.isValid() differs from the cached state.
        // initApplication starts the state at true, so the first false result broadcasts and
        // repeated equal results do not.
        boolean powerOff = data.isValid();
        if (powerOff != powerState) {
            Logger.i("APPLICATION", "send power change broadcast.." + powerOff);
            powerState = powerOff;
            Intent intent = new Intent();
            intent.setAction("com.elnotra.broadcast.power_change");
            intent.putExtra("power_state", powerState);
            this.sendBroadcast(intent);
        }
    }

    public final void setRoomConfigCache(RoomConfig config) {
        roomConfigCache = config;
    }

    public final void setUserClosedNotice(boolean userClosedNotice) {
        // Keeps memory and preferences in step; isUserClosedNotice nevertheless reads the
        // preferences again on every call.
        this.userClosedNotice = userClosedNotice;
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putBoolean("vaiable_user_closed_notice", userClosedNotice).commit();
    }

    /**
     * 保存当前配置信息
     */
    public final void setRoomConfig(RoomConfig cfg) {
        // A null cfg also drops the cached remote; a non-null one keeps the current remote when
        // its id already matches cfg's remote_id.
        Logger.d("APPLICATION", "setRoomConfig..............保存房间配置....cfg = " + cfg);
        /*
         * 若已经加载的遥控器不是则释放资源重新加载
         */
        roomConfig = cfg;
        if (roomConfig != null) {
            if (roomRemote == null || !roomRemote.getId().equals(cfg.getRemote_id())){
                roomRemote = RemoteStateManager.getInstance().getRemoteById(roomConfig.getRemote_id());
                Logger.e("APPLICATION", "setRoomConfig............设置运营商配置，取得相关遥控器");
            }
        } else {
            roomRemote = null;
        }
        Logger.d("APPLICATION", "setRoomConfig..............保存房间配置..添加选定电视节目配置关联的遥控器到场景中..mRoomRemote = " + roomRemote);
    }

    public final void setForceOpenedNoticeNumber(String number) {
        // Forcing a notice open first resets the closed flag, in memory and in preferences, so
        // isUserClosedNotice reports false afterwards.
        setUserClosedNotice(false);
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putString("vaiable_force_opened_notice_number", number).commit();
    }

    public final void setMenuOkEnd(boolean menuOkEnd) {
        // Stores 1 or 0, which also takes the field out of its unread state of -1 and stops
        // isMenuOkEnd from reading the preferences.
        this.menuOkEnd = menuOkEnd ? 1 : 0;
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putInt("vaiable_menu_ok_end", this.menuOkEnd).commit();
    }

    public final void setMenuOpened(boolean menuOpened) {
        this.menuOpened = menuOpened;
    }

    /**
     * 初始化应用环境
     */
    public final void initApplication() {
        // Meant to run after onCreate, since it uses PrefsProvider and getApplicationContext;
        // destroy undoes most of what is set up here, and appReady becomes true only at the very
        // end.
        Logger.i("APPLICATION", "initApplication....,APPLICATION=" + this.toString());
        irDeviceManager = DeviceManager.getInstance();
        // Initialises the device manager only when it is not already ready, so calling this again
        // does not set up the devices twice.
        if (!irDeviceManager.isReady()) {
            irDeviceManager.initDevManager();
        }

        destroyed = false;
        //初始化线程管理
        viewManager = ExecutorsManager.getInstance();
        viewManager.setAppActive(true);

        powerMonitor = AppStateObserver.getInstance();
        RemoteStateManager.getInstance().resetState(this.getApplicationContext());

        statisticsManager = new UsedRemoteLoader(getApplicationContext());

        bitmapManager = BitmapManager.getInstance();
        roomStateReady = false;
        // Fresh defaults for each initialisation: menu open, power treated as on, no notices
        // dismissed and the menu state unset at -1.
        menuOpened = true;
        powerState = true;
        appStarted = true;
        userClosedNotice = false;
        trialNoticeShown = false;
        // Defaults to true when the preference has never been written.
        navigationNoticeShown = PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_need_show_navigation_notice", true);
        menuState = -1;
        PointManager.getInstance().disableDefaultPoints();
        // The three services are created here with the application context so later getInstance
        // calls share them; destroy closes all three.
        RemoteService.getInstance(getApplicationContext());
        UserService.getInstance(getApplicationContext());
        GeneralService.getInstance(getApplicationContext());
        // The system rotation is recorded before updateAutoRotate changes it, so
        // applyStartupRotation in destroy can put it back.
        VariableManager.getInstance().saveSystemRotateBeforeStartup();
        ScreenAdapter screenAdapter = ScreenAdapter.getInstance(getApplicationContext());
        VariableManager.getInstance();
        screenAdapter.updateAutoRotate(VariableManager.getUiOrientation());
        appReady = true;

        Logger.i("APPLICATION", "initApplication.... end");
    }

    public final void setUserEmail(String email) {
        this.userEmail = email;
    }

    /**
     * 判断APP 和遥控器是否已经连接
     */
    public final boolean isRemoteConnected() {
        // Reports the observer's screen-on state and gives false while the observer is missing,
        // before initApplication or after destroy.
        return powerMonitor == null ? false : powerMonitor.isScreenOn();
    }


    public final boolean isUpdateAvailable() {
        return updateAvailable;
    }

    /*
     * 清除升级信息
     */
    public final void clearUpdateInfo() {
        // Writes "week#0" for the current week of the year; loadAppUpdateInfo then treats that
        // week as already checked, so updateAvailable stays false until the week changes.
        updateChecked = false;
        updateAvailable = false;
        PrefsProvider.getInstance().getStateVariablePrefs().edit().putString("app_update_info", Calendar.getInstance().get(Calendar.WEEK_OF_YEAR) + "#" + 0).commit();
    }


    public final void setNeedRefresh() {
        this.needRefresh = true;
    }

    public final boolean isUserClosedNotice() {

        // Reads the stored flag again on every call and overwrites the field with it, so
        // preferences take precedence over the in-memory value.
        userClosedNotice = PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_user_closed_notice", false);
        return userClosedNotice;
    }

    public final void clearWatchRecords() {
        watchRecordsCache = null;
    }

    public final boolean isRoomStateReady() {
        return roomStateReady;
    }

    public final Side getAudioTrack() {
        // Loads the side from preferences once, with 0 as the default value; when the loaded side
        // is LEFT the audio channels are reversed at that moment, on the first read only.
        if (audioTrack == null) {
            audioTrack = Side.fromValue(PrefsProvider.getInstance().getStateVariablePrefs().getInt("vaiable_audio_track", 0));
            //reverse the channel mode
            if (audioTrack == Side.LEFT)
                ZazaAudioLib.reverseChannel(AudioDevice.getInstance(this.getApplicationContext()));
        }
        return audioTrack;
    }

    public final void toggleAudioTrack() {
        // Anything other than LEFT, including a still-unloaded null, becomes LEFT; the new side is
        // saved and announced by broadcast, and no channel reversal is made here.
        if (audioTrack == Side.LEFT)
            audioTrack = Side.RIGHT;
        else
            audioTrack = Side.LEFT;

        PrefsProvider.getInstance().getStateVariablePrefs().edit().putInt("vaiable_audio_track", audioTrack.getValue()).commit();

        this.sendBroadcast(new Intent("com.elnotra.dev.audiodevice.action.zaza_audio_track_cahnged"));
    }

    public final long getSendingInterval() {
        // A value of 0 means not yet loaded, so the stored value is read with a default of 300;
        // with 300 stored the first call caches 300 and later calls return it directly.
        if (sendingInterval == 0)
            sendingInterval = PrefsProvider.getInstance().getStateVariablePrefs().getLong("vaiable_grand_key_sending_interval", 300);
        Logger.d("APPLICATION", "getSendingInterval............获取宏键发送间隔....sendingInterval = " + sendingInterval);
        return sendingInterval;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.v("APPLICATION", "IControlApplication........onCreate");
        // Assigned first so that static helpers called from the rest of onCreate can already reach
        // the Context.
        instance = this;

        Log.v("54321", "进入" + bluetoothEnabled);
        /*
         * 只要APP启动就先进行一次WifiPlugSyncTask
         */
        Thread wifiPlugSync = new Thread(new WifiPlugSyncTask(this));
        wifiPlugSync.start();

        BrandRegistry.loadBrands(getApplicationContext());

        // 设备可能没有蓝牙
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Records whether an adapter exists and is enabled; getDefaultAdapter returns null on
        // devices without one, which yields false.
        bluetoothEnabled= bluetoothAdapter != null && bluetoothAdapter.isEnabled();

        // Registered for every activity of the process; the tracker receives this application
        // instance.
        registerActivityLifecycleCallbacks(new ActivityTracker(this));

        BaseService.init(this);

        // The brand is chosen by package-name substring and the first match wins, so branch order
        // matters. Unknown packages default to IXTETRO.
        String pkgName = getPackageName();
        if (pkgName.contains("com.zte.icontrol")) {
            appOwner = AppBrand.ZTE;
        } else if (pkgName.contains("com.starone.icontrol")) {
            appOwner = AppBrand.ZTE_STARONE;
        } else if (pkgName.contains("com.starplus.icontrol")) {
            appOwner = AppBrand.ZTE_STARPLUS;
        } else if (pkgName.contains("com.tcl.icontrol")) {
            appOwner = AppBrand.TCL;
        } else if (pkgName.contains("com.fitpro.icontrol")) {
            appOwner = AppBrand.FITPRO;
        } else if (pkgName.contains("com.lenovo.icontrol")) {
            appOwner = AppBrand.LENOVO;
        } else if (pkgName.contains("com.ixtetro.remote")) {
            appOwner = AppBrand.IXTETRO;
        } else if (pkgName.contains("com.assistant.icontrol")) {
            String channel = ManifestUtil.getMetaData(getApplicationContext(), "UMENG_CHANNEL");
            // Null metadata becomes an empty string, and the value is upper-cased so the substring
            // tests ignore case: for example "etek_store" becomes "ETEK_STORE", which matches the
            // first branch.
            channel = channel == null ? "" : channel.toUpperCase();
            if (channel.contains("TYD") || channel.contains("ETEK")) {
                appOwner = AppBrand.TYD;
            } else if (channel.contains("STARPLUS")) {
                appOwner = AppBrand.ZTE_STARPLUS;
            } else if (channel.contains("ABOV")) {
                appOwner = AppBrand.ABOV;
            } else {
                appOwner = AppBrand.REMOTE_ASSISTANT;
            }
        } else if (pkgName.contains("com.oppo.remotectrl")) {
            appOwner = AppBrand.OPPO;
        } else if (pkgName.contains("com.ixtetro.icontrol")) {
            appOwner = AppBrand.IXTETRO;
        } else {
            appOwner = AppBrand.IXTETRO;
        }
        Logger.w("APPLICATION", "onCreate..pkgName = " + pkgName + " , APPOWNER = " + appOwner);

        VariableManager.getInstance();
        // The push agent is initialised only when the data-traffic notice is needed.
        if (VariableManager.isNeedNoticeDataTraffic()) {
            PushAgent2.init();
            PushAgent2.init(getApplicationContext(), "");
        }
        VariableManager.getInstance();
        // The speech task needs that same condition and, in addition, a simplified Chinese
        // language setting; it runs on its own thread so onCreate is not blocked.
        if (VariableManager.isNeedNoticeDataTraffic() && Language.detectLanguage() == Language.SIMPLIFIED_CHINESE) {
            Thread speechRecg = new Thread(new SpeechInitTask(this));
            speechRecg.start();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        try {
            this.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final SignalSensitivity getZazaSensitivity() {
        // With nothing stored, the level of SignalSensitivity.LOWER is used as the default.
        if (zazaSensitivity == null)
            zazaSensitivity = SignalSensitivity.fromLevel(PrefsProvider.getInstance().getStateVariablePrefs().getInt("vaiable_zaza_sensivity", SignalSensitivity.LOWER.getLevel()));
        return zazaSensitivity;
    }

    public final boolean isMenuOkEnd() {
        // -1 marks "not read yet", so the preferences are read only once, defaulting to 0; only a
        // stored 1 counts as enabled.
        if (menuOkEnd == -1) {
            menuOkEnd = PrefsProvider.getInstance().getStateVariablePrefs().getInt("vaiable_menu_ok_end", 0);
        }
        return menuOkEnd == 1;
    }

    /**
     * Cycles through 1 to 127: it starts at 0, so the first call gives 1, 126 becomes 127 and 127
     * wraps to 1; synchronized so two callers never receive the same step.
     */
    public final synchronized int nextSequenceNumber() {
        if (sequenceNumber >= MAX_SEQUENCE)
            sequenceNumber = 1;
        else
            sequenceNumber++;
        return sequenceNumber;
    }

    /**
     * Tears down in a fixed order: finish the tracked activities, count the run, mark the app
     * destroyed, close the local database, then release the observer, bitmaps, states, devices,
     * executors and services, and finally clear the cached fields.
     */
    public final void destroy() {
        Logger.e("APPLICATION", "destroy..........................................1");
        //销毁当前活动的activity
        Logger.w("APPLICATION", "destroyCreatedActivitys......createdActivitys=" + createdActivities);
        if (createdActivities != null) {
            int count = createdActivities.size();
            Logger.d("APPLICATION", "destroyCreatedActivitys......集合中有 " + count + " 个Activity @@@@");
            Logger.d("APPLICATION", "destroyCreatedActivitys......需要回收的有 " + count + " 个 ######");
            if (count > 0) {
                // The size is taken once before the loop and null entries are skipped; this list
                // itself is not cleared here.
                for (int i = 0; i < count; i++) {
                    Activity mActivity = createdActivities.get(i);
                    if (mActivity != null) {
                        Logger.w("APPLICATION", "destroyCreatedActivitys.....当前销毁的Activity --> " + mActivity.toString());
                        mActivity.finish();
                    }
                }
            }
        }
        Logger.e("APPLICATION", "destroy..........................................2");

        VariableManager.getInstance();
        // Increments the stored run counter, starting from 0 when it is missing: a stored 4
        // becomes 5.
        int run_times = PrefsProvider.getInstance().getStateVariablePrefs().getInt("variables_app_run_times", 0) + 1;
        PrefsProvider.getInstance().getStateVariablePrefs().edit()
                .putInt("variables_app_run_times", run_times)
                .commit();

        Logger.e("APPLICATION", "destroy..........................................3");

        // Set before the resources below are released, so isDestroyed already reports true while
        // the teardown runs.
        destroyed = true;

        // 关闭APP本地DB
        RemoteUtils.getLocalIrDb(this).close();

        Logger.w("APPLICATION", "保存配置信息并清除数据....");
        Logger.i("APPLICATION", "destroy....,APPLICATION=" + this.toString());

        if (powerMonitor != null) {
            powerMonitor.stopObserving();
            powerMonitor = null;
        }
        Logger.e("APPLICATION", "destroy..........................................4");

        Logger.e("APPLICATION", "destroy..........................................5");

        // The shared BitmapManager is destroyed unconditionally, and again inside the branch when
        // this instance held a reference to it.
        BitmapManager.getInstance().destroy();
        if (bitmapManager != null) {
            BitmapManager.getInstance().destroy();
            bitmapManager = null;
        } else {
            Logger.v("APPLICATION", "destroy....this.mBitmapManager=null");
        }

        Logger.e("APPLICATION", "destroy..........................................6");
        //destory some states
        RemoteStateManager.getInstance().clearAllStates();

        Logger.e("APPLICATION", "destroy..........................................7");
        //clear audio device object,
        DeviceManager.getInstance().destroy();

        Logger.e("APPLICATION", "destroy..........................................8");

        // The executor manager exists only after initApplication, hence the null check.
        if (viewManager != null) {
            viewManager.destroy();
        }


        Logger.e("APPLICATION", "destroy..........................................9");
        RemoteService.getInstance(getApplicationContext()).close();
        GeneralService.getInstance(getApplicationContext()).close();
        UserService.getInstance(getApplicationContext()).close();
        // Puts back the rotation that initApplication recorded before it changed the setting.
        ScreenAdapter.getInstance(getApplicationContext()).applyStartupRotation();


        Logger.e("APPLICATION", "destroy..........................................10");
        // Resetting appReady and the room fields means that a later initApplication starts from an
        // empty state.
        roomConfig = null;
        roomRemote = null;
        roomStateReady = false;
        watchRecordsCache = null;
        appReady = false;

        WeakRefRecycler.stop();
        Logger.e("APPLICATION", "destroy..........................................11");
        Logger.w("APPLICATION", "保存配置信息并清除数据完成");


        // The VariableManager singleton is cleared, so the next getInstance call creates a new
        // one.
        VariableManager.clearInstance();
        KeyImageFetcher.getInstance().clearCache();

        remoteList.clear();
        // Passing null only clears the current client; setCurrentRemoteInfo returns before it
        // would start a refresh thread.
        setCurrentRemoteInfo(null);


    }


    /**
     * Decides updateAvailable from the stored "week#flag" text, the Wi-Fi state and the weekday,
     * then loads all remote states regardless of the outcome.
     */
    public final void loadAppUpdateInfo() {
        Logger.e("APPLICATION", "加载遥控器状态信息...");
        updateChecked = true;
        String updateinfo = PrefsProvider.getInstance().getStateVariablePrefs().getString("app_update_info", null);
        Logger.v("APPLICATION", "loadAppUpdateInfo updateInfoStr=" + updateinfo);
        /*
         * 如果本周已经做过更新检测就不需要再做了
         */
        if (updateinfo != null && !updateinfo.equals("")) {
            // Only a value with exactly two '#'-separated fields is examined; any flag other than
            // 1 counts as 0.
            String[] fields = updateinfo.split("#");
            if (fields.length == 2) {
                int weekYear = Integer.parseInt(fields[0]);
                int updateable = Integer.parseInt(fields[1]) == 1 ? 1 : 0;
                // Example: with "12#0" stored and the current week 12, updateChecked becomes false
                // and no check is allowed this week; "11#0" or "12#1" leave it true.
                if (weekYear == Calendar.getInstance().get(Calendar.WEEK_OF_YEAR) && updateable == 0) {
                    updateChecked = false;
                }
            }
        }
        /*
         * WIFI已开启或者今天是星期日时才进行更新检测
         */
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        int day_week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        Logger.v("APPLICATION", "wifi.isWifiEnabled()=" + wifiManager.isWifiEnabled() + ",day_week=" + day_week + ",week_year=" + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR));
        // Requires updateChecked together with either Wi-Fi enabled or a Sunday: in a week not yet
        // recorded, Wi-Fi off on a Monday gives false, while the same case on a Sunday gives true.
        if ((wifiManager.isWifiEnabled() && updateChecked) || (updateChecked && day_week == Calendar.SUNDAY)) {
            updateAvailable = true;
            Logger.i("APPLICATION", "可以检测更新....");
        } else {
            updateAvailable = false;
            Logger.e("APPLICATION", "不可以检测更新....");
        }

        /*
         * 继续做其他操作
         */
        RemoteStateManager.getInstance().loadAllStates();
        Logger.i("APPLICATION", "###################.........加载遥控器状态信息完成...");

    }
}
