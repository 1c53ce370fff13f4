/*
 * Stand-in for com.lidroid.xutils.http.ResponseInfo of the xUtils library (not served on Maven
 * Central): the answer to a request, its body in result.
 */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
