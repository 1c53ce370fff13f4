/*
 * Click handler that leaves the remotes library screen. When the activity's hasSelected flag is
 * set it goes back to BaseRemoteActivity; otherwise it reports RESULT_OK to the caller. Both paths
 * finish the activity.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class BackOrFinishClickListener extends ExclusiveOnClickListener {

    final RemotesLibActivity activity;

    BackOrFinishClickListener(RemotesLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        if (activity.hasSelected) {
            Intent intent = new Intent(activity, BaseRemoteActivity.class);
            // CLEAR_TOP removes any activities stacked above an existing BaseRemoteActivity rather
            // than adding another copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
