/*
 * Draws a schematic of a remote for a StandardKeySet: an outlined panel with rows of round keys.
 * Each key is filled with its bitmap and linked by a leader line to a text label outside the
 * panel. onDraw derives all geometry from viewWidth and unit, then draws the rows top to bottom.
 * Each row helper sets its Y from the previous row's, so the call order matters. The canvas and
 * the single Paint sit in fields shared by every helper, which switch to FILL for text and put
 * STROKE back afterwards.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;

final class RemoteLayoutView extends View {

    /**
     * rightSide is unboxed, so a null Boolean throws here. No geometry is computed yet; all sizes
     * wait for onDraw.
     */
    public RemoteLayoutView(
            Context context, Handler handler,
            int viewWidth, int unit,
            StandardKeySet keyData, Remote remote,
            Boolean rightSide) {
        super(context);
        this.context = context;
        this.viewWidth = viewWidth;
        this.unit = unit;
        activeIndex = -1;
        // Anti-aliasing is added on the next line. This one paint is
        // shared by every outline, icon and label.
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.text_head_black));
        paint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
        paint.setStrokeWidth(2.0F);
        this.keyData = keyData;
        this.handler = handler;
        this.remote = remote;
        this.rightSide = rightSide.booleanValue();
    }

    /**
     * Four lamps are drawn as double rings at fifths of the width, with the device-type icon 1.5
     * units above one lamp. With rightSide the icon always sits over the fourth lamp. Otherwise tv
     * takes the first, IPTV/OTT/STB the second, air conditioner the third and anything else the
     * fourth. Example with panelWidth 200, unit 20, top 40: rowY1 is 100, rings sit at x 140, 180,
     * 220, 260 with radii 5 and 6, and the icon is centred at y 70 with half size 18.
     */
    private void drawTopRow() {
        int innerRadius = panelWidth / 40;
        int outerRadius = panelWidth / 30;
        rowY1 = unit * 3 + top;
        for (int j = 1; j <= 4; j++) {
            canvas.drawCircle(left + (panelWidth / 5) * j, rowY1, innerRadius, paint);
            canvas.drawCircle(left + (panelWidth / 5) * j, rowY1, outerRadius, paint);
        }

        if (rightSide) {
            if (remote.getMachine().getMachineType() == MachineType.tv) {
                drawDrawableIcon(left + (panelWidth / 5) * 4, rowY1 - (int)(1.5D * unit), 3 * outerRadius, R.drawable.standard_tv);
                drawCenterLabel(left + (panelWidth / 5) * 4, rowY1 - (int)(1.5D * unit), 3 * outerRadius, R.string.standard_tv_light);
            } else
            if (remote.getMachine().getMachineType() == MachineType.IPTV || remote.getMachine().getMachineType() == MachineType.OttBox || remote.getMachine().getMachineType() == MachineType.STB) {
                drawDrawableIcon(left + (panelWidth / 5) * 4, rowY1 - (int)(1.5D * unit), 3 * outerRadius, R.drawable.standard_box);
                drawCenterLabel(left + (panelWidth / 5) * 4, rowY1 - (int)(1.5D * unit), 3 * outerRadius, R.string.standard_iptv_light);
            } else
            if (remote.getMachine().getMachineType() == MachineType.air_conditioner) {
                drawDrawableIcon(left + (panelWidth / 5) * 4, rowY1 - (int)(1.5D * unit), 3 * outerRadius, R.drawable.standard_air);
                drawCenterLabel(left + (panelWidth / 5) * 4, rowY1 - (int)(1.5D * unit), 3 * outerRadius, R.string.standard_air_light);
            } else {
                drawDrawableIcon(left + (panelWidth / 5) * 4, rowY1 - (int)(1.5D * unit), 3 * outerRadius, R.drawable.standard_other);
                drawCenterLabel(left + (panelWidth / 5) * 4, rowY1 - (int)(1.5D * unit), 3 * outerRadius, R.string.standard_other_light);
            }
        } else
        if (remote.getMachine().getMachineType() == MachineType.tv) {
            drawDrawableIcon(left + (panelWidth / 5) * 1, rowY1 - (int)(1.5D * unit), 3 * outerRadius, R.drawable.standard_tv);
            drawCenterLabel(left + (panelWidth / 5) * 1, rowY1 - (int)(1.5D * unit), 3 * outerRadius, R.string.standard_tv_light);
        } else
        if (remote.getMachine().getMachineType() == MachineType.IPTV || remote.getMachine().getMachineType() == MachineType.OttBox || remote.getMachine().getMachineType() == MachineType.STB) {
            drawDrawableIcon(left + (panelWidth / 5) * 2, rowY1 - (int)(1.5D * unit), 3 * outerRadius, R.drawable.standard_box);
            drawCenterLabel(left + (panelWidth / 5) * 2, rowY1 - (int)(1.5D * unit), 3 * outerRadius, R.string.standard_iptv_light);
        } else
        if (remote.getMachine().getMachineType() == MachineType.air_conditioner) {
            drawDrawableIcon(left + (panelWidth / 5) * 3, rowY1 - (int)(1.5D * unit), 3 * outerRadius, R.drawable.standard_air);
            drawCenterLabel(left + (panelWidth / 5) * 3, rowY1 - (int)(1.5D * unit), 3 * outerRadius, R.string.standard_air_light);
        } else {
            drawDrawableIcon(left + (panelWidth / 5) * 4, rowY1 - (int)(1.5D * unit), 3 * outerRadius, R.drawable.standard_other);
            drawCenterLabel(left + (panelWidth / 5) * 4, rowY1 - (int)(1.5D * unit), 3 * outerRadius, R.string.standard_other_light);
        }
    }

    /**
     * The resource must be a BitmapDrawable or the cast fails. The null source rectangle scales
     * the whole bitmap into a square of side 2 × radius centred on (x, y).
     */
    private void drawDrawableIcon(int x, int y, int radius, int resId) {
        Bitmap bitmap = ((BitmapDrawable)context.getResources().getDrawable(resId)).getBitmap();
        RectF bounds = new RectF(x - radius, y - radius, x + radius, y + radius);
        canvas.drawBitmap(bitmap, null, bounds, paint);
    }

    private void drawBitmapIcon(int x, int y, int radius, Bitmap bitmap) {
        RectF bounds = new RectF(x - radius, y - radius, x + radius, y + radius);
        canvas.drawBitmap(bitmap, null, bounds, paint);
    }

    /**
     * Draws a label above the key: a 10 px tick up from the circle's top, then a run left to
     * leftLabelX, where the right-aligned text ends. The baseline is the run's height plus unit/2
     * minus 6. For y 180, radius 20 and unit 20, the run is at 150 and the baseline at 154. Empty
     * or null text draws nothing, not even the line.
     */
    private void drawLeftLabel(int x, int y, int radius, String s) {
        if (s == null || s.length() == 0)
            return;
        // Text needs FILL. The STROKE reset at the end keeps later outlines hollow, because this
        // paint is shared.
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setTextAlign(android.graphics.Paint.Align.RIGHT);
        paint.setTextSize(unit);
        canvas.drawLine(x, y - radius, x, (y - radius) - 10, paint);
        canvas.drawLine(x, (y - radius) - 10, leftLabelX, (y - radius) - 10, paint);
        float f = ((y - radius) - 10) + unit / 2;
        canvas.drawText(s, leftLabelX, f - 6F, paint);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
    }

    /**
     * Three power keys sit at quarters of the width with radius panelWidth/10, four units below
     * the lamps. The outer keys are labelled on their centre line and the middle one above. With
     * panelWidth 200 the centres are at x 150, 200, 250, the radius is 20 and rowY2 is 180.
     */
    private void drawSecondRow() {
        int i = panelWidth / 10;
        rowY2 = rowY1 + unit * 4;
        for (int j = 1; j <= 3; j++) {
            canvas.drawCircle(left + (panelWidth / 4) * j, rowY2, i, paint);
            if (keyData.powerKeys[j - 1] != null && keyData.powerKeys[j - 1].getBitmap() != null)
                drawBitmapIcon(left + (panelWidth / 4) * j, rowY2, i, keyData.powerKeys[j - 1].getBitmap());
            if (j == 1)
                drawLeftLabelOnLine(left + (panelWidth / 4) * j, rowY2, i, keyData.powerKeys[j - 1].label);
            if (j == 2)
                drawLeftLabel(left + (panelWidth / 4) * j, rowY2, i, keyData.powerKeys[j - 1].label);
            if (j == 3)
                drawRightLabelOnLine(left + (panelWidth / 4) * j, rowY2, i, keyData.powerKeys[j - 1].label);
        }
    }

    /**
     * A vertical line runs from just inside the icon's top edge up to 20 px below titleY, and the
     * centred title is drawn at titleY, one unit above the panel. A negative id skips it.
     */
    private void drawCenterLabel(int x, int y, int radius, int resId) {
        if (resId < 0)
            return;
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        paint.setTextSize(unit);
        canvas.drawLine(x, (y - radius) + 10, x, 20 + titleY, paint);
        canvas.drawText(context.getResources().getString(resId), x, titleY, paint);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
    }

    /**
     * Mirror of drawLeftLabel below the key: a tick down from the circle's bottom, then a run
     * right to rightLabelX, where the left-aligned text starts.
     */
    private void drawRightLabel(int x, int y, int radius, String s) {
        if (s == null || s.length() == 0)
            return;
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setTextAlign(android.graphics.Paint.Align.LEFT);
        paint.setTextSize(unit);
        canvas.drawLine(x, y + radius, x, y + radius + 10, paint);
        canvas.drawLine(x, y + radius + 10, rightLabelX, y + radius + 10, paint);
        float f = (y + radius + 10) + unit / 2;
        canvas.drawText(s, rightLabelX, f - 6F, paint);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
    }

    /**
     * Sits six units below the pad centre, clearing the pad's outer ring. In alternate mode,
     * extraKeys 1 to 3 take these slots, with bitmaps only and no labels.
     */
    private void drawThirdRow() {
        int i = panelWidth / 10;
        rowY4 = rowY3 + unit * 6;
        for (int j = 1; j <= 3; j++) {
            canvas.drawCircle(left + (panelWidth / 4) * j, rowY4, i, paint);
            if (!useAltKeys) {
                if (keyData.volumeKeys[j - 1] != null && keyData.volumeKeys[j - 1].getBitmap() != null)
                    drawBitmapIcon(left + (panelWidth / 4) * j, rowY4, i, keyData.volumeKeys[j - 1].getBitmap());
                if (j == 1)
                    drawLeftLabelOnLine(left + (panelWidth / 4) * j, rowY4, i, keyData.volumeKeys[j - 1].label);
                if (j == 2)
                    drawRightLabel(left + (panelWidth / 4) * j, rowY4, i, keyData.volumeKeys[j - 1].label);
                if (j == 3)
                    drawRightLabelOnLine(left + (panelWidth / 4) * j, rowY4, i, keyData.volumeKeys[j - 1].label);
            } else
            if (keyData.extraKeys[j].getBitmap() != null)
                drawBitmapIcon(left + (panelWidth / 4) * j, rowY4, i, keyData.extraKeys[j].getBitmap());
        }
    }

    /**
     * Draws a label on the key's centre line: one run from the circle's left edge to leftLabelX,
     * with no tick and a baseline at y + unit/2 − 6.
     */
    private void drawLeftLabelOnLine(int x, int y, int radius, String s) {
        if (s == null || s.length() == 0)
            return;
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setTextAlign(android.graphics.Paint.Align.RIGHT);
        paint.setTextSize(unit);
        canvas.drawLine(x - radius, y, leftLabelX, y, paint);
        float f = unit / 2 + y;
        canvas.drawText(s, leftLabelX, f - 6F, paint);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
    }

    /**
     * Columns 1 and 3 get only the upper half circle, because Android angles run clockwise from 3
     * o'clock, so 180° to 360° is the top. onDraw later adds straight sides down to rowY6, where
     * drawFifthRow draws the lower halves, forming two capsules. Alternate mode uses extraKeys 4
     * to 6.
     */
    private void drawFourthRow() {
        int i = panelWidth / 10;
        rowY5 = rowY4 + unit * 4;
        for (int j = 1; j <= 3; j++) {
            if (j == 1 || j == 3) {
                RectF bounds = new RectF();
                bounds.left = (left + (panelWidth / 4) * j) - i;
                bounds.top = rowY5 - i;
                bounds.right = left + (panelWidth / 4) * j + i;
                bounds.bottom = rowY5 + i;
                canvas.drawArc(bounds, 180F, 180F, false, paint);
            } else {
                canvas.drawCircle(left + (panelWidth / 4) * j, rowY5, i, paint);
            }
            if (!useAltKeys) {
                if (keyData.channelKeys[j - 1] != null && keyData.channelKeys[j - 1].getBitmap() != null)
                    drawBitmapIcon(left + (panelWidth / 4) * j, rowY5, i, keyData.channelKeys[j - 1].getBitmap());
                if (j == 1)
                    drawLeftLabelOnLine(left + (panelWidth / 4) * j, rowY5, i, keyData.channelKeys[j - 1].label);
                if (j == 2)
                    drawRightLabel(left + (panelWidth / 4) * j, rowY5, i, keyData.channelKeys[j - 1].label);
                if (j == 3)
                    drawRightLabelOnLine(left + (panelWidth / 4) * j, rowY5, i, keyData.channelKeys[j - 1].label);
            } else
            if (keyData.extraKeys[j + 3].getBitmap() != null)
                drawBitmapIcon(left + (panelWidth / 4) * j, rowY5, i, keyData.extraKeys[j + 3].getBitmap());
        }
    }

    /**
     * Mirror of drawLeftLabelOnLine, running from the circle's right edge to rightLabelX.
     */
    private void drawRightLabelOnLine(int x, int y, int radius, String s) {
        if (s == null || s.length() == 0)
            return;
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setTextAlign(android.graphics.Paint.Align.LEFT);
        paint.setTextSize(unit);
        canvas.drawLine(x + radius, y, rightLabelX, y, paint);
        float f = unit / 2 + y;
        canvas.drawText(s, rightLabelX, f - 6F, paint);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
    }

    /**
     * Lower half arcs, 0° to 180°, close the capsules opened by drawFourthRow. Alternate mode uses
     * extraKeys 7 to 9.
     */
    private void drawFifthRow() {
        int i = panelWidth / 10;
        rowY6 = rowY5 + unit * 4;
        for (int j = 1; j <= 3; j++) {
            if (j == 1 || j == 3) {
                RectF bounds = new RectF();
                bounds.left = (left + (panelWidth / 4) * j) - i;
                bounds.top = rowY6 - i;
                bounds.right = left + (panelWidth / 4) * j + i;
                bounds.bottom = rowY6 + i;
                canvas.drawArc(bounds, 0.0F, 180F, false, paint);
            } else {
                canvas.drawCircle(left + (panelWidth / 4) * j, rowY6, i, paint);
            }
            if (!useAltKeys) {
                if (keyData.menuKeys[j - 1] != null && keyData.menuKeys[j - 1].getBitmap() != null)
                    drawBitmapIcon(left + (panelWidth / 4) * j, rowY6, i, keyData.menuKeys[j - 1].getBitmap());
                if (!useAltKeys) {
                    if (j == 1)
                        drawLeftLabelOnLine(left + (panelWidth / 4) * j, rowY6, i, keyData.menuKeys[j - 1].label);
                    if (j == 2)
                        drawRightLabel(left + (panelWidth / 4) * j, rowY6, i, keyData.menuKeys[j - 1].label);
                    if (j == 3)
                        drawRightLabelOnLine(left + (panelWidth / 4) * j, rowY6, i, keyData.menuKeys[j - 1].label);
                }
            } else
            if (keyData.extraKeys[j + 6].getBitmap() != null)
                drawBitmapIcon(left + (panelWidth / 4) * j, rowY6, i, keyData.extraKeys[j + 6].getBitmap());
        }

    }

    /**
     * In normal mode a key gets its bitmap and label only when its entry and bitmap exist. The
     * first key's bitmap is replaced by a square of layout params sent to the handler, and since
     * this runs in every onDraw, each redraw sends one message. Alternate mode leaves the first
     * slot empty and uses extraKeys 0 and 10.
     */
    private void drawSixthRow() {
        int i = panelWidth / 10;
        rowY7 = rowY6 + unit * 4;
        for (int j = 1; j <= 3; j++) {
            canvas.drawCircle(left + (panelWidth / 4) * j, rowY7, i, paint);
            if (!useAltKeys) {
                if (keyData.functionKeys[j - 1] != null && keyData.functionKeys[j - 1].getBitmap() != null) {
                    if (j != 1) {
                        drawBitmapIcon(left + (panelWidth / 4) * j, rowY7, i, keyData.functionKeys[j - 1].getBitmap());
                    } else {
                        // the first key is placed as a separate view by the handler
                        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(i * 2, i * 2);
                        // The margins put the square over the circle's bounding box. With left 100
                        // and panelWidth 200, the centre x is 150, the radius 20 and leftMargin
                        // 130.
                        params.leftMargin = (left + (panelWidth / 4) * j) - i;
                        params.topMargin = rowY7 - i;
                        Message message = handler.obtainMessage();
                        message.obj = params;
                        handler.sendMessage(message);
                    }
                    if (j == 1)
                        drawLeftLabelOnLine(left + (panelWidth / 4) * j, rowY7, i, keyData.functionKeys[j - 1].label);
                    if (j == 2)
                        drawRightLabel(left + (panelWidth / 4) * j, rowY7, i, keyData.functionKeys[j - 1].label);
                    if (j == 3)
                        drawRightLabelOnLine(left + (panelWidth / 4) * j, rowY7, i, keyData.functionKeys[j - 1].label);
                }
            } else {
                if (j == 2 && keyData.extraKeys[0].getBitmap() != null)
                    drawBitmapIcon(left + (panelWidth / 4) * j, rowY7, i, keyData.extraKeys[0].getBitmap());
                if (j == 3 && keyData.extraKeys[10].getBitmap() != null)
                    drawBitmapIcon(left + (panelWidth / 4) * j, rowY7, i, keyData.extraKeys[10].getBitmap());
            }
        }
    }

    /**
     * Geometry comes from viewWidth, not the measured size. The panel spans the middle half of the
     * width, is 1.5 widths tall and starts two units down. For viewWidth 400 and unit 20 this
     * gives left 100, panelWidth 200, panelHeight 600, top 40, label columns at x 80 and 320, and
     * titleY 20.
     */
    @Override
    public final void onDraw(Canvas drawCanvas) {
        canvas = drawCanvas;
        top = unit * 2;
        left = (int)((double)viewWidth * 0.25D);
        panelWidth = (int)((double)viewWidth * 0.50D);
        panelHeight = (int)((double)viewWidth * 1.50D);
        Rect rect = new Rect(left, top, left + panelWidth, top + panelHeight);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        canvas.drawRect(rect, paint);
        leftLabelX = left - unit;
        rightLabelX = left + panelWidth + unit;
        titleY = top - unit;
        drawTopRow();
        drawSecondRow();
        // Direction pad: a centre key of radius panelWidth/8 inside a ring of radius panelWidth/3,
        // with four arrow keys midway between them. For panelWidth 200 the radii are 25 and 66, so
        // l = (66−25)/2 + 25 = 45. With rowY3 at 300, the keys land at (155,300), (200,255),
        // (245,300) and (200,345).
        rowY3 = rowY2 + unit * 6;
        int i = panelWidth / 3;
        int j = panelWidth / 8;
        int k = panelWidth / 10;
        canvas.drawCircle(left + panelWidth / 2, rowY3, j, paint);
        // numberKeys[4] is the centre key, and 0 to 3 are left, top, right and bottom.
        if (keyData.numberKeys[4] != null && keyData.numberKeys[4].getBitmap() != null)
            drawBitmapIcon(left + panelWidth / 2, rowY3, j, keyData.numberKeys[4].getBitmap());
        canvas.drawCircle(left + panelWidth / 2, rowY3, i, paint);
        int l = ((i - j) / 2) + j;
        if (keyData.numberKeys[0] != null && keyData.numberKeys[0].getBitmap() != null)
            drawBitmapIcon((left + panelWidth / 2) - l, rowY3, k, keyData.numberKeys[0].getBitmap());
        // The label radius is the ring's half thickness, 20 in the example, so the leader starts
        // at x 135, near the ring's outer edge at 134.
        drawLeftLabelOnLine((left + panelWidth / 2) - l, rowY3, (panelWidth / 3 - panelWidth / 8) / 2, keyData.numberKeys[0].label);
        if (keyData.numberKeys[1] != null && keyData.numberKeys[1].getBitmap() != null)
            drawBitmapIcon(left + panelWidth / 2, rowY3 - l, k, keyData.numberKeys[1].getBitmap());
        drawLeftLabel(left + panelWidth / 2, rowY3 - l, (panelWidth / 3 - panelWidth / 8) / 2, keyData.numberKeys[1].label);
        if (keyData.numberKeys[2] != null && keyData.numberKeys[2].getBitmap() != null)
            drawBitmapIcon((left + panelWidth / 2) + l, rowY3, k, keyData.numberKeys[2].getBitmap());
        drawRightLabelOnLine((left + panelWidth / 2) + l, rowY3, (panelWidth / 3 - panelWidth / 8) / 2, keyData.numberKeys[2].label);
        if (keyData.numberKeys[3] != null && keyData.numberKeys[3].getBitmap() != null)
            drawBitmapIcon(left + panelWidth / 2, rowY3 + l, k, keyData.numberKeys[3].getBitmap());
        drawRightLabel(left + panelWidth / 2, rowY3 + l, (panelWidth / 3 - panelWidth / 8) / 2, keyData.numberKeys[3].label);
        drawThirdRow();
        drawFourthRow();
        drawFifthRow();
        // Straight sides join the upper arcs at rowY5 to the lower arcs at rowY6 in columns 1 and
        // 3. They must follow drawFifthRow, because rowY6 is set there.
        int capsuleHalfWidth = panelWidth / 10;
        canvas.drawLine((left + (panelWidth / 4) * 1) - capsuleHalfWidth, rowY5, (left + (panelWidth / 4) * 1) - capsuleHalfWidth, rowY6, paint);
        canvas.drawLine(left + (panelWidth / 4) * 1 + capsuleHalfWidth, rowY5, left + (panelWidth / 4) * 1 + capsuleHalfWidth, rowY6, paint);
        canvas.drawLine((left + (panelWidth / 4) * 3) - capsuleHalfWidth, rowY5, (left + (panelWidth / 4) * 3) - capsuleHalfWidth, rowY6, paint);
        canvas.drawLine(left + (panelWidth / 4) * 3 + capsuleHalfWidth, rowY5, left + (panelWidth / 4) * 3 + capsuleHalfWidth, rowY6, paint);
        drawSixthRow();
    }

    /**
     * Holds the canvas passed to onDraw; the helpers draw through it only while onDraw runs.
     */
    public Canvas canvas;
    Context context;
    private StandardKeySet keyData;//按键数据
    Handler handler;//消息处理句柄
    int left;
    int leftLabelX;
    int panelHeight;
    int panelWidth;
    public Paint paint;
    Remote remote;//遥控器对象
    int rightLabelX;
    boolean rightSide;
    int rowY1;
    int rowY2;
    int rowY3;
    int rowY4;
    int rowY5;
    int rowY6;
    int rowY7;
    int top;
    int titleY;
    int unit;//单位大小
    int viewWidth;//视图宽度
    int activeIndex;//活跃的序号
    /**
     * When true, the volume, channel, menu and function rows draw extraKeys bitmaps instead,
     * without labels.
     */
    boolean useAltKeys = false;
}
