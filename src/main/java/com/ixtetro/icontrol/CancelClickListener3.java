/*
 * Dialog button handler that ends its activity: it hands RESULT_CANCELED back to the screen that
 * started the activity and then closes it.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelClickListener3
        implements android.content.DialogInterface.OnClickListener {
    final IControlBaseActivity activity;

    CancelClickListener3(IControlBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The caller sees the match as cancelled.
        activity.setResult(Activity.RESULT_CANCELED);
        // finish() runs after setResult so that the cancelled result is the one delivered.
        activity.finish();

    }
}
