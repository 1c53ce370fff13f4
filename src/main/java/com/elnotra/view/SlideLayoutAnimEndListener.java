/*
 * Animation listener holding one SlideLayout; when its animation ends it passes that layout to
 * SlideLayout.finishOpening. The start and repeat callbacks do nothing.
 */
package com.elnotra.view;

import android.view.animation.Animation;

final class SlideLayoutAnimEndListener implements Animation.AnimationListener {
    final SlideLayout slideLayout;

    SlideLayoutAnimEndListener(SlideLayout slideLayout) {
        this.slideLayout = slideLayout;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        SlideLayout.finishOpening(this.slideLayout);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
