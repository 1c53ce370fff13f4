/*
 * A click on the error view retries by calling loadForenotice, which starts a new load only when
 * its own checks pass.
 */
package com.elnotra.view.fragment;

import android.view.View;

final class ErrorRetryClickListener implements android.view.View.OnClickListener
{
    final TvForenoticeFragment fragment;

    ErrorRetryClickListener(TvForenoticeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.loadForenotice();
    }
}
