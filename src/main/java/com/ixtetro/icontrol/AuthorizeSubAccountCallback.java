/*
 * Receives the result of the sub-account authorization started by AuthorizeSubAccountTask and only
 * logs success (code 10000) or failure; nothing else reacts to the outcome.
 */
package com.ixtetro.icontrol;

import android.util.Log;

import com.ixtetro.net.plug.AuthCallback;

final class AuthorizeSubAccountCallback implements AuthCallback {
    final AuthorizeSubAccountTask owner;

    AuthorizeSubAccountCallback(AuthorizeSubAccountTask task) {
        owner = task;
    }

    @Override
    public final void onAuth(int errcode) {
        if (errcode == 10000) {
            Log.d("WifiPlugScanActivity", "上传副账号授权成功");
        } else {
            Log.d("WifiPlugScanActivity", "上传副账号授权失败");
        }
    }
}
