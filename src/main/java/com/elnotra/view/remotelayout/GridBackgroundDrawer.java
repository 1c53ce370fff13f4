/*
 * Draws the cell grid behind a remote being edited. It uses one lazily created shared instance
 * whose single Paint is reused for every call. The line colour follows the remote's skin style,
 * and the spacing is the screen adapter's cell width, so the lines fall on the same cell edges
 * used to place keys.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

public final class GridBackgroundDrawer {
    private static GridBackgroundDrawer instance;
    Paint paint = new Paint();

    private GridBackgroundDrawer() {
    }

    public static GridBackgroundDrawer getInstance() {
        if (instance == null) {
            instance = new GridBackgroundDrawer();
        }
        return instance;
    }

    /**
     * Draws rows+1 horizontal and cols+1 vertical lines, each across the full grid extent; e.g.
     * cols 12 and rows 10 with 30 px cells give a 360 by 300 px grid. Lines inside the insets also
     * get a second line drawn on top, shortened by the insets. Nothing is drawn when the remote or
     * the canvas is null.
     */
    public final void drawGrid(Canvas cv, Remote remote, GridInsets insets, int cols, int rows) {
        if (remote != null && cv != null) {
            int i = 0;
            if (remote.getStyle() == SkinStyle.black.getCode()) {
                Logger.d("RemoteEditBackgroundGridDrawer", "drawGridBg...............remote.getStyle = BLACK");
                // Opaque black for the black skin, light grey otherwise.
                this.paint.setColor(Color.BLACK);
            } else {
                Logger.d("RemoteEditBackgroundGridDrawer", "drawGridBg...............remote.getStyle = WHITE");
                this.paint.setColor(Color.LTGRAY);
            }
            int cellWidth = ScreenAdapter.getInstance(IControlApplication.getAppContext()).getLayoutCellWidth();
            float width = (float) (cols * cellWidth);
            float height = (float) (rows * cellWidth);
            while (i <= rows) {
                // A row is outside the insets when i < top or i > rows - bottom. With the default
                // zero top and bottom, every row takes the else branch.
                if (i < insets.top || i > rows - insets.bottom) {
                    cv.drawLine(0.0F, (float) (i * cellWidth), width, (float) (i * cellWidth), this.paint);
                } else {
                    cv.drawLine(0.0F, (float) (i * cellWidth), width, (float) (i * cellWidth), this.paint);
                    cv.drawLine(0.0F + (((float) insets.left) * ((float) cellWidth)), (float) (i * cellWidth), width - (((float) insets.right) * ((float) cellWidth)), (float) (i * cellWidth), this.paint);
                }
                i++;
            }
            int w = 0;
            while (w <= cols) {
                // With the default left and right of one and cols 12, only columns 0 and 12 get
                // the single full line. With zero top and bottom insets, the shortened line of
                // columns 1 to 11 covers the same span as the full line.
                if (w < insets.left || w > cols - insets.right) {
                    cv.drawLine((float) (w * cellWidth), 0.0F, (float) (w * cellWidth), height, this.paint);
                } else {
                    cv.drawLine((float) (w * cellWidth), 0.0F, (float) (w * cellWidth), height, this.paint);
                    cv.drawLine((float) (w * cellWidth), 0.0F + (((float) insets.top) * ((float) cellWidth)), (float) (w * cellWidth), height - (((float) insets.bottom) * ((float) cellWidth)), this.paint);
                }
                w++;
            }
            cv.save(31);
        }
    }
}
