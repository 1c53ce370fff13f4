/*
 * On click, opens SceneActivity for a result with request code 2013; the outcome arrives in the
 * activity's onActivityResult under that code.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class OpenSceneClickListener extends ExclusiveOnClickListener {
    final BaseRemoteActivity activity;

    OpenSceneClickListener(BaseRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        Intent intent = new Intent(activity, SceneActivity.class);
        activity.startActivityForResult(intent, 2013);
    }
}
