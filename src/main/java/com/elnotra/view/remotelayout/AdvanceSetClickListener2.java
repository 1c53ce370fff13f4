/*
 * Opens the advanced-settings activity for the air remote held by the enclosing layout when the
 * view is clicked. The remote's id, style and display name go along as intent extras.
 */
package com.elnotra.view.remotelayout;

import android.content.Intent;
import android.view.View;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.airadvancedset.AIRAdvanceSetActivity;

final class AdvanceSetClickListener2 implements View.OnClickListener {
    final AirRemoteLayoutNew layout;

    AdvanceSetClickListener2(AirRemoteLayoutNew layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(layout.context, AIRAdvanceSetActivity.class);
        intent.putExtra("intent_params_scene_id", layout.remote2.getId());
        intent.putExtra("com.elnotra.broadcast.displayed_remote_style", layout.remote2.getStyle());

        DatabaseManager.getInstance();
        intent.putExtra("com.elnotra.broadcast.displayed_remote_name", RemoteUtils.getRemoteName(layout.remote2));

        // Started from the layout's context; the three extras above are all this listener hands
        // the activity.
        layout.context.startActivity(intent);
    }

}
