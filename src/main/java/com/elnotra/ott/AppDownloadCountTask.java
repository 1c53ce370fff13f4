/*
 * Runnable that makes one HTTP request to a server address built from the app's sort index, reads
 * only the response code, and logs either a failing status or the exception; the response body is
 * never read.
 */
package com.elnotra.ott;

import com.ixtetro.icontrol.net.BaseService;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class AppDownloadCountTask implements Runnable {
	final DownloadClickListener adapter;

	AppDownloadCountTask(final DownloadClickListener dd) {
		this.adapter = dd;
	}

	@Override
    public final void run() {
		// The sort index is appended after the base address returned by serverUrl, so index 42
		// becomes the trailing value 42.
		final String address = BaseService.serverUrl("http://203.0.113.10/queryapp.php?updateDownloadCount.php?id=")
				+ this.adapter.app.getSortIndex();
		URL url = null;
		try {
			url = new URL(address);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		HttpURLConnection connection = null;

		try {
			connection = (HttpURLConnection) url.openConnection();
		} catch (IOException e) {
			e.printStackTrace();
		}
		connection.setRequestProperty("connection", "close");

		try {
			int responseCode = connection.getResponseCode();
			// Only codes above 400 are logged; a 400 itself passes silently, like any 2xx or 3xx
			// code.
			if (responseCode > 400) {
				Log.e("AppClassifiedAdapter",
						"update app download failed:"
								+ this.adapter.app.getSortIndex() + ",errcode:"
								+ responseCode);
			}
		} catch (Exception e) {
			Log.e("AppClassifiedAdapter",
					"update app download failed:"
							+ this.adapter.app.getSortIndex() + "," + e);
			return;
		} finally {
			// disconnect sits in finally, so the connection is released on both the normal path
			// and the early return after an exception.
			connection.disconnect();
		}

	}
}
