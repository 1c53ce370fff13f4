/*
 * Confirms binding a plug to the remote picked in the owner page's list. It writes that remote's
 * id into the plug, stores the plug back at its list position and, as a copy, in WifiPlugOperator.
 * When a target activity class is given, it also saves the binding on a background thread and
 * opens that activity.
 */
package com.elnotra.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class BindPlugClickListener implements DialogInterface.OnClickListener {
    final PlugManagerPage owner;
    final WifiPlug plug;
    final int position;
    final Class targetClass;

    /**
     * 绑定插座到红外遥控器
     *
     * @param plug       当前点击的插座
     * @param position   在列表中位置
     * @param targetClass 跳转到具体Activity
     */
    BindPlugClickListener(PlugManagerPage owner, WifiPlug plug, int position, Class<?> targetClass ) {
        this.owner = owner;
        this.plug = plug;
        this.position = position;
        this.targetClass = targetClass;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A selectedIndex of -1 means no remote is picked, so the dialog closes but nothing is
        // bound.
        if (owner.selectedIndex != -1) {
            Remote remote = owner.remotes.get(owner.selectedIndex);
            plug.setRemote_id(remote.getId());
            owner.plugs.set(position, plug);
            WifiPlug wifiPlug = WifiPlug.fromOtherWifiPlug(plug);
            WifiPlugOperator.getInstance(owner.context).addPlug(wifiPlug);
            if (targetClass!=null){
                new Thread(new PlugBindRunnable(this)).start();
                Intent intent = new Intent(owner.context, targetClass);
                // Assigned before startActivity, so the static field already holds the plug when
                // the launch is requested.
                WifiPlugOperator.currentPlug = plug;
                owner.context.startActivity(intent);
            }

        }
    }
}
