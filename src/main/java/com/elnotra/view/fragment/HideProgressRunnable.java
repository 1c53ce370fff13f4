/*
 * Hides the fragment's loading view. TimeHandler posts it with a 10 second delay so the spinner
 * goes away even if a load never completes.
 */
package com.elnotra.view.fragment;

import android.view.View;

final class HideProgressRunnable implements Runnable {

    private final TvForenoticeNowFragment fragment;

    HideProgressRunnable(TvForenoticeNowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadingView.setVisibility(View.GONE);
    }
}
