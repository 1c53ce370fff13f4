/*
 * Receives the outcome of the referrer coin request made after a successful registration and only
 * logs its error code; nothing else depends on it.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.net.DeviceStatusCallback;
import com.ixtetro.icontrol.util.Logger;

final class ReferrerCallback implements DeviceStatusCallback {
    final LoginCallback2 loginCallback;

    ReferrerCallback(LoginCallback2 loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public final void onDeviceStatus(int errcode) {
        Logger.info("TiQiaRegistActivity", "IxtetroLoginActivity..........login........7........referrer_got_coins...... errcode = " + errcode);
    }
}
