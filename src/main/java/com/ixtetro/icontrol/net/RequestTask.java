/*
 * Runs one HTTP round trip. The Request becomes JSON, then UTF-8 bytes, is encrypted with
 * DesCipher and posted; a 200 answer is read fully, decrypted and parsed into a Response. Every
 * caught failure leaves the Response null, and in both cases the callback is invoked afterwards on
 * the main thread.
 */
package com.ixtetro.icontrol.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts one request and hands the parsed answer (or null on any failure) to its callback, on
 * the main thread, as the callbacks update views.
 */
final class RequestTask implements Runnable {
	private final Request request;
	private final String url;
	private final ResponseCallback callback;

	RequestTask(Request request, String url, ResponseCallback callback) {
		this.request = request;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public final void run() {
		Response response = null;
		HttpURLConnection conn = null;
		try {
			byte[] body = DesCipher.encrypt(JSON.toJSONString(this.request).getBytes("UTF-8"));

			conn = (HttpURLConnection) new URL(this.url).openConnection();
			// Connecting gets 15 s and each read gets 30 s; a timeout throws and is handled like
			// any other failure.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			// Fixed-length mode sends a Content-Length equal to the encrypted size, so that size
			// must be known before writing.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();

			// Any other status is only logged, and response stays null.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream answer = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int count;
				while ((count = in.read(buf)) != -1) {
					answer.write(buf, 0, count);
				}
				in.close();
				String json = new String(DesCipher.decrypt(answer.toByteArray()), "UTF-8");
				response = JSON.parseObject(json, Response.class);
			} else {
				Logger.warn(BaseService.TAG, "sendRequest.......url = " + this.url + " , http status = " + conn.getResponseCode());
			}
		} catch (Exception e) {
			Logger.warn(BaseService.TAG, "sendRequest.......url = " + this.url + " , failed: " + e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// response is assigned more than once, so the anonymous Runnable needs this final copy.
		final Response answer = response;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				RequestTask.this.callback.onResponse(answer);
			}
		});
	}
}
