/*
 * Stand-in for com.lidroid.xutils.http.client.HttpRequest of the xUtils library (not served on
 * Maven Central); the app uses only its method enum.
 */
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        POST
    }
}
