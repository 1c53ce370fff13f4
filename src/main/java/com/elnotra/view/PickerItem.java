/*
 * Represents one row of the number picker and draws its text onto the picker's canvas at offset
 * plus extraOffset. The text is centered horizontally within viewWidth and shifted by x. A row
 * counts as centered when it overlaps a middle band one item high, trimmed by 2 units at each
 * edge. Centered rows get the selected color and a size scaled by their distance to the band.
 * Other rows get the plain color at minimum size, with a tilt and fade set by how far off-center
 * they are.
 */
package com.elnotra.view;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

final class PickerItem {
    final ScrollerNumberPicker picker;

    public int index;

    /** The text to be shown. */
    public String text;

    /** The x position of the text, relative to center of the piece */
    public int x;

    /** The y position of the item */
    public int offset;

    /** Additional y offset, cleared by scrollBy */
    public int extraOffset;

    /** The paint with size and color */
    private Paint paint;

    private Rect textBounds;

    public PickerItem(ScrollerNumberPicker picker) {
        this.picker = picker;
        this.index = 0;
        this.text = "";
        this.x = 0;
        this.offset = 0;
        this.extraOffset = 0;
    }

    /**
     * Scroll the specified offset.
     *
     * @param byOffset The offset how much to scroll(can be negative).
     */
    public final void scrollBy(int byOffset) {
        this.extraOffset = 0;
        this.offset += byOffset;
    }

    public final void draw(Canvas canvas) {
        // The paint and bounds objects are created on the first draw and reused by every later
        // draw of this row.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }

        if (textBounds == null)
            textBounds = new Rect();

        if (isInCenter()) {
            paint.setColor(picker.selectedColor);

            // Worked example with totalHeight 300, itemHeight 60, top at 100, min size 20 and max
            // size 50. The distance is 120 - 100 = 20, closeness is 1 - 20/60 ≈ 0.67, and the size
            // is 20 + 30 × 0.67 = 40.
            float abs = distanceToCenter();
            if (!(abs > 0.0F))
                abs *= -1.0F;

            float minSize = picker.minTextSize;
            float sizeRange = picker.maxTextSize - picker.minTextSize;
            float closeness = 1.0F - abs / picker.itemHeight;
            float size = minSize + sizeRange * closeness;
            paint.setTextSize(size);
        } else {
            paint.setColor(picker.textColor);
            paint.setTextSize(picker.minTextSize);
        }
        paint.getTextBounds(text, 0, text.length(), textBounds);

        // Drawing is skipped when the row's top is past totalHeight, or when its text baseline
        // (top + half an item + half the text height) is above 0.
        boolean cond = (this.offset + this.extraOffset > picker.totalHeight)
                || (this.offset + this.extraOffset + picker.itemHeight / 2 + this.textBounds.height() / 2 < 0);
        if (cond)
            return;

        if (!isInCenter()) {
            int i = 0;
            // The band i grows as the row moves from the middle band: 0 when the top is inside it,
            // ±1 within one more item height, and ±2 beyond that. Negative values are above the
            // band and positive values below. With totalHeight 300 and itemHeight 60, a top of 40
            // gives -2, a tilt of -20° and an alpha of 155.
            if (this.offset + this.extraOffset >= picker.totalHeight / 2.0F - picker.itemHeight / 2 + 2.0F

                    && this.offset + this.extraOffset <= picker.totalHeight / 2.0F + picker.itemHeight / 2 - 2.0F) {
                i = 0;
            } else if (this.offset + this.extraOffset < picker.totalHeight / 2.0F - picker.itemHeight / 2 + 2.0F
                    && this.offset + this.extraOffset >= picker.totalHeight / 2.0F - picker.itemHeight / 2 - picker.itemHeight + 2.0F) {
                i = -1;
            } else if (this.offset + this.extraOffset > picker.totalHeight / 2.0F + picker.itemHeight / 2 - 2.0F
                    && this.offset + this.extraOffset <= picker.totalHeight / 2.0F + picker.itemHeight / 2 + picker.itemHeight - 2.0F) {
                i = 1;
            } else if (this.offset + this.extraOffset < picker.totalHeight / 2.0F - picker.itemHeight / 2 - picker.itemHeight + 2.0F) {
                i = -2;
            } else if (this.offset + this.extraOffset > picker.totalHeight / 2.0F + picker.itemHeight / 2 + picker.itemHeight - 2.0F) {
                i = 2;
            }

            // The canvas state is saved and restored around the camera matrix so the tilt does not
            // carry over to rows drawn later on the same canvas.
            canvas.save();
            Camera camera = new Camera();
            if (i < 0)
                camera.rotateX(10.0F * i);
            else {
                camera.rotateX(2.0F * i);
            }
            Matrix matrix = new Matrix();
            camera.getMatrix(matrix);
            canvas.concat(matrix);
            paint.setAlpha(255 - 50 * Math.abs(i));
            canvas.drawText(text, this.x + picker.viewWidth / 2.0F - this.textBounds.width() / 2, this.offset + this.extraOffset + picker.itemHeight / 2 + this.textBounds.height() / 2, paint);

            canvas.restore();
        } else {
            canvas.drawText(text, this.x + picker.viewWidth / 2.0F - this.textBounds.width() / 2, this.offset + this.extraOffset + picker.itemHeight / 2 + this.textBounds.height() / 2, paint);
        }
    }

    /**
     * The band runs from totalHeight/2 - itemHeight/2 + 2 to totalHeight/2 + itemHeight/2 - 2,
     * which is 122 to 178 for 300 and 60. The row counts as centered when its top is in the band,
     * when its bottom (top + itemHeight) is in it, or when it spans the whole band. A top of 100
     * qualifies because its bottom is 160; a top of 50 does not.
     */
    public final boolean isInCenter() {
        return (offset + extraOffset >= (picker.totalHeight / 2.0F - picker.itemHeight / 2 + 2.0F) && offset + extraOffset <= (picker.totalHeight / 2.0F + picker.itemHeight / 2 - 2.0F))
                || (offset + extraOffset + picker.itemHeight >= (picker.totalHeight / 2.0F - picker.itemHeight / 2 + 2.0F) && offset + extraOffset + picker.itemHeight <= (picker.totalHeight / 2.0F + picker.itemHeight / 2 - 2.0F))
                || (offset + extraOffset <= (picker.totalHeight / 2.0F - picker.itemHeight / 2 + 2.0F) && offset + extraOffset + picker.itemHeight >= (picker.totalHeight / 2.0F + picker.itemHeight / 2 - 2.0F));
    }

    /**
     * This is positive while the row is above the band's start and negative below it; draw takes
     * the absolute value before scaling.
     */
    public final float distanceToCenter() {
        return picker.totalHeight / 2.0F - picker.itemHeight / 2 - (this.offset + this.extraOffset);
    }
}
