/*
 * Thin wrapper over xUtils HttpUtils that sends each request as a form POST. The body carries a
 * single parameter, params, holding the fastjson serialization of the given object. The URL passes
 * through BaseService.serverUrl before sending. Any exception thrown while building or sending
 * becomes a direct onFailure call with a null HttpException and the exception's text.
 */
package com.ixtetro.net.plug;

import com.ixtetro.icontrol.net.BaseService;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public final class NetClient
{

    public NetClient()
    {
        http = new HttpUtils(30000);
    }

    public final void post(String url, Object params, RequestCallBack<String> requestcallback)
    {
        try
        {
            RequestParams requestparams = new RequestParams();
            requestparams.addBodyParameter("params", JSON.toJSONString(params));
            http.send(HttpRequest.HttpMethod.POST, BaseService.serverUrl(url), requestparams, requestcallback);
            // Parameters carry tokens, so only the URL is logged
            Log.e("NetUtils", (new StringBuilder("url:")).append(url).toString());
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // The callback runs synchronously on the caller's thread here, and the HttpException
            // argument is null.
            requestcallback.onFailure(null, exception.toString());
        }
    }

    private HttpUtils http;
}
