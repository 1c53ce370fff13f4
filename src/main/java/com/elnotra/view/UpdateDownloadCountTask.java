/*
 * Background job that reports a confirmed download to the server by requesting a URL built from
 * the base address and the app's sort index. A response code above 400, or a failure while reading
 * it, is logged, and the opened connection is always disconnected. Exceptions from building the
 * URL or opening the connection are dropped without logging.
 */
package com.elnotra.view;

import com.ixtetro.icontrol.net.BaseService;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

final class UpdateDownloadCountTask implements Runnable {

	final DownloadConfirmListener parent;

	UpdateDownloadCountTask(DownloadConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		String url_updatecount = BaseService.serverUrl("http://203.0.113.10/queryapp.php?updateDownloadCount.php?id=")
				+ parent.bean.getSortIndex();
		URL url;
		try {
			url = new URL(url_updatecount);

			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			try {
				int errcode = connection.getResponseCode();
				if (errcode > 400) {
					Log.e("AppClassifiedAdapter",
							"update app download failed:"
									+ parent.bean.getSortIndex()
									+ ",errcode:" + errcode);

				}
			} catch (Exception e) {
				Log.e("AppClassifiedAdapter",
						"update app download failed:"
								+ parent.bean.getSortIndex()
								+ "," + e);
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
		}

	}

}
