/*
 * Click listener that only forwards to WifiPlugLoginFragment.showSavingControl and holds no state
 * besides the fragment.
 */
package com.elnotra.view.fragment;

import android.view.View;

final class FragmentActionClickListener implements android.view.View.OnClickListener
{
    final WifiPlugLoginFragment fragment;

    FragmentActionClickListener(WifiPlugLoginFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.showSavingControl();
    }
}
