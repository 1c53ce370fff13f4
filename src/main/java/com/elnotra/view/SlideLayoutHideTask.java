package com.elnotra.view;

final class SlideLayoutHideTask implements Runnable {
    final SlideLayout slideLayout;

    SlideLayoutHideTask(SlideLayout slideLayout) {
        this.slideLayout = slideLayout;
    }

    @Override
    public final void run() {
        // Sets state 0 and removes the first child from layout (8 is View.GONE).
        this.slideLayout.state = 0;
        this.slideLayout.firstChild.setVisibility(8);
    }
}
