package com.ixtetro.icontrol;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.SceneInfo;
import com.elnotra.database.OppoDbUpgradeHelper;
import com.elnotra.entity.AppBrand;
import com.elnotra.util.VariableManager;
import com.example.autoscrollviewpager.ImageLoader;
import com.ixtetro.icontrol.entity.Advertisement;
import com.ixtetro.icontrol.entity.Language;
import com.lidroid.xutils.BitmapUtils;
import com.ixtetro.icontrol.net.GeneralService;
import com.ixtetro.icontrol.remotes.OttRemoteUtils;

/**
 * The splash screen: shows the welcome art while the application and its database get ready on a
 * worker thread, then WelcomeHandler moves on to the remote guide, the first-run navigation, the
 * auto-match type picker or the main remote screen.
 */
public class WelcomeActivity extends IControlBaseActivity {

    public static final int STATE_INIT = 0;
    public static final int MSG_LOAD_DELAYED = 1;
    public static final int MSG_GO_NAVIGATION = 2;
    public static final int MSG_STATE_4 = 4;
    public static final int MSG_LOAD_MAIN_DELAYED = 5;
    public static final int MSG_AUTO_MATCH_REMOTE = 6;
    public static final int RESULT_CODE_REMOTE = 1001;

    WelcomeHandler handler;
    ImageLoader imageLoader;
    long startTime;
    View updatingNoteView;
    private UpdateBroadcastReceiver updateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sourceActivityName = "WelcomeActivity";
        startTime = System.currentTimeMillis();
        handler = new WelcomeHandler(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_welcome);
        initView();
        updateReceiver = new UpdateBroadcastReceiver(this, (byte) 0);
        registerReceiver(updateReceiver, new IntentFilter("action_intent_moving_data_for_update"));
        imageLoader = ImageLoader.getInstance(getApplicationContext());
        getWindow().getDecorView().post(new SaveTitleTopRunnable(this));
        if (VariableManager.isNeedNoticeDataTraffic()) {
            GeneralService generalService = GeneralService.getInstance(getApplicationContext());
            generalService.loadMessages(new MessageListCallback(this));
            generalService.loadMessages2(new UpgradeMessageCallback(this));
        }
        new Thread(new WelcomeLoadRunnable(this)).start();
    }

    @Override
    protected void initView() {
        updatingNoteView = findViewById(R.id.txtView_welcome_updating_note);
        // A welcome-page message (type 1) that is in force shows its picture over the splash art.
        List<Advertisement> welcomeMessages = VariableManager.getMessages(1);
        if (welcomeMessages != null && welcomeMessages.size() > 0) {
            Advertisement message = welcomeMessages.get(0);
            Language language = Language.detectLanguage();
            String url = language == Language.SIMPLIFIED_CHINESE || language == Language.TRADITIONAL_CHINESE
                    ? message.getImg_url() : message.getImg_url_en();
            if (url != null && url.length() > 0)
                new BitmapUtils(getApplicationContext()).display(findViewById(R.id.imgview_welcome), url, new ImageLoadCallback(this));
        }
    }

    /** Called on the loader thread once the scenes are loaded: picks where the app goes next. */
    void onNecessaryDataLoaded() {
        Bundle extras = getIntent().getExtras();
        boolean firstRun = VariableManager.isAppFirstRun();
        if (extras != null && extras.containsKey("com.ixtetro.icontrol.bundle_data_room_number")) {
            handler.sendMessage(handler.obtainMessage(MSG_AUTO_MATCH_REMOTE,
                    extras.getInt("com.ixtetro.icontrol.bundle_data_room_number"), 0));
        } else if (extras != null && extras.getString("intent_params_goto_activity") != null) {
            // a home-screen widget asks for one screen (the TV widget without a set-top box: the provider picker)
            startActivity(new Intent().setClassName(this, extras.getString("intent_params_goto_activity")));
            finish();
        } else if (IControlApplication.appOwner == AppBrand.OPPO && OppoDbUpgradeHelper.existsOppoDb(this)) {
            OppoDbUpgradeHelper.transferOppoRemotes(this, new OppoUpgradeCallback(this));
        } else if (VariableManager.isEmptyRemoteConfig() && !RemoteMenuFragment.isWifiPlugShowing()
                && OttRemoteUtils.getCurrentOttRemotes() == null) {
            handler.sendMessage(handler.obtainMessage(MSG_LOAD_DELAYED));
        } else {
            // loads every remote of the scenes; a scene request from outside goes straight on to the remote screen
            new StartLoadRunnable(this).run();
            if (!firstRun) {
                handler.sendMessage(handler.obtainMessage(MSG_GO_NAVIGATION, 0, 0));
            } else if (!SceneInfo.hasData()) {
                handler.sendMessage(handler.obtainMessage(MSG_LOAD_MAIN_DELAYED, 1, 0));
            }
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }
}
