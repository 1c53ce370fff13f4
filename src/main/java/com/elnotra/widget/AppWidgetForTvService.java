/*
 * Service started by the widget's repeating alarm. On each start it makes a new
 * WidgetUpdateHandler, ensures the application instance exists, and asks TvForenoticeManager to
 * load the playing forenotices. It passes a TvListCallback that holds this service and the
 * handler.
 */
package com.elnotra.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elnotra.app.IControlApplication;
import com.elnotra.tv.TvForenoticeManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.Logger;

public class AppWidgetForTvService extends Service {

    private static WidgetUpdateHandler updater;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Replaces the static handler on every start, so only the newest one is held here.
        updater = new WidgetUpdateHandler(this);
        IControlApplication.createInstance();
        // A null intent, as delivered when the system restarts a sticky service, is treated like
        // an alarm start.
        if (intent == null || intent.getBooleanExtra("update_tv_widget", false)) {

            Logger.c("onReceive","widget received!!!");

                try {
                    TvForenoticeManager forenoticeManager = TvForenoticeManager.getInstance(this);
                    forenoticeManager.loadPlayingForenotices(VariableManager.getInstance().hasSbtRemote(), new TvListCallback(this, updater));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        // The default return value keeps the service sticky, which is why the null-intent case
        // above matters.
        return super.onStartCommand(intent, flags, startId);
    }

}
