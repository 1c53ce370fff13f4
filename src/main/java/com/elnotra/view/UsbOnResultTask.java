/*
 * Applies a USB-on reply. Code 0 shows a success toast and records USB as on in the plug. Any
 * other code sets the toggle back to unchecked and shows a failure toast. Either way the toggle,
 * disabled by UsbToggleListener, is enabled again.
 */
package com.elnotra.view;

import android.widget.Toast;

final class UsbOnResultTask implements Runnable {
    final UsbOnCallback owner;
    final int resultCode;

    UsbOnResultTask(UsbOnCallback owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        if (resultCode == 0) {
            Toast.makeText(owner.owner.owner.adapter.context, "操作成功!", Toast.LENGTH_SHORT).show();
            owner.owner.owner.adapter.plugs.get(owner.owner.owner.position).setUsb(true);
        } else {
            owner.owner.owner.holder.usbToggle.setChecked(false);
            Toast.makeText(owner.owner.owner.adapter.context, "操作失败!", Toast.LENGTH_SHORT).show();
        }
        owner.owner.owner.holder.usbToggle.setEnabled(true);
    }
}
