/*
 * Turns the bind result from PlugBindLoader into a message for WifiPlugLoginFragment's handler.
 * Code 10000 sends what 9, which the handler shows as the finished step; any other code sends what
 * 10, which shows the authentication error.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.ixtetro.net.plug.AuthCallback;

final class PlugBindCallback implements AuthCallback {
    final PlugBindLoader loader;

    PlugBindCallback(PlugBindLoader loader) {
        this.loader = loader;
    }


    @Override
    public void onAuth(int code) {
        Message message=null;
        if(code == 10000)
        {
             message = new Message();
            message.what = 9;
            loader.fragment.handler.sendMessage(message);
        } else
        {
            message = new Message();
            message.what = 10;
            loader.fragment.handler.sendMessage(message);
        }
    }
}
