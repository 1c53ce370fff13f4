/*
 * Runnable that opens the given SlideLayout's panel when run, so the call can be posted.
 */
package com.elnotra.view;

final class SlideLayoutUpdater implements Runnable {
    final SlideLayout slideLayout;

    SlideLayoutUpdater(SlideLayout slideLayout) {
        this.slideLayout = slideLayout;
    }

    @Override
    public final void run() {
        this.slideLayout.openPanel();
    }
}
