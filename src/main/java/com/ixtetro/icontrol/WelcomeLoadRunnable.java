/*
 * Background startup step: loads the necessary app data and then the update info, in that order.
 * It then calls onNecessaryDataLoaded on whatever thread runs it.
 */
package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;

final class WelcomeLoadRunnable implements Runnable
{
    final WelcomeActivity activity;

    WelcomeLoadRunnable(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        activity.getApplication();
        IControlApplication.loadNecessaryData();
        ((IControlApplication)activity.getApplication()).loadAppUpdateInfo();
        activity.onNecessaryDataLoaded();
    }
}
