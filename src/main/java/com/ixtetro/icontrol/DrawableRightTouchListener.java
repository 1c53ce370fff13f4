/*
 * Touch handler that treats a touch landing on the right-hand compound drawable of a text view as
 * a click, forwards it to the given click listener, and never consumes the event.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class DrawableRightTouchListener implements View.OnTouchListener {
    final BaseRemoteActivity activity;
    final TextView textView;
    final View.OnClickListener clickListener;

    DrawableRightTouchListener(BaseRemoteActivity activity, TextView textView, View.OnClickListener clickListener) {
        this.activity = activity;
        this.textView = textView;
        this.clickListener = clickListener;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The drawable zone runs from width minus total right padding to width minus plain right
        // padding; for width 300, total padding 60 and padding 10, x must lie strictly between 240
        // and 290.
        boolean isclicked = event.getX() > textView.getWidth() - textView.getTotalPaddingRight()
                && event.getX() < textView.getWidth() - textView.getPaddingRight();
        if (isclicked) {
            clickListener.onClick(v);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
