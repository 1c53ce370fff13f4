package com.ixtetro.icontrol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.time.Duration;

/**
 * Taps as a person does: a finger put down at the middle of a view and lifted again, sent to the view's window,
 * so a view that covers it, or a size of 0 px, keeps the tap from it.
 */
public final class Finger {

    private Finger() {
    }

    /**
     * Taps the middle of the view through its window, more than half a second after the last tap (the app's
     * listeners drop a tap within 500 ms of another). Fails when the view is not shown, is too small to touch,
     * or lies outside the window.
     */
    public static void tap(View view) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String what = describe(view) + " at " + at[0] + "," + at[1] + " sized " + view.getWidth() + "x" + view.getHeight();
        assertTrue(what + " is shown", view.isShown());
        assertTrue(what + " can be touched", view.getWidth() >= 4 && view.getHeight() >= 4);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(what + " lies inside its window of " + window.getWidth() + "x" + window.getHeight(),
                x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        Thread.sleep(510);
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(100);   // the finger rests on the view as long as a person's does: work started on the press runs
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        // a list takes the tap on its row once the row has shown its press
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** Scrolls the view's scrolling parents until the whole view is on screen, as a person's swipe would. */
    public static void scrollTo(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String describe(View view) {
        String name = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                name += "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                // an id the resources don't name
            }
        }
        return name;
    }
}
