package com.elnotra.view;

final class SlideLayoutShowTask implements Runnable {
    final SlideLayout slideLayout;

    SlideLayoutShowTask(SlideLayout slideLayout) {
        this.slideLayout = slideLayout;
    }

    @Override
    public final void run() {
        // Sets state 2 and shows the first child (0 is View.VISIBLE).
        this.slideLayout.state = 2;
        this.slideLayout.firstChild.setVisibility(0);
    }
}
