/*
 * Receives the loaded bitmap for a KeyView, stores it as the view's normal bitmap and shows it.
 * For the base shape keys and memory keys, the key's display text is first drawn onto the bitmap
 * with BitmapHelper.addMarkText, using the view's style.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;

import com.elnotra.util.BitmapCallback3;
import com.elnotra.util.BitmapHelper;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.util.Logger;

final class KeyViewImageCallback implements BitmapCallback3 {
    final KeyView view;

    KeyViewImageCallback(KeyView view) {
        this.view = view;
    }

    @Override
    public final void onBitmapLoaded(Bitmap paramBitmap, KeyType paramKeyType) {
        this.view.normalBitmap = paramBitmap;
        // A null bitmap still overwrites normalBitmap with null but leaves the displayed image
        // untouched.
        if (this.view.normalBitmap != null) {
            Logger.e("KeyView", "KeyImageCallback...........imageLoaded.......img.width = " + paramBitmap.getWidth());
            // Only these base shape keys and memory keys get text drawn on them. Every other key
            // type is shown exactly as loaded.
            if ((paramKeyType == KeyType.base_oval) || (paramKeyType == KeyType.base_round) || (paramKeyType == KeyType.base_square) || (paramKeyType == KeyType.base_oval_red) || (paramKeyType == KeyType.base_oval_orange) || (paramKeyType == KeyType.base_oval_yellow) || (paramKeyType == KeyType.base_oval_green) || (paramKeyType == KeyType.base_oval_blue) || (paramKeyType == KeyType.base_oval_cyan) || (paramKeyType == KeyType.base_oval_purple) || (paramKeyType == KeyType.memorykey) || (paramKeyType == KeyType.memorykey_one) || (paramKeyType == KeyType.memorykey_two)) {
                // The marked bitmap replaces normalBitmap, so later reads of that field see the
                // version with text.
                this.view.normalBitmap = BitmapHelper.addMarkText(this.view.normalBitmap, this.view.key.getDisplayText(), this.view.style, paramKeyType);
            }
            this.view.setImageBitmap(view.normalBitmap);
        }
    }
}
