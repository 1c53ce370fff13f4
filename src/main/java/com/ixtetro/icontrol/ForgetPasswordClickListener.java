/*
 * Opens the retrieve-password dialog from the login screen once TiQiaLoginActivity.checkInput
 * accepts the fields with its flag set to false. If the check fails, nothing opens. Clicks arrive
 * through ExclusiveOnClickListener's onViewClick.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class ForgetPasswordClickListener extends ExclusiveOnClickListener
{
    ForgetPasswordClickListener(TiQiaLoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v)
    {
        if (TiQiaLoginActivity.checkInput(activity, false))
        {
            TiQiaLoginActivity.showRetrievePasswordDialog(activity);
        }
    }

    private final TiQiaLoginActivity activity;
}
