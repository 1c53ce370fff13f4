/*
 * Handles the reply to the authorized-devices request with one onAuthedDevices call per outcome. A
 * parsed reply with errcode 10000 has its data converted to List<RemoteBindInfo> through
 * AuthenedDevicesTypeRef. Other parsed replies pass null with their errcode. A transport failure
 * or an unparseable body passes null with 10001.
 */
package com.ixtetro.net.plug;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.device.model.RemoteBindInfo;

import java.util.List;

final class LoadAuthenedDevicesCallBack extends RequestCallBack<String>
{

    LoadAuthenedDevicesCallBack(PlugApiClient plugapiclient, AuthedDevicesCallback authenteddevicescallback)
    {
        super();
        client = plugapiclient;
        callback = authenteddevicescallback;
    }

    @Override
    public final void onFailure(HttpException httpexception, String msg)
    {
        Log.e("IxtetroPlugClient", "loadAuthenedDevices failed!");
        callback.onAuthedDevices(10001, null);
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseinfo)
    {
        ApiResponse apiresponse = PlugApiClient.parseObject(responseinfo.result, ApiResponse.class);
        if(apiresponse != null && apiresponse.getErrcode() == 10000)
        {
            // getData returns null for a missing, empty or unconvertible payload. In that case the
            // success path still hands the callback errcode 10000 with a null list.
            List<RemoteBindInfo> list = apiresponse.getData(new AuthenedDevicesTypeRef(this));
            if(list != null)
            {
                Log.e("IxtetroPlugClient", (new StringBuilder("loadAuthenedDevices success,authen devices:")).append(list).toString());
            }
            // The errcode here is always 10000, the value checked above.
            callback.onAuthedDevices(apiresponse.getErrcode(), list);
            return;
        }
        StringBuilder stringbuilder = new StringBuilder("loadAuthenedDevices failed!errcode:");
        // Used only in the log: the text null when parsing failed, otherwise the boxed errcode.
        Object errcodeForLog;
        if(apiresponse == null)
        {
            errcodeForLog = "null";
        } else
        {
            errcodeForLog = Integer.valueOf(apiresponse.getErrcode());
        }
        Log.e("IxtetroPlugClient", stringbuilder.append(errcodeForLog).toString());
        int errcode;
        if(apiresponse == null)
        {
            errcode = 10001;
        } else
        {
            errcode = apiresponse.getErrcode();
        }
        callback.onAuthedDevices(errcode, null);
    }

    final PlugApiClient client;
    private final AuthedDevicesCallback callback;
}
