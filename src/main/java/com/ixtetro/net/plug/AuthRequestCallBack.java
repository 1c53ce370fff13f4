/*
 * Handles the reply to the auth request and turns each outcome into one onAuth call on the stored
 * listener. A transport failure reports 10001. A reply that parses passes its errcode through
 * unchanged, whatever its value, so the listener must check for 10000 itself. A reply that does
 * not parse also reports 10001.
 */
package com.ixtetro.net.plug;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class AuthRequestCallBack extends RequestCallBack<String>
{

    AuthRequestCallBack(PlugApiClient plugapiclient, AuthCallback authcallback)
    {
        super();
        client = plugapiclient;
        listener = authcallback;
    }

    @Override
    public final void onFailure(HttpException httpexception, String msg)
    {
        Log.e("IxtetroPlugClient", "saveAuthen failed!");
        listener.onAuth(10001);
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseinfo)
    {
        ApiResponse apiresponse = PlugApiClient.parseObject(responseinfo.result, ApiResponse.class);
        if(apiresponse != null)
        {
            Log.e("IxtetroPlugClient", (new StringBuilder("saveAuthen success,errcode:")).append(apiresponse.getErrcode()).toString());
            listener.onAuth(apiresponse.getErrcode());
            return;
        }
        Log.e("IxtetroPlugClient", "saveAuthen failed! tqResponse is null!");
        // Only a null parse result reaches this point, so the listener gets 10001.
        int errcode;
        if(apiresponse == null)
        {
            errcode = 10001;
        } else
        {
            errcode = apiresponse.getErrcode();
        }
        listener.onAuth(errcode);
    }

    final PlugApiClient client;
    private final AuthCallback listener;
}
