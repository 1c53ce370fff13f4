/*
 * Holds one key's icon bitmap and label, built from a KeyButton that StandardKeySet looked up. The
 * bitmap is decoded from the resource id through StandardKeySet.appContext and can be freed with
 * recycleBitmap. After that, the next getBitmap call decodes it again from the same id.
 */
package com.elnotra.standardremote;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elnotra.keylayout.KeyButton;

public final class KeyImage {

    private Bitmap bitmap;
    /**
     * The value -1 means no icon; only ids above 0 are ever decoded, here or in getBitmap.
     */
    private int resourceId = -1;

    String label;

    public KeyImage(KeyButton iconInfo) {
        if (iconInfo != null) {

            if (iconInfo.getIconRes() > 0) {
                this.resourceId = iconInfo.getIconRes();
                this.bitmap = BitmapFactory.decodeResource(
                        StandardKeySet.appContext.getResources(), resourceId);
            }

            this.label = iconInfo.getLabel();
        }

        // A null KeyButton or a button with a null label both leave an empty label, so callers can
        // draw the label without checking for null.
        if (this.label == null) {
            this.label = "";
        }
    }

    public void recycleBitmap() {
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }

    public Bitmap getBitmap() {
        if (this.bitmap == null || this.bitmap.isRecycled()) {
            if (this.resourceId > 0) {
                this.bitmap = BitmapFactory.decodeResource(
                        StandardKeySet.appContext.getResources(), resourceId);
            }

            if (this.bitmap != null && this.bitmap.isRecycled()) {
                this.bitmap = null;
            }
        }

        return this.bitmap;
    }
}
