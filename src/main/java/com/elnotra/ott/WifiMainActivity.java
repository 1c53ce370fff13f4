/*
 * Shows a drag-reorderable grid of the apps on the current remote device, taken from
 * IControlApplication.getCurrentRemoteInfo. onCreate fills wifiItems from the device's cached app
 * list, shows it at once, starts AppListLoadTask, registers a "refreshview" receiver, and wires
 * the grid's order, refresh, uninstall and connect callbacks. With no current remote, none of that
 * set-up happens and only the loading view is hidden. refreshWifiList starts AppListRefreshTask
 * and shows the loading view only when the list is empty. onDestroy unregisters the receiver and
 * tolerates the case where it was never registered.
 */
package com.elnotra.ott;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.WeakRefRecycler;

import java.util.ArrayList;
import java.util.List;

public class WifiMainActivity extends IControlBaseActivity {

    private DragGridView gridView;
    private PopupWindow popupWindow;
    View loadingView2;
    String currentRemoteId;
    /**
     * Refilled with clear and addAll rather than reassigned, so the reference handed to
     * AppGridAdapter stays this field's list.
     */
    List<AppInfo> wifiItems = new ArrayList<AppInfo>();
    RelativeLayout loadFailedLayout;
    private TextView moreHelpText;

    AppGridAdapter adapter;

    OttClient appState;


    /**
     * Registered in onCreate only when a remote exists; onDestroy unregisters it.
     */
    private BroadcastReceiver refreshReceiver = new WifiStatusReceiver(this);


    Handler messageHandler = new WifiMessageHandler(this);


    @Override
    protected final void initView() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.log("RemoteActivity", "wifimaindispatch keyevent!");
        return super.dispatchKeyEvent(event);
    }

    public final void refreshWifiList() {
        // The loading view covers the grid only when there is nothing to show, so a filled grid
        // stays visible while it refreshes.
        if (this.wifiItems == null || wifiItems.size() == 0) {
            loadingView2.setVisibility(View.VISIBLE);
            loadFailedLayout.setVisibility(View.GONE);
        }
        // Without a current remote, no refresh thread is started.
        if (IControlApplication.getCurrentRemoteInfo() != null) {
            new Thread(new AppListRefreshTask(this)).start();
        }

    }




    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        Logger.log("MainActivity", "Back button was pressed..");
        long currentTime = System.currentTimeMillis();
        // Same double-press exit as the category list. A second press within 2000 ms marks the app
        // for refresh, deactivates executorsManager, stores sceneisfirstuse = true, and destroys
        // and releases the application object. Otherwise it shows the toast and restarts the
        // window.
        if ((currentTime - this.lastBackPressTime) >= 2000) {
            Toast.makeText(getApplicationContext(), R.string.notice_more_one_back_press_to_exit, Toast.LENGTH_SHORT).show();
            this.lastBackPressTime = currentTime;
        } else if (this.app != null) {
            this.app.setNeedRefresh();
            if (this.executorsManager != null) {
                this.executorsManager.setAppActive(false);
            }
            SharedPreferences sharedPreferences2 = getSharedPreferences("users_scene", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences2.edit();
            editor.putBoolean("sceneisfirstuse",true);
            editor.commit();
            this.app.destroy();
            WeakRefRecycler.track(this.app);
            finish();
            // Cleared after finish, so presses that arrive later skip the exit branch.
            this.app = null;
        }
    }

    Handler handler;

    public final void setHandler(Handler handler) {
        this.handler = handler;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("VP", "WiFiMain oncreate");
        super.onCreate(savedInstanceState);
        Log.e("TESTP", "wifi main oncreate time:" + System.currentTimeMillis());
        LayoutInflater inflater = LayoutInflater.from(AppGridAdapter
                .getRootActivity(this));
        View v = inflater.inflate(R.layout.activity_main, null);
        setContentView(v);

        this.gridView = (DragGridView) findViewById(R.id.gridView1);
        loadingView2 = findViewById(R.id.rlayout_loading);
        // Visible until it is known whether cached apps exist. It is hidden when there is no
        // remote or when the cached list is non-empty.
        loadingView2.setVisibility(View.VISIBLE);
        this.moreHelpText = (TextView) findViewById(R.id.txtview_ott_more_help);
        this.moreHelpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.moreHelpText.setOnClickListener(new HelpClickListener(this));

        loadFailedLayout = (RelativeLayout) findViewById(R.id.rlayout_loading_failed);
        loadFailedLayout.setOnClickListener(new RefreshClickListener(this));
        loadFailedLayout.setVisibility(View.GONE);
        appState = IControlApplication.getCurrentRemoteInfo();
        if (appState == null) {
            loadingView2.setVisibility(View.GONE);
        } else {
            // The device's host is recorded as currentRemoteId before its cached apps are copied
            // in.
            this.currentRemoteId = appState.getHost();
            wifiItems.clear();
            wifiItems.addAll(appState.getApps());
            if (wifiItems.size() != 0) {
                loadingView2.setVisibility(View.GONE);
            }
            if (appState != null) {
                // The background load runs even when cached apps were shown, so the grid can be
                // updated from the device afterwards.
                new Thread(new AppListLoadTask(this)).start();
            }

            adapter = new AppGridAdapter(this, wifiItems);
            this.gridView.setAdapter(adapter);

            IntentFilter intentFilter = new IntentFilter(
                    "refreshview");
            registerReceiver(refreshReceiver, intentFilter);

            // Sends a "ShowDelete" broadcast whose extra, under the same key, carries the value 3.
            Intent intent = new Intent("ShowDelete");
            int action = 3;
            intent.putExtra("ShowDelete", action);
            sendBroadcast(intent);

            // These callbacks are only attached when a remote exists, so the empty grid shown
            // without one has no order, refresh, uninstall or connect handling.
            this.gridView.setOnOrderChangeListener(new AppOrderChangeListener(this));
            this.gridView.setRefreshCallback(new RefreshCallbackImpl(this));
            this.gridView.setUninstallCallback(new UninstallCallback(this));
            this.gridView.setConnectResultListener(new ConnectResultListener(this));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed on destroy so its window does not outlive the activity.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }

        try {
            unregisterReceiver(this.refreshReceiver);
        } catch (IllegalArgumentException e) {
            // 没有遥控设备时接收器未注册
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.log("RemoteActivity", "wifimain onkey down!");
        return super.onKeyDown(keyCode, event);
    }


}
