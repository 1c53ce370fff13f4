package com.elnotra.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the app's activities: a resumed one marks the app in the foreground (the screens show
 * their notices only then), a paused one clears it; each time one stops, ForegroundChecker looks
 * a moment later whether the app has left the foreground and then lets the Bluetooth emitter go.
 */
final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /** Time for the next activity of the app to come up before the check runs (ms). */
    private static final long CHECK_DELAY = 1000L;

    final IControlApplication app;
    private final Handler handler = new Handler(Looper.getMainLooper());

    ActivityTracker(IControlApplication app) {
        this.app = app;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        handler.postDelayed(new ForegroundChecker(this), CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        IControlApplication.setInForeground(true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        IControlApplication.setInForeground(false);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
