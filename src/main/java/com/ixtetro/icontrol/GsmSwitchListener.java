/*
 * Reacts to the mobile-data toggle on a network prompt view held by the matching activity.
 * Switching it on shows and starts the opening animation, disables the toggle and asks DeviceUtil
 * to turn mobile data on. Switching it off shows the still icon and asks for mobile data off.
 */
package com.ixtetro.icontrol;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

final class GsmSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final View view;
    final ToggleButton button;
    final ExactMatchRemoteActivity activity;

    GsmSwitchListener(ExactMatchRemoteActivity activity, View view, ToggleButton button) {
        this.activity = activity;
        this.view = view;
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        View gsm_state = view.findViewById(R.id.imgview_open_net_gsm_state);
        AnimationDrawable AnimationDrawable;
        if (isChecked) {
            gsm_state.setBackgroundResource(R.drawable.anim_open_gsm);
            // The cast needs the background just set to be an AnimationDrawable, or a
            // ClassCastException is thrown.
            AnimationDrawable = (AnimationDrawable) gsm_state.getBackground();
            // The held toggle is disabled once switched on, and nothing in this listener enables
            // it again.
            button.setEnabled(false);
            Logger.error("ExactMatchRemoteActivity", "showFailureNotice..............尝试打开 GSM网络");
            // start is skipped if the animation is already running.
            if (!AnimationDrawable.isRunning()) {
                AnimationDrawable.start();
            }
            DeviceUtil.setMobileDataEnabled(activity.getApplicationContext(), true);
            return;
        }
        gsm_state.setBackgroundResource(R.drawable.img_open_gsm1);
        DeviceUtil.setMobileDataEnabled(activity.getApplicationContext(), false);
    }
}
