package com.elnotra.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.util.Logger;

/**
 * Service started by the remote-control widget buttons. The intent action, one of the
 * WidgetActions constants, chooses what is sent.
 */
public class MyAppWidgetService extends Service {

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
        // A null intent is only skipped for logging; the checks below still handle it.
        if(intent != null){
            Logger.d("MyAppWidgetService","Action:"+intent.getAction());
        }
        // When no widget items can be built from the stored remotes, every start only shows the
        // add-widgets state. The action is then ignored, even for a non-null intent.
        if (RemoteWidgetHelper.buildWidgetItems(WidgetSendHelper.getInstance().getWidgetRemotes()).size() == 0) {
            RemoteWidgetUpdater.getInstance().showAddWidgets(MyAppWidgetService.this);
        } else if (intent != null) {

            // The yk actions pass the whole intent to executeWidgetAction rather than sending a
            // key.
            if (intent.getAction().equals(WidgetActions.ykOne)) {
                RemoteWidgetUpdater.getInstance().executeWidgetAction(MyAppWidgetService.this, intent);
            } else if (intent.getAction().equals(WidgetActions.ykTwo)) {
                RemoteWidgetUpdater.getInstance().executeWidgetAction(MyAppWidgetService.this, intent);
            } else if (intent.getAction().equals(WidgetActions.ykThree)) {
                RemoteWidgetUpdater.getInstance().executeWidgetAction(MyAppWidgetService.this, intent);
            } else if (intent.getAction().equals(WidgetActions.sendOne)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(WidgetActions.sendTwo)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(WidgetActions.sendThree)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(WidgetActions.sendFour)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(WidgetActions.sendFive)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(WidgetActions.sendSix)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(WidgetActions.sendSeven)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(WidgetActions.sendEight)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(WidgetActions.sendNine)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(WidgetActions.sendTen)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(WidgetActions.sendEleven)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(WidgetActions.sendTwelve)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(WidgetActions.power)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.power);
            } else if (intent.getAction().equals(WidgetActions.mode)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.mode);
            } else if (intent.getAction().equals(WidgetActions.tempUp)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.temp_up);
            } else if (intent.getAction().equals(WidgetActions.tempDown)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.temp_down);
            } else if (intent.getAction().equals(WidgetActions.windVertical)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.wind_vertical);
            } else if (intent.getAction().equals(WidgetActions.windDirect)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.air_wind_direct);
            } else if (intent.getAction().equals(WidgetActions.windHorizontal)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.wind_horizontal);
            } else if (intent.getAction().equals(WidgetActions.volDown)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.vol_down);
            } else if (intent.getAction().equals(WidgetActions.volUp)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.vol_up);
            } else if (intent.getAction().equals(WidgetActions.channelDown)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.channel_down);
            } else if (intent.getAction().equals(WidgetActions.channelUp)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.channel_up);
            } else if (intent.getAction().equals(WidgetActions.menu)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.menu);
            } else if (intent.getAction().equals(WidgetActions.menuOk)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.menu_ok);
            } else if (intent.getAction().equals(WidgetActions.menuUp)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.menu_up);
            } else if (intent.getAction().equals(WidgetActions.menuDown)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.menu_down);
            } else if (intent.getAction().equals(WidgetActions.menuLeft)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.menu_left);
            } else if (intent.getAction().equals(WidgetActions.menuRight)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.menu_right);
            } else if (intent.getAction().equals(WidgetActions.pause)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.pause);
            } else if (intent.getAction().equals(WidgetActions.stop)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.stop);
            } else if (intent.getAction().equals(WidgetActions.open)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.open);
            } else if (intent.getAction().equals(WidgetActions.back)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.back);
            } else if (intent.getAction().equals(WidgetActions.shutterOne)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.shutter_one);
            } else if (intent.getAction().equals(WidgetActions.headShaking)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.head_shaking);
            } else if (intent.getAction().equals(WidgetActions.windClass)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.wind_class);
            } else if (intent.getAction().equals(WidgetActions.mute)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.mute);
            } else if (intent.getAction().equals(WidgetActions.previous)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.previous);
            } else if (intent.getAction().equals(WidgetActions.next)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.next);
            } else if (intent.getAction().equals(WidgetActions.rewind)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.rewind);
            } else if (intent.getAction().equals(WidgetActions.forward)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.forward);
            } else if (intent.getAction().equals(WidgetActions.windAmount)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.wind_amount);
            } else if (intent.getAction().equals(WidgetActions.dZoomDown)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.d_zoom_down);
            } else if (intent.getAction().equals(WidgetActions.dZoomUp)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.d_zoom_up);
            } else if (intent.getAction().equals(WidgetActions.signal)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.signal);
            } else if (intent.getAction().equals(WidgetActions.lookBack)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.look_back);
            } else if (intent.getAction().equals(WidgetActions.windVelocity)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.wind_velocity);
            } else if (intent.getAction().equals(WidgetActions.airPower)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.power);
            } else if (intent.getAction().equals(WidgetActions.airMode)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.mode);
            } else if (intent.getAction().equals(WidgetActions.airTempUp)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.temp_up);
            } else if (intent.getAction().equals(WidgetActions.airTempDown)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.temp_down);
            } else if (intent.getAction().equals(WidgetActions.airWindVertical)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.wind_vertical);
            } else if (intent.getAction().equals(WidgetActions.airWindDirect)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.air_wind_direct);
            } else if (intent.getAction().equals(WidgetActions.airWindHorizontal)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.wind_horizontal);
            } else if (intent.getAction().equals(WidgetActions.airWindAmount)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.wind_amount);
            } else if (intent.getAction().equals(WidgetActions.home)) {
                // An action that matches none of the constants does nothing.
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.home);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
