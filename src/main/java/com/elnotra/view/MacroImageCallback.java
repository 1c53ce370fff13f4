/*
 * Finishes a late key image load for one macro row, drawing the image only if that row still shows
 * the same macro.
 */
package com.elnotra.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elnotra.util.BitmapCallback;
import com.elnotra.util.BitmapHelper;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;

final class MacroImageCallback implements BitmapCallback {
    final KeyType keyType;
    final MacroKeyAdapter adapter;
    final RemoteKey macro;

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // getView tags the icon with the macro id; a row since reused for another macro or a menu
        // key has a different or null tag, so the lookup fails and the bitmap is dropped.
        ImageView imageView = (ImageView) adapter.listView.findViewWithTag(macro.getId());
        if (imageView != null) {
            // Base shapes get the display text drawn on, and the result is cached under the same
            // keyType&text key that getView reads, so later binds reuse it.
            if (adapter.keyTypes.contains(keyType)) {
                String cacheKey = (new StringBuilder()).append(keyType.toString()).append("&").append(macro.getDisplayText()).toString();
                Bitmap cacheImg = BitmapHelper.addMarkText(bitmap, macro.getDisplayText(), SkinStyle.white, keyType);
                adapter.bitmapCache.put(cacheKey, cacheImg);
                imageView.setImageBitmap(cacheImg);
            } else {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    MacroImageCallback(MacroKeyAdapter adapter, RemoteKey macro, KeyType keyType) {
        this.adapter = adapter;
        this.macro = macro;
        this.keyType = keyType;
    }
}
