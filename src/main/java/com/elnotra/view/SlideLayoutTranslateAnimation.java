/*
 * Animation that moves a SlideLayout's offset from one value to another, slowing toward the end,
 * and asks for a redraw on each frame.
 */
package com.elnotra.view;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

final class SlideLayoutTranslateAnimation extends Animation {
    final SlideLayout slideLayout;
    private float fromValue;
    private float toValue;

    public SlideLayoutTranslateAnimation(SlideLayout slideLayout, float fromValue, float toValue) {
    	super();
    	this.slideLayout = slideLayout;
        this.fromValue = fromValue;
        this.toValue = toValue;
        setInterpolator(new DecelerateInterpolator());
        // Duration grows with distance at 1.5 units per millisecond: a distance of 300 gives 200
        // ms, and equal values give zero.
        setDuration((long) (Math.abs(toValue - fromValue) / 1.5f));
    }

    @Override
    protected final void applyTransformation(float f, Transformation transformation) {
        super.applyTransformation(f, transformation);
        // f runs from 0 to 1 after interpolation; going from 0 to 300, f = 0.5 gives offset 150,
        // and the cast drops any fraction.
        this.slideLayout.offset = (int) (((toValue - fromValue) * f) + fromValue);
        this.slideLayout.postInvalidate();
    }
}
