/*
 * Opens the registration activity TiQiaRegistActivity_ for a result with request code 1011, so the
 * fragment's onActivityResult receives the outcome under that code.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.View;

import com.ixtetro.icontrol.TiQiaRegistActivity_;

final class RegisterClickListener implements android.view.View.OnClickListener
{
    final WifiPlugLoginFragment fragment;

    RegisterClickListener(WifiPlugLoginFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(fragment.getActivity(), TiQiaRegistActivity_.class);
        fragment.startActivityForResult(intent, 1011);
    }
}
