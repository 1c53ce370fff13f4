/*
 * Dialog button action with an empty body; pressing it leaves the activity untouched.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * The activity reference is kept but not read by onClick.
 */
final class NoOpDiyStepFourClickListener implements DialogInterface.OnClickListener {
    final DiyStepFourActivity activity;

    NoOpDiyStepFourClickListener(DiyStepFourActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
