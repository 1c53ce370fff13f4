package com.elnotra.view;

import android.view.View;

final class SlideLayoutHideTask implements Runnable {
    final SlideLayout slideLayout;

    SlideLayoutHideTask(SlideLayout slideLayout) {
        this.slideLayout = slideLayout;
    }

    @Override
    public final void run() {
        // Marks the layout closed and removes the first child from layout.
        this.slideLayout.state = SlideLayout.CODE_CLOSED;
        this.slideLayout.firstChild.setVisibility(View.GONE);
    }
}
