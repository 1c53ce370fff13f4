/*
 * Handles the reply to the device-users request with one onDeviceUsers call per outcome. On
 * errcode 10000 the data is converted to List<UserInfo> through DeviceUsersTypeRef. Other parsed
 * replies give null with the server's errcode. A transport failure or an unparseable body gives
 * null with 10001.
 */
package com.ixtetro.net.plug;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.device.model.UserInfo;

import java.util.List;

final class LoadDeviceUsersCallBack extends RequestCallBack<String>
{

    LoadDeviceUsersCallBack(PlugApiClient plugapiclient, DeviceUsersCallback deviceuserscallback)
    {
        super();
        client = plugapiclient;
        callback = deviceuserscallback;
    }

    @Override
    public final void onFailure(HttpException httpexception, String msg)
    {
        Log.e("IxtetroPlugClient", "loadDeviceUsers failed!");
        callback.onDeviceUsers(10001, null);
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseinfo)
    {
        ApiResponse apiresponse = PlugApiClient.parseObject(responseinfo.result, ApiResponse.class);
        if(apiresponse != null && apiresponse.getErrcode() == 10000)
        {
            // This is null when data is missing, empty or not a user list. The callback then still
            // receives 10000, together with a null list.
            List<UserInfo> list = apiresponse.getData(new DeviceUsersTypeRef(this));
            if(list != null)
            {
                // Logs the list's toString, which depends on UserInfo's own toString.
                Log.e("IxtetroPlugClient", (new StringBuilder("loadDeviceUsers success,userToken:")).append(list).toString());
            }
            callback.onDeviceUsers(apiresponse.getErrcode(), list);
            return;
        }
        StringBuilder stringbuilder = new StringBuilder("loadDeviceUsers failed!errcode:");
        // Used only in the log: the text null, or the numeric errcode.
        Object errcodeForLog;
        if(apiresponse == null)
        {
            errcodeForLog = "null";
        } else
        {
            errcodeForLog = Integer.valueOf(apiresponse.getErrcode());
        }
        Log.e("IxtetroPlugClient", stringbuilder.append(errcodeForLog).toString());
        // Unparseable body gives 10001; otherwise the server's non-10000 errcode passes through.
        int errcode;
        if(apiresponse == null)
        {
            errcode = 10001;
        } else
        {
            errcode = apiresponse.getErrcode();
        }
        callback.onDeviceUsers(errcode, null);
    }

    final PlugApiClient client;
    private final DeviceUsersCallback callback;
}
