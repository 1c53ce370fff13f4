/*
 * Keeps the remote screen's header in step with the side drawer. While it slides, the scene name
 * and the normal title cross-fade; when it opens, the header switches to back and home controls;
 * when it closes, the presenter's selection is cleared and refreshed and the right button returns
 * to menu or wifi-plug sync. All state lives in views and listeners held by the activity, and this
 * listener only rewires them.
 */
package com.ixtetro.icontrol;

import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;

final class DrawerStateListener implements DrawerLayout.DrawerListener {
    final BaseRemoteActivity activity;

    private DrawerStateListener(BaseRemoteActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte parameter is ignored; this constructor only delegates to the private one.
     */
    DrawerStateListener(BaseRemoteActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        activity.remotePresenter.clearAdapterSelection();
        activity.remotePresenter.refreshRemoteAdapter();

        // The right button follows whether the wifi-plug entry is showing: the sync icon and its
        // listener if so, otherwise the menu icon and menu listener.
        if (!RemoteMenuFragment.isWifiPlugShowing()) {
            activity.rightButtonImage.setBackgroundResource(R.drawable.img_menu_small);
            activity.rightButtonLayout.setOnClickListener(activity.menuClickListener);
        } else {
            activity.rightButtonImage
                    .setBackgroundResource(R.drawable.img_wifiplug_sync);
            activity.rightButtonLayout.setOnClickListener(activity.wifiPlugClickListener);
        }

        activity.leftButtonImage.setBackgroundResource(R.drawable.img_menu);
        activity.titleSceneName.setVisibility(View.GONE);
        activity.updateHeaderTitle();
        activity.titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        activity.rightButtonImage.setBackgroundResource(R.drawable.selector_home_small);
        activity.leftButtonImage.setBackgroundResource(R.drawable.back);
        // In test mode only, the help button becomes a visible scan button wired to the back
        // listener.
        if (IControlApplication.testMode) {
            activity.helpButton.setBackgroundResource(R.drawable.img_wifiplug_scan);
            activity.helpButton.setOnClickListener(activity.backClickListener);
            activity.helpButton.setVisibility(View.VISIBLE);
        }
        activity.rightButtonLayout.setOnClickListener(activity.homeClickListener);

        activity.titleSceneName.setVisibility(View.VISIBLE);
        activity.titleText.setVisibility(View.GONE);
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        // View alpha needs API 11 or later, so older versions skip the fade; at slideOffset 0.25
        // the scene name is 25% opaque and the title 75%.
        if (Build.VERSION.SDK_INT > 10) {
            activity.titleSceneName.setAlpha(slideOffset);
            activity.titleView.setAlpha(1 - slideOffset);
        }
    }

    @Override
    public final void onDrawerStateChanged(int newState) {

    }

}
