/*
 * Runnable wrapper around WifiPlugLoginFragment.showConfigNameInput, so that call can be handed to
 * anything that runs a Runnable.
 */
package com.elnotra.view.fragment;

final class FragmentRefreshRunnable
    implements Runnable
{

    final WifiPlugLoginFragment fragment;

    FragmentRefreshRunnable(WifiPlugLoginFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        fragment.showConfigNameInput();
    }
}
