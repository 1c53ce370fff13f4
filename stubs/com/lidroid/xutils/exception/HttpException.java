/*
 * Stand-in for com.lidroid.xutils.exception.HttpException of the xUtils library (not served on
 * Maven Central): why an HTTP request failed.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
