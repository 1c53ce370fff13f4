/*
 * Reacts to the Wi-Fi toggle on a network prompt view held by the matching activity. Checking it
 * shows and starts the opening animation, disables the toggle and turns Wi-Fi on through
 * WifiManager if it is off. Unchecking shows the still icon and turns Wi-Fi off if it is on. Each
 * branch fetches WifiManager from the application context.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;

final class WifiSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final View view;
    final ToggleButton button;
    final ExactMatchRemoteActivity activity;

    WifiSwitchListener(ExactMatchRemoteActivity activity, View view, ToggleButton button) {
        this.activity = activity;
        this.view = view;
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        View wifi_state = view.findViewById(R.id.imgview_open_net_wifi_state);
        AnimationDrawable AnimationDrawable;
        WifiManager wm;
        if (isChecked) {
            wifi_state.setBackgroundResource(R.drawable.anim_open_wifi);
            // The cast needs the background just set to be an AnimationDrawable, or a
            // ClassCastException is thrown.
            AnimationDrawable = (AnimationDrawable) wifi_state.getBackground();
            // The held toggle is disabled once checked, and nothing in this listener enables it
            // again.
            button.setEnabled(false);
            Logger.error("ExactMatchRemoteActivity", "showFailureNotice..............尝试打开wifi");
            if (!AnimationDrawable.isRunning()) {
                AnimationDrawable.start();
            }
            wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // setWifiEnabled is called only when Wi-Fi is off. If it is already on, no request is
            // made, but the animation has still been started.
            if (!wm.isWifiEnabled()) {
                wm.setWifiEnabled(true);
                return;
            }
            return;
        }
        wifi_state.setBackgroundResource(R.drawable.img_open_wifi1);
        wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The off request is made only when Wi-Fi is currently on.
        if (wm.isWifiEnabled()) {
            wm.setWifiEnabled(false);
        }
    }
}
