/*
 * Page-change listener for the Wi-Fi manage activity's pager. On each page selection it stores the
 * tab in the static currentTab, moves the tab cursor, and calls a refresh method on that tab's
 * embedded activity, looked up by id in the owner's local activity manager. If the device's OTT
 * info says it is not reconnectable and one of three support flags is set, the connected flag
 * follows the chosen tab, and that state is stored and announced. For a non-reconnectable device
 * it then starts a server thread. Scroll callbacks do nothing.
 */
package com.ixtetro.icontrol;

import android.support.v4.view.ViewPager;

import android.view.View;
import com.elnotra.app.IControlApplication;
import com.elnotra.ott.AppStoreActivity;
import com.elnotra.ott.TuziVideoCategoryListActivity;
import com.elnotra.ott.WifiMainActivity;
import com.elnotra.ott.WifiRemoteControlActivity;
import com.ixtetro.icontrol.remotes.OttRemoteUtils;

public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final WifiManageActivity pageOwner;

    public MainPageChangeListener(WifiManageActivity owner) {
        this.pageOwner = owner;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        WifiManageActivity.currentTab = position;
        // All four cursors are hidden first, so at most one is shown again:
        // the one whose tab index matches the position.
        this.pageOwner.controlCursor.setVisibility(View.INVISIBLE);
        this.pageOwner.appCursor.setVisibility(View.INVISIBLE);
        this.pageOwner.storeCursor.setVisibility(View.INVISIBLE);
        this.pageOwner.movieCursor.setVisibility(View.INVISIBLE);
        if (position == WifiManageActivity.appTabIndex) {
            this.pageOwner.appCursor.setVisibility(View.VISIBLE);
        } else if (position == WifiManageActivity.controlTabIndex) {
            this.pageOwner.controlCursor.setVisibility(View.VISIBLE);
        } else if (position == WifiManageActivity.storeTabIndex) {
            this.pageOwner.storeCursor.setVisibility(View.VISIBLE);
        } else if (position == WifiManageActivity.videoTabIndex) {
            this.pageOwner.movieCursor.setVisibility(View.VISIBLE);
        }
        WifiManageActivity.currentTab = position;
        // Each branch casts the activity found under its id string (app, control, video or store)
        // to that tab's class; a position that matches no tab index refreshes nothing.
        if (position == WifiManageActivity.appTabIndex) {
            ((WifiMainActivity) this.pageOwner.localActivityManager.getActivity("app")).refreshWifiList();
        } else if (position == WifiManageActivity.controlTabIndex) {
            ((WifiRemoteControlActivity) this.pageOwner.localActivityManager.getActivity("control")).startLoading();
        } else if (position == WifiManageActivity.videoTabIndex) {
            ((TuziVideoCategoryListActivity) this.pageOwner.localActivityManager.getActivity("video")).showEmptyHintDelayed();
        } else if (position == WifiManageActivity.storeTabIndex) {
            ((AppStoreActivity) this.pageOwner.localActivityManager.getActivity("store")).onTabSelected();
        }
        // While Tuzi video runs on the box it is left alone: no connected-state toggle, no server start.
        if (!this.pageOwner.device.getOtt().getReconnectable()) {
            // Only devices with at least one of the three getSupports flags set have their
            // connected state switched here; other devices keep their current state.
            if (this.pageOwner.device.getOtt().getSupportsYunos() || this.pageOwner.device.getOtt().getSupportsHw() || this.pageOwner.device.getOtt().getSupportsOther()) {
                // Such devices count as connected only while the control tab is shown
                if (position == WifiManageActivity.controlTabIndex) {
                    // The flag is set before updateOttRemote and setCurrentOttRemoteForKey, so the
                    // remote stored for the displayed scene carries the new state, and
                    // notifyInitSuccess runs only after both.
                    this.pageOwner.device.setConnected(true);
                    OttRemoteUtils.updateOttRemote(this.pageOwner.device);
                    IControlApplication.getInstance();
                    OttRemoteUtils.setCurrentOttRemoteForKey(IControlApplication.getDisplayedSceneId(), this.pageOwner.device);
                    this.pageOwner.notifyInitSuccess();
                } else {
                    this.pageOwner.device.setConnected(false);
                    OttRemoteUtils.updateOttRemote(this.pageOwner.device);
                    IControlApplication.getInstance();
                    OttRemoteUtils.setCurrentOttRemoteForKey(IControlApplication.getDisplayedSceneId(), this.pageOwner.device);
                    this.pageOwner.notifyInitFailed();
                }
            }
        }
        if (!this.pageOwner.device.getOtt().getReconnectable()) {
            // A new thread running StartServerRunnable is started on every page selection while
            // the device is not reconnectable.
            new Thread(new StartServerRunnable(this.pageOwner)).start();
        }
    }
}
