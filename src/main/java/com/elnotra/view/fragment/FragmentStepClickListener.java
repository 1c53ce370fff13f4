/*
 * Click listener whose only action is calling showLoginProgress on the plug login fragment; it
 * does no input checks of its own.
 */
package com.elnotra.view.fragment;

import android.view.View;

final class FragmentStepClickListener implements android.view.View.OnClickListener
{
    final WifiPlugLoginFragment fragment;

    FragmentStepClickListener(WifiPlugLoginFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.showLoginProgress();
    }
}
