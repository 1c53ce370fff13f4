/*
 * Reacts to the two broadcasts the widget send helper listens for, reading and acting on that
 * helper's fields. When the emitter reports a connection, it replays the key press the helper
 * stored while disconnected. When a multi-model air conditioner's state changes, it refreshes the
 * widget screen for that remote. The helper creates and registers this receiver in its own
 * constructor.
 */
package com.elnotra.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceScope;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

/**
 * Handles the two broadcasts that WidgetSendHelper registers for.
 */
final class WidgetReceiver extends BroadcastReceiver {
    /**
     * Shared state holder: the pending key fields, the selected remote and the loaded widget
     * remotes are all read directly from it.
     */
    final WidgetSendHelper helper;

    WidgetReceiver(WidgetSendHelper helper)
    {
        super();
        this.helper = helper;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Once the emitter is connected, helper.send sees a connected device, sends the stored key
        // and clears the pending fields. If the device is still disconnected, send stores the
        // press again and requests another check.
        if ("intent_action_green_light".equals(intent.getAction()))
        {
            Logger.i("WidgetSendHeplerImp", "initBraodcasetReceiver...............INTENT_ACTION_GREEN_LIGHT \u8BBE\u5907\u8FDE\u63A5\u4E0A...\u8BBE\u7F6E\u53D1\u9001\u6A21\u5F0F");
            DeviceManager.getInstance().setDevMode(DeviceScope.control, false);
            Logger.d("WidgetSendHeplerImp", (new StringBuilder("initBraodcasetReceiver...............pre_send_remote_id = ")).append(helper.preRemoteId).append(",pre_send_keytype = ").append(helper.preKeyType).append(",pre_send_displaytext = ").append(helper.preDisplayText).toString());
            // Both the remote id and the key type must be pending; a null display text is allowed
            // and passed through as is.
            if (helper.preRemoteId != null && helper.preKeyType != null)
            {
                Logger.w("WidgetSendHeplerImp", "initBraodcasetReceiver.............\u8BBE\u5907\u8FDE\u63A5\u6210\u529F\uFF0C\u5C1D\u8BD5\u91CD\u65B0\u53D1\u9001\u4FE1\u53F7");
                helper.send(helper.preRemoteId, helper.preKeyType, helper.preDisplayText, helper.preIntent);
            }
        } else
        if ("action_air_remote_state_refrash_screen".equals(intent.getAction()))
        {
            String statusRemoteId = intent.getStringExtra("REMOTE_ID");
            // Only the remote currently selected in the helper is refreshed; the id comes from the
            // REMOTE_ID extra that send puts on its refresh broadcast.
            if (statusRemoteId != null && helper.usingRemote != null && statusRemoteId.equals(helper.usingRemote.getId()))
            {
                Logger.i("WidgetSendHeplerImp", "\u72B6\u6001\u6539\u53D8\u7684\u7A7A\u8C03");
                Logger.d("WidgetSendHeplerImp", (new StringBuilder("getIxtetroApp_or")).append(IControlApplication.isInForeground()).append(",").append(IControlApplication.getLoadingState()).append(",").append(IControlApplication.getCurrentAccount()).toString());
                // Skipped unless the app is in the foreground, the loading state is non-zero and
                // an account is set; that account is the name looked up among the rebuilt widget
                // items.
                if (IControlApplication.isInForeground() && IControlApplication.getLoadingState() != 0 && IControlApplication.getCurrentAccount() != null)
                {
                    Logger.d("WidgetSendHeplerImp", (new StringBuilder("getIxtetroApp_or_one")).append(IControlApplication.isInForeground()).append(",").append(IControlApplication.getLoadingState()).append(",").append(IControlApplication.getCurrentAccount()).toString());
                    List<WidgetItem2> widgetItems = RemoteWidgetHelper.buildWidgetItems(helper.widgetRemotes);
                    RemoteWidgetUpdater.getInstance().updateViewingScreen(helper.context, RemoteWidgetHelper.findByName(widgetItems, IControlApplication.getCurrentAccount()), IControlApplication.getLoadingState());
                    Logger.d("WidgetSendHeplerImp", (new StringBuilder("getIxtetroApp_or_two")).append(IControlApplication.isInForeground()).append(",").append(IControlApplication.getLoadingState()).append(",").append(IControlApplication.getCurrentAccount()).toString());
                }
            }
        }
    }
}
