/*
 * Handles the reply to the save-remote request by writing log lines only. A transport failure, an
 * unparseable reply and a parsed reply each log once. In the parsed case the server's errcode,
 * whatever its value, is appended after the word success.
 */
package com.ixtetro.net.plug;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class SaveDeviceRemoteCallBack extends RequestCallBack<String>
{

    SaveDeviceRemoteCallBack(PlugApiClient plugapiclient, SaveRemoteCallback saveremotecallback)
    {
        super();
        client = plugapiclient;
        callback = saveremotecallback;
    }

    @Override
    public final void onFailure(HttpException httpexception, String msg)
    {
        Log.e("IxtetroPlugClient", "saveDeviceRemote failed!");
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseinfo)
    {
        ApiResponse apiresponse = PlugApiClient.parseObject(responseinfo.result, ApiResponse.class);
        if(apiresponse == null)
        {
            Log.e("IxtetroPlugClient", "saveDeviceRemote failed!tqResponse is null!");
            return;
        } else
        {
            // Logged as success for any parsed reply, including errcodes other than 10000.
            Log.e("IxtetroPlugClient", (new StringBuilder("saveDeviceRemote success!")).append(apiresponse.getErrcode()).toString());
            return;
        }
    }

    final PlugApiClient client;
    private final SaveRemoteCallback callback;
}
