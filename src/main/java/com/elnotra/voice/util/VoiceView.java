/*
 * Draws a fixed 140dp voice button whose foreground image fills upward in proportion to an input
 * level, and turns taps into recognition toggles. Touch releases flip the active flag, which
 * onDraw reads to choose between the background with a partial level overlay and the full state
 * image. showPressedState and showErrorState swap which image serves as that overlay or full
 * image. A RecognitionControl listener is called on a release that reactivates the view.
 */
package com.elnotra.voice.util;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.ScreenAdapter;

public class VoiceView extends View {

    private static final String TAG = VoiceView.class.getName();
    int size = 0;
    int height = 0;
    int offset = 0;
    /**
     * level out of maxLevel sets the fill fraction; nothing in this class writes level, so it
     * stays 0 unless other code in this package changes it.
     */
    int maxLevel = 20;
    float level = 0;
    /**
     * state is 1 on press, 0 on release while active and 2 on release while inactive.
     */
    private int state = 1;
    float progress = 0f;
    private Bitmap backgroundBitmap;
    private Bitmap stateBitmap;
    private Bitmap errorBitmap;
    private Paint paint;
    private RecognitionControl listener;
    private AnimatorSet animator = new AnimatorSet();
    private boolean active = true;

    public VoiceView(Context context) {
        super(context);
        initView();
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.voice_mac_bg);
        stateBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.voice_mac_pressed);
        errorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.voice_mac_error);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(255, 219, 219, 219));
    }

    public final void showErrorState() {
        stateBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.voice_mac_error);
        invalidate();
    }

    public final void setListener(RecognitionControl listener) {
        this.listener = listener;
    }

    public final void setActive(boolean isActive) {
        active = isActive;
        invalidate();
    }

    public final void showPressedState() {
        stateBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.voice_mac_pressed);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Size is recomputed each frame from 140dp rather than the measured view size, so the
        // image always occupies the top-left square of that size.
        size = ScreenAdapter.dpToPx(getContext(), 140.0F);
        height = size;

        Rect dst = new Rect(0, 0, size, height);

        // draw normal bg
        if (active) {
            canvas.drawBitmap(backgroundBitmap, null, dst, paint);
        } else {
            canvas.drawBitmap(stateBitmap, null, dst, paint);
            return;
        }
        // draw fg, filled from the bottom according to the level
        progress = 0f;
        // Fraction of the level ceiling: level 5 of 20 gives 0.25, and values at or above 20 are
        // clamped to a full fill.
        progress += level / (float) maxLevel;
        if (progress >= 1f) progress = 1f;

        // With height 420 px and progress 0.25, the destination spans y 315 to 420. The source
        // crop takes the matching bottom quarter of the bitmap, so the image is not squashed.
        Rect fgDst = new Rect(0, (int) (height - height * progress), size, height);
        Rect fgSrc = new Rect(0, (int) (stateBitmap.getHeight() - stateBitmap.getHeight() * progress), stateBitmap.getWidth(), stateBitmap.getHeight());
        canvas.drawBitmap(stateBitmap, fgSrc, fgDst, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Returning true claims the gesture so the view also receives the matching ACTION_UP.
            case MotionEvent.ACTION_DOWN: {
                Log.d(TAG, "ACTION_DOWN");

                state = 1;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                Log.d(TAG, "ACTION_UP");
                if (active) {
                    state = 0;
                    if (listener != null) {
                    }
                } else {
                    state = 2;
                    if (listener != null) {
                        listener.toggleRecognition();
                    }
                }
                // Starting from active true, the first tap deactivates without a callback, and the
                // second calls toggleRecognition and reactivates, so the listener fires on every
                // second tap.
                active = !active;
                invalidate();
                return true;
            }
            default: {
                return super.onTouchEvent(event);
            }
        }
    }
}
