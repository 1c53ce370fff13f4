/*
 * Stand-in for com.lidroid.xutils.http.callback.RequestCallBack of the xUtils library (not served
 * on Maven Central): what a request reports, on the main thread, when it ends.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public RequestCallBack() {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
