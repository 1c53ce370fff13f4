/*
 * Finishes a switch-on request on the owner page's handler thread. Result 0 shows a success toast
 * and marks the list entry powered. Any other value shows a failure toast and unchecks the card's
 * toggle.
 */
package com.elnotra.view;

import android.widget.Toast;

final class PlugPowerResultRunnable implements Runnable {
    final PlugPowerCallback parent;
    final int result;

    PlugPowerResultRunnable(PlugPowerCallback parent, int result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        if (result == 0) {
            Toast.makeText(parent.parent.parent.owner.context, "操作成功!",   Toast.LENGTH_SHORT).show();
            // the plug's state as the card shows it on the next bind
            parent.parent.parent.owner.plugs.get(parent.parent.parent.position).setPower(true);
        } else {
            // 操作失败 开关复位为关闭
            parent.parent.parent.holder.wifiToggle.setChecked(false);
            Toast.makeText(parent.parent.parent.owner.context, "操作失败!",   Toast.LENGTH_SHORT).show();
        }
        // Runs for both outcomes and undoes the setEnabled(false) made before the request started.
        parent.parent.parent.holder.wifiToggle.setEnabled(true);
    }
}
