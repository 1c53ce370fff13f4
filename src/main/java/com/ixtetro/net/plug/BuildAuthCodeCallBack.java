/*
 * Handles the reply to the auth-code request with exactly one onAuthCode call per outcome. Only a
 * parsed reply with errcode 10000 yields a code and remote id, read from the code and remote_id
 * keys of its data object. Every other case passes null for both values. A transport failure or an
 * unparseable reply reports errcode 10001, and any other reply reports the server's own errcode.
 */
package com.ixtetro.net.plug;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class BuildAuthCodeCallBack extends RequestCallBack<String>
{

    BuildAuthCodeCallBack(PlugApiClient plugapiclient, AuthCodeCallback authcodecallback)
    {
        super();
        client = plugapiclient;
        callback = authcodecallback;
    }

    @Override
    public final void onFailure(HttpException httpexception, String msg)
    {
        Log.e("IxtetroPlugClient", "buildAuthenCode failed!");
        callback.onAuthCode(10001, null, null);
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseinfo)
    {
        ApiResponse apiresponse = PlugApiClient.parseObject(responseinfo.result, ApiResponse.class);
        if(apiresponse != null && apiresponse.getErrcode() == 10000)
        {
            // On success, data must have been parsed as a JSON object, because both the cast and
            // the getString lookups depend on it.
            JSONObject jsonobject = (JSONObject)apiresponse.getData();
            Log.e("IxtetroPlugClient", "buildAuthenCode success");
            String code = jsonobject.getString("code");
            String remoteId = jsonobject.getString("remote_id");
            Log.e("IxtetroPlugClient", (new StringBuilder("buildAuthenCode success,remote_id:")).append(remoteId).toString());
            callback.onAuthCode(10000, code, remoteId);
            return;
        }
        StringBuilder stringbuilder = new StringBuilder("buildAuthenCode failed!errcode:");
        // Used only in the log: the literal text null when parsing failed, otherwise the boxed
        // errcode, giving for example errcode:null.
        Object errcodeForLog;
        if(apiresponse == null)
        {
            errcodeForLog = "null";
        } else
        {
            errcodeForLog = Integer.valueOf(apiresponse.getErrcode());
        }
        Log.e("IxtetroPlugClient", stringbuilder.append(errcodeForLog).toString());
        // The callback gets 10001 when nothing parsed, otherwise the server's non-10000 errcode
        // unchanged.
        int errcode;
        if(apiresponse == null)
        {
            errcode = 10001;
        } else
        {
            errcode = apiresponse.getErrcode();
        }
        callback.onAuthCode(errcode, null, null);
    }

    final PlugApiClient client;
    private final AuthCodeCallback callback;
}
