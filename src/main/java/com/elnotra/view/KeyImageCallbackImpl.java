/*
 * Delivers an asynchronously loaded key icon to the adapter's list view, finding the ImageView
 * whose tag equals the key type and setting the bitmap only if that view is still present.
 */
package com.elnotra.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elnotra.util.BitmapCallback3;
import com.ixtetro.icontrol.entity.remote.KeyType;

final class KeyImageCallbackImpl implements BitmapCallback3 {
    final KeyFunctionAdapter adapter;

    KeyImageCallbackImpl(KeyFunctionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, KeyType keyType) {
        ImageView iconView = (ImageView) this.adapter.listView.findViewWithTag(keyType);
        if (iconView != null) {
            iconView.setImageBitmap(bitmap);
        }
    }
}
