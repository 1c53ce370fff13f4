/*
 * Handles the reply to the grant-by-code request with exactly one onAuthInfo call per outcome.
 * Only a parsed reply with errcode 10000 delivers a host token, taken from the host_token key of
 * its data object. Other parsed replies pass null with the server's errcode. A transport failure
 * or an unparseable body passes null with 10001.
 */
package com.ixtetro.net.plug;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class GetAuthenInfoCallBack extends RequestCallBack<String>
{

    GetAuthenInfoCallBack(PlugApiClient plugapiclient, AuthInfoCallback authinfocallback)
    {
        super();
        client = plugapiclient;
        callback = authinfocallback;
    }

    @Override
    public final void onFailure(HttpException httpexception, String msg)
    {
        Log.e("IxtetroPlugClient", "getAuthenInfo failed!");
        callback.onAuthInfo(10001, null);
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseinfo)
    {
        ApiResponse apiresponse = PlugApiClient.parseObject(responseinfo.result, ApiResponse.class);
        if(apiresponse != null && apiresponse.getErrcode() == 10000)
        {
            // On success, data must be a JSON object, because it is cast before the host_token
            // lookup.
            String hostToken = ((JSONObject)apiresponse.getData()).getString("host_token");
            Log.e("IxtetroPlugClient", "getAuthenInfo success");
            callback.onAuthInfo(10000, hostToken);
            return;
        }
        StringBuilder stringbuilder = new StringBuilder("getAuthenInfo failed!errcode:");
        // Used only in the log: the text null when parsing failed, otherwise the numeric errcode.
        Object errcodeForLog;
        if(apiresponse == null)
        {
            errcodeForLog = "null";
        } else
        {
            errcodeForLog = Integer.valueOf(apiresponse.getErrcode());
        }
        Log.e("IxtetroPlugClient", stringbuilder.append(errcodeForLog).toString());
        // The callback gets 10001 for an unparseable body, otherwise the server's non-10000
        // errcode.
        int errcode;
        if(apiresponse == null)
        {
            errcode = 10001;
        } else
        {
            errcode = apiresponse.getErrcode();
        }
        callback.onAuthInfo(errcode, null);
    }

    final PlugApiClient client;
    private final AuthInfoCallback callback;
}
