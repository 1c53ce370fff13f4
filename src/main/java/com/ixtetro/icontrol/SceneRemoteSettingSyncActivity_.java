/*
 * Subclass that supplies what the annotations on SceneRemoteSettingSyncActivity ask for. onCreate
 * registers this object with its own OnViewChangedNotifier, runs the parent onCreate, and then
 * sets the layout. Each setContentView overload triggers onViewChanged, which fills every
 * @ViewById field with findViewById. downloadCloudSettings is rerouted to BackgroundExecutor, so
 * the parent's body runs off the UI thread.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SceneRemoteSettingSyncActivity_ extends SceneRemoteSettingSyncActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier private to this instance; onViewChanged is registered on it and fired after each
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public final void downloadCloudSettings() {
        // Queues the parent's body on BackgroundExecutor and returns at once, so UI-thread callers
        // aren't blocked by the network and database work.
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            SceneRemoteSettingSyncActivity_.super.downloadCloudSettings();
                        } catch (Throwable e) {
                            // Any Throwable is handed to the default uncaught-exception handler so
                            // that it isn't lost inside the executor's thread.
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                }
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only around super.onCreate, so listener registration during
        // that call lands on onViewChangedNotifier_. The previous notifier is restored right
        // after.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the view fields are still null during
        // the parent's onCreate; the task that method posts with a delay runs after this point.
        setContentView(com.ericaapps.remote.controlbj.R.layout.ixtetro_cloud_sync_layout);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Rebinds the view fields whenever content changes. All three overloads do the same, so
        // any way of setting content refreshes them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 (Eclair) the platform doesn't route the back key to onBackPressed, so
        // a first, non-repeated back press is forwarded by hand. The key still goes on to
        // super.onKeyDown afterwards.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Looks up each @ViewById field in the new hierarchy. The casts must match the widget
        // types in the layout, or a ClassCastException is thrown.
        selectDownloadBuyedLayout = hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.rlayout_select_downlaod_buyed_remotes);
        loadErrorLayout = (RelativeLayout) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.laytout_load_data_error);
        loadingLayout = (RelativeLayout) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.laytout_loading_data);
        sceneSettingsList = (ExpandableListView) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.explv_scene_remote_settings);
        localLine = (TextView) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.txt_local_line);
        rightButton = (ImageView) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.imgbtn_right);
        sceneSettingLayout = (RelativeLayout) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.rlayout_settings_sync_scene_setting);
        channelSettingsList = (ListView) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.listview_settings_sync_channel_setting);
        cloudText = (TextView) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.txt_cloud);
        channelSettingLayout = (RelativeLayout) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.rlayout_settings_sync_channel_setting);
        cloudLine = (TextView) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.txt_cloud_line);
        errorText = (TextView) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.text_error);
        backButton = (ImageView) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.iv_back);
        backLayout = (LinearLayout) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.linearlayout_back);
        channelExpandedTag = (ImageView) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.imgview_settings_channel_setting_expanded_tag);
        downloadBuyedCheckBox = (CheckBox) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.checkbox_download_buyed_remotes);
        localText = (TextView) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.txt_local);
        sceneExpandedTag = (ImageView) hasViews.findViewById(com.ericaapps.remote.controlbj.R.id.imgview_settings_scene_setting_expanded_tag);
    }
}
