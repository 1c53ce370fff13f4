/*
 * Turns each RefreshThread2 tick into a refreshUploadIcon call with a count rising by one; the
 * count's parity picks the icon.
 */
package com.elnotra.standardremote;

import android.os.Handler;
import android.os.Message;

final class UploadHandler extends Handler {
    int count = 0;
    final StandardRemoteAdapter3 owner;

    UploadHandler(StandardRemoteAdapter3 owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        count++;
        owner.refreshUploadIcon(count);
    }
}
