/*
 * Handles the outcome of connecting the plug to the access point. On code 0 it renames the plug
 * and sends what 5 with the DeviceIdentity as obj. Any other code sends what 6 with no payload.
 */
package com.elnotra.view.fragment;

import android.os.Message;
import android.util.Log;

import com.plug.callback.DeviceIdentityCallback;
import com.ixtetro.device.model.DeviceIdentity;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class PlugConfigResultCallback
    implements DeviceIdentityCallback
{
    final PlugNetworkConfigRunnable runnable;

    PlugConfigResultCallback(PlugNetworkConfigRunnable runnable)
    {
        this.runnable = runnable;
    }

    @Override
    public final void onResult(int code, DeviceIdentity deviceIdentity)
    {
        if (code == 0)
        {
            // renamePlug gets the network name and password stored on the runnable, and it runs
            // before the handler is told about the success.
            WifiPlugOperator.getInstance(runnable.fragment.getActivity()).renamePlug(runnable.ssid, runnable.password);
            Log.e("\u914D\u7F6E\u4FE1\u606F", "\u5DF2\u7ECF\u914D\u7F6E\u5B8C\u6210,\u5F00\u59CB\u6CE8\u518C\u8D26\u53F7");
            Message message = new Message();
            message.what = 5;
            message.obj = deviceIdentity;
            runnable.fragment.handler.sendMessage(message);
        } else
        {
            Message message = new Message();
            message.what = 6;
            runnable.fragment.handler.sendMessage(message);
            return;
        }
    }
}
