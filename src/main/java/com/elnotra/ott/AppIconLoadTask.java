/*
 * Background job that downloads and decodes an app's icon bitmap when none is set, then sends
 * message 0 to the search screen's handler so the result list redraws.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.ixtetro.icontrol.net.StreamOpener;

import java.io.IOException;
import java.io.InputStream;

final class AppIconLoadTask implements Runnable {
	final SearchResultCallback callback;
	final AppInfo app;

	AppIconLoadTask(final SearchResultCallback searchResultCallback,
			final AppInfo appInfo) {
		this.callback = searchResultCallback;
		this.app = appInfo;
	}

	@Override
    public final void run() {
		// An icon that is already set skips the download, but the refresh message is still sent.
		if (app.getIcon() == null) {
			try {
				final InputStream stream = StreamOpener.openStream(app
						.getDownloadUrl());
				try {
					final Bitmap bitmap = BitmapFactory.decodeStream(stream);
					app.setIcon(new BitmapDrawable(bitmap));
				} finally {
					// close runs in finally, so the stream is released even when decoding throws.
					stream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		callback.listener.activity.handler.sendEmptyMessage(0);
	}
}
