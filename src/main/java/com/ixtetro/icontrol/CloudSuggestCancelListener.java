/*
 * Handles the cancel click on the cloud suggestion screen by reporting RESULT_CANCELED to the
 * caller and closing the activity. The result is set before finish so that it is in place when the
 * screen closes.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

/**
 * The listener for cancel.
 */
final class CloudSuggestCancelListener implements View.OnClickListener
{
    private final TiQiaCloudSuggestActivity_ activity;

    CloudSuggestCancelListener(TiQiaCloudSuggestActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        return;
    }
}
