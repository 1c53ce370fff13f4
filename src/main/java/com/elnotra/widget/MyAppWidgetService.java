/*
 * Handles the remote-control widget's button presses. Every start first rebuilds the widget items
 * from WidgetSendHelper's remotes. With no items, it shows the add-widget state and ignores the
 * action. Otherwise the action is matched against RemoteKeyNames constants, and each match goes to
 * one of three RemoteWidgetUpdater entry points. Those are executeWidgetAction for the yk actions,
 * sendRemoteCommand for the numbered send actions, and sendKeyCommand with a fixed KeyType for
 * named keys. No state is kept between starts.
 */
package com.elnotra.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.util.Logger;

/**
 * Service started by the remote-control widget buttons. The intent action, one of the
 * RemoteKeyNames constants, chooses what is sent.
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
        // Logging is skipped for a null intent, but the empty-widget check below still runs.
        if(intent != null){
            Logger.d("MyAppWidgetService","Action:"+intent.getAction());
        }
        // The item list is built fresh on each start so that removed or added remotes are seen at
        // once; the emptiness test decides between prompting and sending.
        if (RemoteWidgetHelper.buildWidgetItems(WidgetSendHelper.getInstance().getWidgetRemotes()).size() == 0) {
            // The empty case wins regardless of which button fired, including a null intent from a
            // restart.
            RemoteWidgetUpdater.getInstance().showAddWidgets(MyAppWidgetService.this);
        } else if (intent != null) {

            // The three yk actions pass the service itself as context plus the intent; how the
            // action differs per button is left to executeWidgetAction.
            if (intent.getAction().equals(RemoteKeyNames.ykOne)) {
                RemoteWidgetUpdater.getInstance().executeWidgetAction(MyAppWidgetService.this, intent);
            } else if (intent.getAction().equals(RemoteKeyNames.ykTwo)) {
                RemoteWidgetUpdater.getInstance().executeWidgetAction(MyAppWidgetService.this, intent);
            } else if (intent.getAction().equals(RemoteKeyNames.ykThree)) {
                RemoteWidgetUpdater.getInstance().executeWidgetAction(MyAppWidgetService.this, intent);
            } else if (intent.getAction().equals(RemoteKeyNames.sendOne)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(RemoteKeyNames.sendTwo)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(RemoteKeyNames.sendThree)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(RemoteKeyNames.sendFour)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(RemoteKeyNames.sendFive)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(RemoteKeyNames.sendSix)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(RemoteKeyNames.sendSeven)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(RemoteKeyNames.sendEight)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(RemoteKeyNames.sendNine)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(RemoteKeyNames.sendTen)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(RemoteKeyNames.sendEleven)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(RemoteKeyNames.sendTwelve)) {
                RemoteWidgetUpdater.getInstance().sendRemoteCommand(intent);
            } else if (intent.getAction().equals(RemoteKeyNames.power)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.power);
            } else if (intent.getAction().equals(RemoteKeyNames.mode)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.mode);
            } else if (intent.getAction().equals(RemoteKeyNames.tempUp)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.temp_up);
            } else if (intent.getAction().equals(RemoteKeyNames.tempDown)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.temp_down);
            } else if (intent.getAction().equals(RemoteKeyNames.windVertical)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.wind_vertical);
            } else if (intent.getAction().equals(RemoteKeyNames.windDirect)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.air_wind_direct);
            } else if (intent.getAction().equals(RemoteKeyNames.windHorizontal)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.wind_horizontal);
            } else if (intent.getAction().equals(RemoteKeyNames.volDown)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.vol_down);
            } else if (intent.getAction().equals(RemoteKeyNames.volUp)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.vol_up);
            } else if (intent.getAction().equals(RemoteKeyNames.channelDown)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.channel_down);
            } else if (intent.getAction().equals(RemoteKeyNames.channelUp)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.channel_up);
            } else if (intent.getAction().equals(RemoteKeyNames.menu)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.menu);
            } else if (intent.getAction().equals(RemoteKeyNames.menuOk)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.menu_ok);
            } else if (intent.getAction().equals(RemoteKeyNames.menuUp)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.menu_up);
            } else if (intent.getAction().equals(RemoteKeyNames.menuDown)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.menu_down);
            } else if (intent.getAction().equals(RemoteKeyNames.menuLeft)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.menu_left);
            } else if (intent.getAction().equals(RemoteKeyNames.menuRight)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.menu_right);
            } else if (intent.getAction().equals(RemoteKeyNames.pause)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.pause);
            } else if (intent.getAction().equals(RemoteKeyNames.stop)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.stop);
            } else if (intent.getAction().equals(RemoteKeyNames.open)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.open);
            } else if (intent.getAction().equals(RemoteKeyNames.back)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.back);
            } else if (intent.getAction().equals(RemoteKeyNames.shutterOne)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.shutter_one);
            } else if (intent.getAction().equals(RemoteKeyNames.headShaking)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.head_shaking);
            } else if (intent.getAction().equals(RemoteKeyNames.windClass)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.wind_class);
            } else if (intent.getAction().equals(RemoteKeyNames.mute)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.mute);
            } else if (intent.getAction().equals(RemoteKeyNames.previous)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.previous);
            } else if (intent.getAction().equals(RemoteKeyNames.next)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.next);
            } else if (intent.getAction().equals(RemoteKeyNames.rewind)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.rewind);
            } else if (intent.getAction().equals(RemoteKeyNames.forward)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.forward);
            } else if (intent.getAction().equals(RemoteKeyNames.windAmount)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.wind_amount);
            } else if (intent.getAction().equals(RemoteKeyNames.dZoomDown)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.d_zoom_down);
            } else if (intent.getAction().equals(RemoteKeyNames.dZoomUp)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.d_zoom_up);
            } else if (intent.getAction().equals(RemoteKeyNames.signal)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.signal);
            } else if (intent.getAction().equals(RemoteKeyNames.lookBack)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.look_back);
            } else if (intent.getAction().equals(RemoteKeyNames.windVelocity)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.wind_velocity);
            } else if (intent.getAction().equals(RemoteKeyNames.airPower)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.power);
            } else if (intent.getAction().equals(RemoteKeyNames.airMode)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.mode);
            } else if (intent.getAction().equals(RemoteKeyNames.airTempUp)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.temp_up);
            } else if (intent.getAction().equals(RemoteKeyNames.airTempDown)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.temp_down);
            } else if (intent.getAction().equals(RemoteKeyNames.airWindVertical)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.wind_vertical);
            } else if (intent.getAction().equals(RemoteKeyNames.airWindDirect)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.air_wind_direct);
            } else if (intent.getAction().equals(RemoteKeyNames.airWindHorizontal)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.wind_horizontal);
            } else if (intent.getAction().equals(RemoteKeyNames.airWindAmount)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.wind_amount);
            } else if (intent.getAction().equals(RemoteKeyNames.home)) {
                RemoteWidgetUpdater.getInstance().sendKeyCommand(intent, KeyType.home);
            }
        }

        // The default return keeps the service sticky; a restart brings a null intent, for which
        // only the empty-widget check can act.
        return super.onStartCommand(intent, flags, startId);
    }
}
