package com.elnotra.view;

import android.view.View;

final class SlideLayoutShowTask implements Runnable {
    final SlideLayout slideLayout;

    SlideLayoutShowTask(SlideLayout slideLayout) {
        this.slideLayout = slideLayout;
    }

    @Override
    public final void run() {
        // Marks the layout open and shows the first child.
        this.slideLayout.state = SlideLayout.CODE_OPENED;
        this.slideLayout.firstChild.setVisibility(View.VISIBLE);
    }
}
