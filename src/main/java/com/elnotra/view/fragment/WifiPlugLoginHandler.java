/*
 * Handler created in the fragment's onCreate that maps worker message codes to
 * WifiPlugLoginFragment steps. 0 broadcasts login success, starts PlugListLoader and shows
 * success; 5 stores the DeviceIdentity and starts connecting. 6 through 10 open the config form,
 * network error, saving control, done or authen error. 1 to 4 show the error panel with different
 * texts, -1 is only logged, and other codes are ignored.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.device.model.DeviceIdentity;

final class WifiPlugLoginHandler extends Handler
{
    final WifiPlugLoginFragment fragment;

    WifiPlugLoginHandler(WifiPlugLoginFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void handleMessage(Message message)
    {
        if(message.what == 0)
        {
            // Without an activity no broadcast is sent, but the device-list load and the success
            // panel still run.
            if(fragment.getActivity() != null)
            {
                Intent intent = new Intent();
                intent.setAction("com.elnotra.broadcast.login_success");
                fragment.getActivity().sendBroadcast(intent);
            }
            new Thread(new PlugListLoader(this)).start();
            fragment.showLoginSuccess();
        } else
        if(message.what == 5)
        {
            fragment.selectedDevice = (DeviceIdentity)message.obj;
            // showGettingControl runs before connectDevice, so the loading text is visible while
            // the connect thread works.
            DeviceIdentity deviceIdentity = fragment.selectedDevice;
            fragment.showGettingControl();
            fragment.connectDevice(deviceIdentity);
        } else
        if(message.what == 6)
            fragment.showConfigForm();
        else
        if(message.what == 8)
            fragment.showNetworkError();
        else
        if(message.what == 7)
            fragment.showSavingControl();
        else
        if(message.what == 9)
            fragment.showConfigDone();
        else
        if(message.what == 10)
            fragment.showAuthenError();
        else
        if(message.what == 1)
        {
            fragment.showLoadError(R.string.TiQiaLoginActivity_notice_login_input_incorrect);
        } else
        if(message.what == 3)
        {
            fragment.showLoadError(R.string.TiQiaLoginActivity_notice_login_failure);
        } else
        if(message.what == 2)
        {
            fragment.showLoadError(R.string.TiQiaLoginActivity_notice_login_email_not_verify);
        } else
        if(message.what == 4)
        {
            fragment.showLoadError(R.string.webservice_base_msg_no_net);
        } else
        if(message.what == -1)
            Logger.log("\u767b\u9646", "\u7f51\u7edc\u670d\u52a1\u5931\u8d25...............");
    }
}
