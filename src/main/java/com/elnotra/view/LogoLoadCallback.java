/*
 * Sets a loaded bitmap on the ImageView in the adapter's ListView whose tag equals the given
 * KeyType; if no view on screen carries that tag, the bitmap is dropped.
 */
package com.elnotra.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elnotra.util.BitmapCallback3;
import com.ixtetro.icontrol.entity.remote.KeyType;

final class LogoLoadCallback implements BitmapCallback3 {

	final KeyTypeAdapter adapter;

	LogoLoadCallback(KeyTypeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onBitmapLoaded(Bitmap logoImg, KeyType key) {
		ImageView imgView = (ImageView) adapter.listView.findViewWithTag(key);
		if (imgView != null) {
			imgView.setImageBitmap(logoImg);
		}
	}
}
