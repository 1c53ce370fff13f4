/*
 * Applies a power-off reply. Code 0 shows a success toast and records the plug's power as off. Any
 * other code sets the Wi-Fi toggle back to checked and shows a failure toast. The toggle is
 * enabled again in both cases.
 */
package com.elnotra.view;

import android.widget.Toast;

final class WifiToggleResultTask implements Runnable {
    final WifiToggleCallback owner;
    final int resultCode;

    WifiToggleResultTask(WifiToggleCallback owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        if (resultCode == 0) {
            Toast.makeText(owner.owner.parent.owner.context, "操作成功!", Toast.LENGTH_SHORT).show();
            owner.owner.parent.owner.plugs.get(owner.owner.parent.position).setPower(false);
        } else {
            owner.owner.parent.holder.wifiToggle.setChecked(true);
            Toast.makeText(owner.owner.parent.owner.context, "操作失败!", Toast.LENGTH_SHORT).show();
        }
        owner.owner.parent.holder.wifiToggle.setEnabled(true);
    }
}
