/*
 * Serves as the base of the app's activities. onCreate fills shared singletons, screen
 * measurements and the broadcast receiver, then starts throttled update checks and notice loading
 * and schedules a delayed startup task. The lifecycle callbacks keep the stopped and destroyed
 * flags, and the dialog and broadcast helpers check these before touching the UI. Subclasses opt
 * into being closed at the end of a flow by calling a register*Receiver method, which sets a
 * package-private flag that the receiver reads. The static helpers take the activity as a
 * parameter and write their results into its fields.
 */
package com.ixtetro.icontrol;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.AppStateObserver;
import com.elnotra.app.AppUpgradeHelper;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.SysNoticeManager;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.search.UpdateService;
import com.elnotra.util.BitmapManager;
import com.elnotra.util.ExecutorsManager;
import com.elnotra.util.HomeWatcher;
import com.elnotra.util.MiscUtils;
import com.elnotra.util.PointManager;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.SendHelper;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.SysNoticeView;
import com.elnotra.view.UpdatingAppView;
import com.ixtetro.icontrol.entity.Notice;
import com.ixtetro.icontrol.entity.PhoneInfo;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.net.GeneralService;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.WeakRefRecycler;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import de.greenrobot.event.EventBus;

/**
 * the base activity will be inherited by other activity
 */
public abstract class IControlBaseActivity extends FragmentActivity {

    /**
     * Created and registered in onCreate; onDestroy unregisters it and sets it to null so it is
     * unregistered only once.
     */
    private IControlBaseActivity$BaseBroadCastReceiver broadcastReceiver;
    protected BitmapManager pageManager;

    protected boolean destroyed;
    /**
     * Static and reloaded from resources on every onCreate, so it is null until the first activity
     * has been created.
     */
    public static String okButtonText;
    protected static String cancelButtonText;
    protected String sourceActivityName;
    protected LoadingDialog loadingView;
    protected ScreenAdapter screenAdapter;
    public DatabaseManager databaseManager;
    private Paint paint;
    /**
     * True from onStop until the next onResume, and false before the first onResume; dialog and
     * broadcast helpers return early or skip showing while it is true.
     */
    protected boolean stopped;
    protected ExecutorsManager executorsManager;
    protected AlertDialog alertDialog;
    protected SendHelper sendHelper;
    private Date createTime;
    protected ButtonDialog updatingDialog;
    protected UpdatingAppView updatingAppView;
    protected boolean initialized;
    protected SysNoticeManager noticeManager;
    protected String currentPageName;
    protected DeviceManager deviceManager;
    private Handler updateHandler;
    /**
     * Static, so once it is set the random automatic update check is not tried again by any
     * activity for the rest of the process.
     */
    protected static boolean autoUpdateChecked;
    public static boolean exitAppOnDestroy;

    protected AppUpgradeHelper upgradeHelper;
    protected PointManager pointManager;

    private IntentFilter intentFilter;
    private Handler timeoutHandler;
    private Handler networkHandler;
    private HomeWatcher homeWatcher;
    public IControlApplication app;
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    /**
     * Derived in onCreate as a ninth of the width and a twelfth of the height; a 1080x1920 screen
     * gives 120 by 160 pixels.
     */
    protected int cellWidth = 0;
    protected int cellHeight = 0;
    protected float density = 1.0f;

    /**
     * These four default to false and are set only by the matching register*Receiver method; the
     * receiver finishes this activity for a "finished" broadcast only while the matching flag is
     * true.
     */
    boolean roomConfigFinished;
    boolean addControllerFinished;
    boolean diyFinished;
    boolean addSceneFinished;

    /**
     * Read by the receiver, which dismisses it when the app moves to the background while this
     * activity is not stopped.
     */
    ButtonDialog waitingDevCheckDialog;

    /**
     * Uploads the pending remote serial numbers and clears them only while the network is
     * available, so offline entries are kept for a later call. It then requests the latest notice
     * at most once per 120000 ms (2 minutes) and reports app usage at most once per 86400000 ms (a
     * day). Both timestamps live in the state-variable preferences.
     */
    static void syncWithServer(IControlBaseActivity activity) {
        Map<String, String> pendingEvents = IControlApplication.getRemoteSerialNumbers();
        Set<String> keys = pendingEvents.keySet();
        RemoteService reporter = RemoteService.getInstance(activity.getApplicationContext());
        if (DeviceUtil.isNetworkAvailable()) {
            if (keys != null) {
                for (String key : keys) {
                    String value = pendingEvents.get(key);
                    if (value != null) {
                        reporter.uploadUserSerialNumber(key, value);
                    }
                }
            }
            IControlApplication.clearRemoteSerialNumbers();
        }
        VariableManager.getInstance();
        VariableManager.getInstance();
        // The default of 0 makes the first call after install always load, since now minus 0
        // exceeds 120000.
        long lastLoadTime = PrefsProvider.getInstance().getStateVariablePrefs().getLong("vaiable_need_load_ixtetro_notice", 0L);
        Logger.d("VariableManager", "isNeedLoadIxtetroNotice..........................last_load_time = " + lastLoadTime);
        // 距离上次加载超过2分钟
        if (new Date().getTime() - lastLoadTime >= 120000L) {
            GeneralService noticeClient = GeneralService.getInstance(activity.getApplicationContext());
            PhoneInfo phoneInfo = VariableManager.getInstance().getPhoneInfo();
            // An empty number is sent when no phone info is stored; NoticeLoadedCallback receives
            // the result together with the activity.
            noticeClient.loadIxtetroNotice(phoneInfo != null ? phoneInfo.getNumber() : "", new NoticeLoadedCallback(activity));
            VariableManager.getInstance();
            // The timestamp is written as soon as the request is issued, not when it completes, so
            // a failed load still waits 2 minutes before the next try.
            PrefsProvider.getInstance().getStateVariablePrefs().edit()
                    .putLong("vaiable_need_load_ixtetro_notice", new Date().getTime()).commit();
        }
        VariableManager.getInstance();
        // The default of 0 makes the first check report; the comparison is strict, so exactly one
        // day after the last report is not yet due.
        long lastActiveTime = PrefsProvider.getInstance().getStateVariablePrefs().getLong("variables_last_active_time", 0L);
        boolean activeReportDue;
        // 距离上次活跃超过一天
        if (new Date().getTime() - lastActiveTime > 86400000L) {
            // The new time is committed before reporting, so a report that fails is not retried
            // until another day has passed.
            PrefsProvider.getInstance().getStateVariablePrefs().edit()
                    .putLong("variables_last_active_time", new Date().getTime()).commit();
            activeReportDue = true;
        } else {
            activeReportDue = false;
        }
        if (activeReportDue) {
            RemoteService.getInstance(activity.getApplicationContext()).reportAppUsed();
        }
    }

    /**
     * Builds a progress dialog whose only button, the cancel button, goes to ResetConfirmListener,
     * and which touch-outside or back cannot close. It stores the view and dialog on the activity
     * so other code can update or dismiss them. The dialog is always created but shown only when
     * the activity is not stopped.
     */
    static void showUpdatingDialog(IControlBaseActivity activity) {
        activity.updatingAppView = new UpdatingAppView(activity.getApplicationContext(), null);
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setContentView(activity.updatingAppView);
        builder.setNegativeButton(cancelButtonText, new ResetConfirmListener(activity));
        activity.updatingDialog = builder.create();
        activity.updatingDialog.setCanceledOnTouchOutside(false);
        activity.updatingDialog.setCancelable(false);
        if (!activity.stopped) {
            activity.updatingDialog.show();
        }
    }

    /**
     * Compares the installed versionCode with the server's newest one. With an installed code of
     * 12 and a newest of 13, it builds an update prompt whose positive button starts
     * DownloadDialogClickListener. With 13 and 13 it calls finishUpgrade and builds a "no new
     * version" message instead. Either dialog can only be closed through its buttons.
     */
    protected final void checkNewVersion(int newestVersionCode, String newestVersionName, int newVersionSize,
                                         String newVersionInfo, boolean clickToCheck) {
        Logger.d("BaseActivity", "newestVersionCode=" + newestVersionCode + ",newestVersionName=" + newestVersionName + ",newVersionSize="
                + newVersionSize + ",newVersionInfo=" + newVersionInfo);
        PackageInfo packageInfo = getAppPackageInfo();
        int versionCode = packageInfo.versionCode;
        // The name is shown with a "v" prefix, so a versionName of 2.1 reads as v2.1 in the
        // message.
        String versionName = "v" + packageInfo.versionName;
        DialogBuilder builder = new DialogBuilder(IControlBaseActivity.this);
        builder.setTitleBarVisibility(android.R.drawable.ic_menu_info_details);
        builder.setTitle(R.string.public_notice_msg);

        // The helper is fetched again here because onDestroy sets the field to null.
        if (upgradeHelper == null)
            upgradeHelper = AppUpgradeHelper.getInstance();

        if (versionCode < newestVersionCode) {// 有新版本

            // The raw size is formatted for display, and the unformatted size is also passed to
            // the download listener.
            String sizeText = MiscUtils.formatSize(newVersionSize);
            builder.setMessage(getString(R.string.SckDisplayActivity_update_find_new_version_part_one) + newestVersionName
                    + "   " + sizeText + getString(R.string.SckDisplayActivity_update_find_new_version_part_two) + versionName
                    + getString(R.string.SckDisplayActivity_update_find_new_version_part_three) + newVersionInfo);
            builder.setPositiveButton(R.string.SckDisplayActivity_update_btn_update_txt, new DownloadDialogClickListener(this,
                    newestVersionName, sizeText, newVersionSize));
            builder.setNegativeButton(cancelButtonText,
                    new CancelDialogListener(this));
            // 若当前Activity已经挂起，不再显示以下提示信息
            if (!stopped && app.isRemoteConnected())
            {
                ButtonDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        } else {
            upgradeHelper.finishUpgrade();
            builder.setMessage(getString(R.string.SckDisplayActivity_update_no_new_version_part_one) + " " + versionName
                    + getString(R.string.SckDisplayActivity_update_no_new_version_part_two));
            builder.setNegativeButton(okButtonText,
                    new NoOpDialogListener(this));
            // 若当前Activity已经挂起，不再显示以下提示信息
            if (!stopped && !clickToCheck)
            {
                ButtonDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        }
    }

    protected final void sendRefreshSceneBroadcast(String sceneID) {
        Intent intent = new Intent();
        intent.putExtra("scene_id", sceneID);
        intent.setAction("com.elnotra.broadcast.refrash_scene_info_txtview");
        sendBroadcast(intent);
        Logger.a("BaseActivity", "发送刷新场景信息textview的广播");
    }

    /**
     * The broadcast is dropped silently unless the activity is not stopped, app is set and the
     * remote is connected; a caller cannot tell whether it was sent.
     */
    protected final void sendActionBroadcast(String action) {
        if (!this.stopped) {
            if (this.app != null) {
                if (this.app.isRemoteConnected()) {
                    Intent intent = new Intent();
                    intent.setAction(action);
                    Logger.c("BaseActivity", "发出广播.....action=" + action);
                    sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Reads the stored notice and shows it in a dialog. Outside a user click, it shows the notice
     * only if no notice has been shown yet in this process and noticeManager judges it worth
     * showing.
     */
    final void showSysNotice(boolean userClickeed) {
        if (stopped) {
            Logger.c("BaseActivity", "showSysNotice......!!!!!!!!!!!!!!!!!......isStop = " + stopped);
            return;
        }
        Notice sysnotice = databaseManager.getLocalNotice();
        // With && binding before ||, the condition is (not yet shown and needed) or clicked, so a
        // user click forces the dialog; the stopped check above still wins over a click.
        if (!IControlApplication.getInstance().trialNoticeShown // 未曾显示过通知消息
                && noticeManager.isNeedShowNotice(sysnotice)
                || userClickeed) {
            DialogBuilder builder = new DialogBuilder(this, (byte) 0);
            builder.setTitleBarVisibility(android.R.drawable.ic_menu_info_details);

            SysNoticeView view = new SysNoticeView(this, null);
            view.showNotice(sysnotice);
            builder.setContentView(view);
            ButtonDialog alertDialog = builder.create();
            alertDialog.show();
            // Marks the notice as shown for the whole application, so later automatic calls from
            // any activity skip the dialog.
            app.trialNoticeShown = true;
            Logger.a("BaseActivity", "正在展示最新的提示信息...........................#############################");
        } else {
            Logger.c("BaseActivity", "不满足展示最新提示信息条件...........................#############################");
        }
    }

    protected abstract void initView();

    /**
     * Tells the remote lists (RemotesLibActivity) that a remote was added.
     */
    final void notifyRemoteAdded() {
        // The broadcast carries no extras; receivers refresh the whole list.
        sendBroadcast(new Intent("intent_action_refrash_remotes_list"));
    }

    /**
     * Tells the scene list (SceneActivity) which scene is now selected.
     */
    final void notifySceneChanged(String sceneId) {
        // The scene id string itself is the event object, so subscribers that take a String
        // receive it.
        EventBus.getDefault().post(sceneId);
    }

    /**
     * Returns null if the package lookup throws NameNotFoundException; the stack trace is printed
     * and no other signal is given.
     */
    protected final PackageInfo getAppPackageInfo() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * 返回当前Avtivity是否已被销毁. 因为API Level 1-16中Activity中未提供此方法，故自定义此方法
     */
    @Override
    public boolean isDestroyed() {
        boolean bDestroyed = false;

        // Above API 16 the framework value is used; on older versions the flag set in onDestroy
        // stands in.
        if (Build.VERSION.SDK_INT > 16) {
            Logger.e("BaseActivity", "isDestroyed....@@@@@@.......super.isDestroyed() = " + super.isDestroyed());
            bDestroyed = super.isDestroyed();
        } else {
            Logger.a("BaseActivity", "isDestroyed....#####......destroyed = " + this.destroyed);
            bDestroyed = this.destroyed;
        }
        return bDestroyed;
    }

    /**
     * No receiver is registered here, because the one from onCreate already listens for this
     * action. Setting the flag makes that receiver finish this activity when a diy_finished
     * broadcast arrives.
     */
    protected final void registerDiyReceiver() {
        diyFinished = true;
        Logger.a("BaseActivity", "注册diy完成广播的接收...");
    }

    /**
     * Sets the flag so that an add_scene_finished broadcast finishes this activity.
     */
    protected final void registerAddSceneReceiver() {
        addSceneFinished = true;
        Logger.a("BaseActivity", "注册添加场景完成广播的接收...");
    }

    /**
     * Sets the flag so that an add_controller_finished broadcast finishes this activity.
     */
    protected final void registerAddControllerReceiver() {
        addControllerFinished = true;
        Logger.a("BaseActivity", "注册添加遥控器完成广播的接收...");
    }

    /**
     * Sets the flag so that a room_config_changed broadcast finishes this activity.
     */
    protected final void registerRoomConfigReceiver() {
        roomConfigFinished = true;
        Logger.a("BaseActivity", "注册“房间配置完成”广播接收...");
    }

    /**
     * Every live activity whose addControllerFinished flag is set finishes on this broadcast, the
     * sender included if it set its own flag.
     */
    protected final void sendAddControllerFinished() {
        Intent intent = new Intent();
        intent.setAction("com.elnotra.broadcast.add_controller_finished");
        sendBroadcast(intent);
        Logger.a("BaseActivity", "发送添加遥控器完成广播...");
    }

    /**
     * Every activity whose receiver is still registered finishes on this broadcast, including the
     * sender.
     */
    public final void sendExitBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.elnotra.broadcast.exit");
        sendBroadcast(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.b("BaseActivity", "IControlBaseActivity..........onCreate......." + this.toString());
        super.onCreate(savedInstanceState);
        createTime = new Date();
        app = (IControlApplication) this.getApplicationContext();
        // The application is initialized on demand here if it is not ready yet, before the
        // singletons below are used.
        if(app.isAppReady()){
        }else{
            app.initApplication();
        }

        Logger.c("BaseActivity", "SckActivity....###############################......orientation = " + VariableManager.getInstance().getUiOrientation());
        setRequestedOrientation(VariableManager.getInstance().getUiOrientation());
        
        // The activity is added to the application's list here and removed again in onDestroy.
        IControlApplication.addCreatedActivity(this);
        executorsManager = ExecutorsManager.getInstance();
        // The button texts are static, so each new activity rewrites them from current resources.
        okButtonText = getString(R.string.public_ok);
        cancelButtonText = getString(R.string.public_cancel);
        initialized = false;
        
        screenAdapter = ScreenAdapter.getInstance(getApplicationContext());

        // Up to three measurement sources are tried in order, each only while a dimension is still
        // zero: the window's default display, the resource display metrics, then getRealMetrics
        // through reflection.
        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();// 创建DisplayMetrics对象
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }

        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }

        // 仍为0时通过反射调用getRealMetrics
        if (screenWidth == 0 || screenHeight == 0) {
            // If the reflective call throws, the exception is printed and the sizes stay zero,
            // which then flow into setScreenSize and the cell sizes.
            try {
                Display display = this.getWindowManager().getDefaultDisplay();
                DisplayMetrics dm = new DisplayMetrics();
                @SuppressWarnings("rawtypes")
                Class c = Class.forName("android.view.Display");
                @SuppressWarnings("unchecked")
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, dm);
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        Logger.b("BaseActivity", "初始化ScreanAdapter.....................");
        // This must follow the measurement above so the adapter receives the final values.
        screenAdapter.setScreenSize(screenWidth, screenHeight);

        pageManager = BitmapManager.getInstance();
        deviceManager = DeviceManager.getInstance();
        if (!deviceManager.isReady()) {
            deviceManager.initDevManager();
        }
        timeoutHandler = new WelcomeRestartHandler(this);
        networkHandler = new DevCheckHandler(this);
        noticeManager = new SysNoticeManager(getApplicationContext());
        databaseManager = DatabaseManager.getInstance();

        density = getResources().getDisplayMetrics().density;
        // Integer division drops remainders; a width of 1080 gives 120, and 1000 gives 111.
        cellWidth = screenWidth / 9;
        cellHeight = screenHeight / 12;
        sendHelper = SendHelper.getInstance();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        broadcastReceiver = new IControlBaseActivity$BaseBroadCastReceiver(this);
        intentFilter = new IntentFilter();

        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction("com.elnotra.broadcast.show_dev");
        intentFilter.addAction("intent_aciton_app_state_changed");
        intentFilter.addAction("intent_action_green_light");
        intentFilter.addAction("com.elnotra.broadcast.exit");
        intentFilter.addAction("com.elnotra.broadcast.diy_finished");
        intentFilter.addAction("com.elnotra.broadcast.add_scene_finished");
        intentFilter.addAction("com.elnotra.broadcast.add_controller_finished");
        intentFilter.addAction("com.elnotra.broadcast.dev_check_success");
        intentFilter.addAction("com.elnotra.broadcast.room_config_changed");
        intentFilter.addAction("action_show_newest_notice");
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction("intent_action_dev_checking_illegality");
        // Registered with the full filter; unmatched actions reach onReceive and are ignored
        // there.
        registerReceiver(broadcastReceiver, intentFilter);

        updateHandler = new UpdateHandler(this);
        upgradeHelper = AppUpgradeHelper.getInstance();
        // Update results are delivered through updateHandler, which keeps a reference to this
        // activity.
        upgradeHelper.init(updateHandler, getApplicationContext());

        // A null sourceActivityName passes this test; the block is skipped only when the name
        // equals WelcomeActivity.
        if (sourceActivityName == null || !sourceActivityName.equals("WelcomeActivity")) {
            if (VariableManager.getInstance().isNeedNoticeDataTraffic()) {
                if (app.isUpdateAvailable() && !VariableManager.getInstance().isIxtetroPackage() && !autoUpdateChecked) {
                    // nextInt(10) returns 0 to 9 and only 0 and 1 pass, so about 20% of eligible
                    // creations run the check. The flag is set first, so a check that fails is not
                    // retried.
                    if (new Random().nextInt(10) <= 1) {
                        autoUpdateChecked = true;
                        upgradeHelper.checkNewVersion();
                    }
                } else {
                    Logger.d("BaseActivity", "##################.............海外版本无需自动更新动作........");
                }

                VariableManager.getInstance();
                long lastCheckSysNoticeTime = PrefsProvider.getInstance().getStateVariablePrefs().getLong("vaiable_last_load_sys_notice_time", 0l);

                long currTime = new Date().getTime();

                // 12*60*60*1000 is 43,200,000 ms, which fits in an int; the timestamp itself is
                // not written here.
                if (currTime - lastCheckSysNoticeTime > 12 * 60 * 60 * 1000 && VariableManager.getInstance().isNeedNoticeDataTraffic()) {// 距离上次检查超过12小时

                    Logger.a("BaseActivity", "可以尝试获取服务器上的活动信息..............");

                    noticeManager.fetchNewestNotice();
                } else {
                    Logger.e("BaseActivity",
                            "##################.............无需更新活动信息........");

                    // When no fresh notice fetch is due, activity info is loaded on a separate
                    // thread.
                    Thread loadYao2InfoThread = new Thread(
                            new LoadActivityInfoRunnable(this));
                    loadYao2InfoThread.start();
                }
                // The first-run flag is cleared right after the update service is started, so this
                // runs once per install.
                if (VariableManager.getInstance().isFirstRun()) {
                    UpdateService.checkUpdate(getApplicationContext());
                    VariableManager.getInstance().clearFirstRun();
                }
            }
        }

        // The startup task runs 2000 ms later on the looper of the thread running onCreate, even
        // if the activity is destroyed in the meantime.
        new Handler().postDelayed(new StartupTaskRunnable(this), 2000);

        homeWatcher = new HomeWatcher(getApplicationContext());
        homeWatcher.setListener(new HomePressedListener(this));
        homeWatcher.register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set after super.onDestroy so isDestroyed on API 16 and below reports true
        // from here on.
        this.destroyed = true;
        if (app != null)
            IControlApplication.removeCreatedActivity(this);

        Logger.b("BaseActivity", "IControlBaseActivity..........onDestroy......." + this.toString());
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        paint = null;

        // Only when the static exit flag is set is the application passed to WeakRefRecycler.track
        // and the field cleared, so later code in this activity must not assume app is set.
        if (exitAppOnDestroy == true) {
            WeakRefRecycler.track(app);
            app = null;
        }
        // checkNewVersion fetches the helper again if it is called after this point.
        upgradeHelper = null;
        if (homeWatcher != null)
            homeWatcher.unregister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Logger.b("BaseActivity", "IControlBaseActivity..........onPause......." + this.toString());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.b("BaseActivity", "IControlBaseActivity..........onRestart......." + this.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing the flag here re-enables the dialogs and broadcasts that are suppressed while
        // stopped.
        stopped = false;
        if (VariableManager.getInstance().isNeedNoticeDataTraffic())
            MobclickAgent.onResume(this);
        Logger.b("BaseActivity", "IControlBaseActivity..........onResume......." + this.toString());
        // Each resume records this activity's local class name as the current one in the app-state
        // observer.
        AppStateObserver.getInstance().setCurrentActivity(this.getLocalClassName());
    }

    @Override
    protected void onStart() {
        super.onStart();

        Logger.b("BaseActivity", "IControlBaseActivity..........onStart......." + this.toString());
    }

    @Override
    protected void onStop() {
        super.onStop();

        // From here until onResume, the receiver ignores app-state changes and showSysNotice
        // returns early.
        stopped = true;
        Logger.b("BaseActivity", "IControlBaseActivity..........onStop......." + this.toString());
    }

    protected final void logUsedTime() {
        // createTime is set in onCreate, so the logged value is the number of milliseconds since
        // this activity was created.
        long createdTime = createTime.getTime();
        Date now = new Date();
        Logger.a("BaseActivity", "###############################....usedTime -> " + (now.getTime() - createdTime));
    }

    public final boolean isStopped() {
        return stopped;
    }
}
