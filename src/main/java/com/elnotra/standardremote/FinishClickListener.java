/*
 * Closes the given activity when the attached view is clicked, so it can serve any close or back
 * control.
 */
package com.elnotra.standardremote;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 点击后关闭StandardRemoteActivity
 */
final class FinishClickListener implements OnClickListener {
    final StandardRemoteActivity activity;

    FinishClickListener(StandardRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
