/*
 * Click listener that closes the NoIrTipActivity it holds by calling finish on it.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class FinishClickListener implements android.view.View.OnClickListener {
    final NoIrTipActivity activity;

    FinishClickListener(NoIrTipActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
