/*
 * Opens the registration screen from the login screen with request code 1011, so the result comes
 * back to the login activity tagged 1011.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class RegisterClickListener extends ExclusiveOnClickListener
{
    RegisterClickListener(TiQiaLoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v)
    {
        activity.startActivityForResult(new Intent(activity, TiQiaRegistActivity_.class), 1011);
    }

    private final TiQiaLoginActivity activity;
}
