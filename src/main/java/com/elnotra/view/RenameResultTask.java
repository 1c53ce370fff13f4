/*
 * Applies a rename reply, where result code 0 means success. On success the new name is written
 * into the plug and shown in the card title. A copy of the plug made by WifiPlug.fromOtherWifiPlug
 * is then passed to WifiPlugOperator.addPlug, and the page list is redrawn. Any other code shows a
 * failure toast ending with the row position, which is read again here and must still name the
 * same plug.
 */
package com.elnotra.view;

import com.elnotra.util.ToastHelper;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class RenameResultTask implements Runnable {
    final RenameCallback owner;
    final int resultCode;

    RenameResultTask(RenameCallback owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        if (resultCode == 0) {
            owner.owner.owner.adapter.plugs.get(owner.owner.owner.position).setName(owner.owner.name);
            owner.owner.owner.holder.titleText.setText(owner.owner.name);

            WifiPlugOperator.currentPlug = owner.owner.owner.adapter.plugs.get(owner.owner.owner.position);
            WifiPlug updatedPlug = WifiPlug.fromOtherWifiPlug(WifiPlugOperator.currentPlug);
            WifiPlugOperator.getInstance(owner.owner.owner.adapter.context).addPlug(updatedPlug);

            owner.owner.owner.adapter.notifyDataSetChanged();
        } else {
            ToastHelper.postToast(owner.owner.owner.adapter.context, "操作失败:" + owner.owner.owner.position);
        }
    }
}
