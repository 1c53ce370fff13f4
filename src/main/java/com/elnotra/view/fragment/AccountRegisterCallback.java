/*
 * Turns the plug's result code into a message for the login fragment's handler. Code 0 sends what
 * 7 and any other code sends what 8; the fragment is reached through the runnable that created
 * this callback.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.plug.callback.PlugCallback;

final class AccountRegisterCallback extends PlugCallback
{
    final AccountRegisterRunnable runnable;
    AccountRegisterCallback(AccountRegisterRunnable runnableObj) {
        this.runnable = runnableObj;
    }

    @Override
    public final void onResult(int code)
    {
        if (code == 0)
        {
            Message message = new Message();
            message.what = 7;
            runnable.fragment.handler.sendMessage(message);
        } else
        {
            Message message = new Message();
            message.what = 8;
            runnable.fragment.handler.sendMessage(message);
            return;
        }
    }
}
