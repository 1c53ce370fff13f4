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
    public final void onFailure(HttpException httpexception, String s)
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
            JSONObject jsonobject = (JSONObject)apiresponse.getData();
            Log.e("IxtetroPlugClient", "buildAuthenCode success");
            String s = jsonobject.getString("code");
            String s1 = jsonobject.getString("remote_id");
            Log.e("IxtetroPlugClient", (new StringBuilder("buildAuthenCode success,remote_id:")).append(s1).toString());
            callback.onAuthCode(10000, s, s1);
            return;
        }
        StringBuilder stringbuilder = new StringBuilder("buildAuthenCode failed!errcode:");
        Object obj;
        if(apiresponse == null)
        {
            obj = "null";
        } else
        {
            obj = Integer.valueOf(apiresponse.getErrcode());
        }
        Log.e("IxtetroPlugClient", stringbuilder.append(obj).toString());
        AuthCodeCallback authcodecallback = callback;
        int i;
        if(apiresponse == null)
        {
            i = 10001;
        } else
        {
            i = apiresponse.getErrcode();
        }
        authcodecallback.onAuthCode(i, null, null);
    }

    final PlugApiClient client;
    private final AuthCodeCallback callback;
}
