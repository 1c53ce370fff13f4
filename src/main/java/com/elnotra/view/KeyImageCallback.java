package com.elnotra.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elnotra.util.BitmapCallback;
import com.elnotra.util.BitmapHelper;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;

/**
 * Puts a key image that loaded later onto the row still tagged with this key's id.
 */
final class KeyImageCallback implements BitmapCallback {

	final RemoteKeyAdapter adapter;
	final RemoteKey key;
	final KeyType keyType;

	KeyImageCallback(RemoteKeyAdapter adapter, RemoteKey key, KeyType keyType) {
		this.adapter = adapter;
		this.key = key;
		this.keyType = keyType;
	}
	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		// Null when no view in the list carries this id any more; the image is then dropped.
		ImageView iv = (ImageView) adapter.listView.findViewWithTag(key
				.getId());
		if (iv != null) {
			if (adapter.ovalKeyTypes.contains(keyType)) {
				Bitmap bb = null;
				String keystr = keyType.toString() + "&"
						+ key.getDisplayText();

				// Always rebuilds the marked bitmap and overwrites the shared cache entry.
				bb = BitmapHelper.addMarkText(bitmap,
						key.getDisplayText(), SkinStyle.white, keyType);
				adapter.bitmapCache.put(keystr, bb);

				iv.setImageBitmap(bb);

			} else {
				iv.setImageBitmap(bitmap);
			}

		}
	}

}
