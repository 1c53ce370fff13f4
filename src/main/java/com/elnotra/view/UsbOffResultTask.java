/*
 * Applies a USB-off reply. Code 0 shows a success toast and records USB as off in the plug. Any
 * other code sets the toggle back to checked and shows a failure toast. Either way the toggle,
 * disabled by UsbToggleListener, is enabled again.
 */
package com.elnotra.view;

import android.widget.Toast;

final class UsbOffResultTask implements Runnable {
    final UsbOffCallback owner;
    final int resultCode;

    UsbOffResultTask(UsbOffCallback owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        if (resultCode == 0) {
            Toast.makeText(owner.owner.owner.adapter.context, "操作成功!", Toast.LENGTH_SHORT).show();
            owner.owner.owner.adapter.plugs.get(owner.owner.owner.position).setUsb(false);
        } else {
            owner.owner.owner.holder.usbToggle.setChecked(true);
            Toast.makeText(owner.owner.owner.adapter.context, "操作失败!", Toast.LENGTH_SHORT).show();
        }
        owner.owner.owner.holder.usbToggle.setEnabled(true);
    }
}
