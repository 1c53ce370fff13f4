/*
 * Stand-in for com.lidroid.xutils.HttpUtils of the xUtils library (not served on Maven Central):
 * sends a request with a form body on a background thread over HttpURLConnection and reports the
 * answer body (a UTF-8 string) or the failure to the callback on the main thread. A status of 300
 * or more is a failure.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs each request on one of three daemon threads shared by every instance, writing any params as
 * a UTF-8 form body with a fixed length. It reads the answer only for a status under 300 and
 * closes the connection before any callback runs. Every outcome, success, error status or
 * IOException, is posted to the callback through a Handler on the main looper, so callbacks run on
 * the UI thread.
 */
public class HttpUtils {

    private static final Executor EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpUtils");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int timeout;

    /** connTimeout: milliseconds to connect and to wait for the answer. */
    public HttpUtils(int connTimeout) {
        timeout = connTimeout;
    }

    /**
     * Returns nothing, so a caller gets no handle to cancel the request, unlike xUtils, whose send
     * returns an HttpHandler.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<T> callBack) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final int status;
                    final String body;
                    String reason;
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        connection.setConnectTimeout(timeout);
                        connection.setReadTimeout(timeout);
                        connection.setRequestMethod(method.name());
                        if (params != null) {
                            byte[] form = params.toFormBody().getBytes("UTF-8");
                            connection.setDoOutput(true);
                            connection.setRequestProperty("Content-Type",
                                    "application/x-www-form-urlencoded; charset=UTF-8");
                            connection.setFixedLengthStreamingMode(form.length);
                            OutputStream out = connection.getOutputStream();
                            out.write(form);
                            out.close();
                        }
                        status = connection.getResponseCode();
                        reason = connection.getResponseMessage();
                        body = status < 300 ? readAll(connection.getInputStream()) : null;
                    } finally {
                        connection.disconnect();
                    }
                    if (status < 300) {
                        MAIN.post(new Runnable() {
                            @Override
                            @SuppressWarnings("unchecked")
                            public void run() {
                                callBack.onSuccess(new ResponseInfo<T>((T) body));
                            }
                        });
                    } else {
                        String msg = "HTTP " + status + (reason == null ? "" : " " + reason);
                        fail(callBack, new HttpException(msg), msg);
                    }
                } catch (IOException e) {
                    fail(callBack, new HttpException(e), e.getMessage());
                }
            }
        });
    }

    private static void fail(final RequestCallBack<?> callBack, final HttpException error, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
