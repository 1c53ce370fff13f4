/*
 * Downloads one app's icon from its download URL. It decodes the data as a bitmap and stores it on
 * the AppInfo as a drawable. Any exception leaves the icon unchanged and only prints the stack
 * trace.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.ixtetro.icontrol.net.StreamOpener;

import java.io.InputStream;

final class IconDownloadTask  implements Runnable{
	IconDownloadTask(OttAppAdapter ottAppAdapter, AppInfo appInfo) {
		this.owner = ottAppAdapter;
		this.target = appInfo;
	}
	final OttAppAdapter owner;
	final AppInfo target;

	@Override
	public final void run() {
		try {
			InputStream stream = StreamOpener.openStream(target.getDownloadUrl());
			Bitmap bitmap = BitmapFactory.decodeStream(stream);
			BitmapDrawable drawable = new BitmapDrawable(bitmap);
			target.setIcon(drawable);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
