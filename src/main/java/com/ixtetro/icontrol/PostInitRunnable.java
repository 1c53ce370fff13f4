/*
 * Builds the tab pager on the UI thread once InitRunnable's delay expires. Each tab activity is
 * started in the fragment's LocalActivityManager, and its window becomes a page. The pager is then
 * restored to the saved tab, with a page listener attached.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppBrand;
import com.elnotra.ott.AppStoreActivity;
import com.elnotra.ott.NewViewPager;
import com.elnotra.ott.TuziVideoCategoryListActivity;
import com.elnotra.ott.WifiMainActivity;
import com.elnotra.ott.WifiRemoteControlActivity;

import java.util.ArrayList;
import java.util.List;

final class PostInitRunnable implements Runnable {
    final InitRunnable init;

    PostInitRunnable(InitRunnable init) {
        super();
        this.init = init;
    }

    @Override
    public final void run() {
        // Skipped when the fragment is no longer attached, since the intents and tab activities
        // need its context.
        if (init.activity.getActivity() != null) {
            init.activity.viewPager = (NewViewPager) init.view.findViewById(R.id.viewpage);

            // Page order must match the tab index fields: control, video, app, store gives 0 to 3.
            // ABOV drops video and store, giving control 0 and app 1, as onCreate remaps.
            List<View> pageViews = new ArrayList<View>();
            pageViews.add(init.activity.startTabActivity("control", new Intent(init.activity.activityContext, WifiRemoteControlActivity.class)));
            if (IControlApplication.appOwner != AppBrand.ABOV){
                pageViews.add(init.activity.startTabActivity("video", new Intent(init.activity.activityContext, TuziVideoCategoryListActivity.class)));
            }
            pageViews.add(init.activity.startTabActivity("app", new Intent(init.activity.activityContext, WifiMainActivity.class)));
            if (IControlApplication.appOwner != AppBrand.ABOV){
                pageViews.add(init.activity.startTabActivity("store", new Intent(init.activity.activityContext, AppStoreActivity.class)));
            }
            init.activity.viewPager.setAdapter(new ViewPagerAdapter(init.activity, pageViews));
            // A limit of 4 covers every page, so no hosted tab window is detached while swiping.
            init.activity.viewPager.setOffscreenPageLimit(4);
            init.activity.viewPager.setCurrentItem(WifiManageActivity.currentTab);
            init.activity.viewPager.setOnPageChangeListener(new MainPageChangeListener(init.activity));
            ((WifiMainActivity) init.activity.localActivityManager.getActivity("app")).setHandler(init.activity.handler);
        }
    }
}
