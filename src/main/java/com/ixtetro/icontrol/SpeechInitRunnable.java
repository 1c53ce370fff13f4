/*
 * Background task started by DataTrafficConfirmListener2 that creates the iFlytek speech utility
 * from the application context and an appid parameter built from the app_id string resource.
 */
package com.ixtetro.icontrol;

import com.ericaapps.remote.controlbj.R;
import com.iflytek.cloud.SpeechUtility;

final class SpeechInitRunnable implements Runnable {
    final DataTrafficConfirmListener2 parent;

    SpeechInitRunnable(DataTrafficConfirmListener2 listener) {
        this.parent = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SpeechUtility.createUtility(this.parent.handler.activity.getApplicationContext(), "appid=" + this.parent.handler.activity.getString(R.string.app_id));
    }
}
