/*
 * Receives a loaded key bitmap and puts it on a TestKeyView, unless the view is now tagged for a
 * different key type. For plain base shapes, memory keys or a failed load, it instead draws the
 * key's label onto the view's base image, then shows whichever image resulted.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;

import com.elnotra.util.BitmapCallback3;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.KeyType;

final class KeyImageLoadCallback implements BitmapCallback3 {

	final TestKeyView keyView;

	KeyImageLoadCallback(TestKeyView keyView) {
		this.keyView = keyView;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, KeyType keyType) {
		// A null tag accepts any key type; a tag that differs from keyType.toString() means the
		// bitmap belongs to another key type, so it is dropped without touching the view.
		if (keyView.getTag() != null && !keyView.getTag().equals(keyType.toString())) {
			return;
		}
		keyView.normalImage = bitmap;
		if (keyView.normalImage == null || keyType == KeyType.base_oval
				|| keyType == KeyType.base_round
				|| keyType == KeyType.base_square
				|| keyType == KeyType.base_oval_red
				|| keyType == KeyType.base_oval_orange
				|| keyType == KeyType.base_oval_yellow
				|| keyType == KeyType.base_oval_green
				|| keyType == KeyType.base_oval_blue
				|| keyType == KeyType.base_oval_cyan
				|| keyType == KeyType.base_oval_purple
				|| keyType == KeyType.memorykey
				|| keyType == KeyType.memorykey_one
				|| keyType == KeyType.memorykey_two) {
			String text;
			// The key's own display text wins unless it is null, empty or a single space; in those
			// cases the key type's name is used as the label.
			if (keyView.key.getDisplayText() != null
					&& keyView.key.getDisplayText().length() != 0
					&& !keyView.key.getDisplayText().equals(" ")) {
				text = keyView.key.getDisplayText();
			} else {
				text = RemoteUtils.getKeyTypeName(keyView.key.getKeyType());
			}
			// The label is drawn on baseImage, not on the loaded bitmap, using the view's style
			// and the loaded key type, and replaces normalImage.
			keyView.normalImage = BitmapHelper
					.addMarkText(keyView.baseImage, text, keyView.style, keyType);
		}

		keyView.showImage(keyView.normalImage);
	}
}
