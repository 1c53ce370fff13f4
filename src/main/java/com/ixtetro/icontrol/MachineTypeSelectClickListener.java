/*
 * Click handler that opens MachineTypeSelectActivity with the scene id when its static instance is
 * null and VariableManager's state is 0. Otherwise it returns RESULT_CANCELED to the activity that
 * started this screen. In both cases this activity finishes.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.VariableManager;

final class MachineTypeSelectClickListener extends ExclusiveOnClickListener {

    final RemotesLibActivity activity;

    MachineTypeSelectClickListener(RemotesLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        // Both conditions must hold; a non-null instance or any nonzero state takes the cancel
        // path.
        if (MachineTypeSelectActivity.instance == null && VariableManager.getInstance().getState() == 0) {
            Intent intent = new Intent(activity, MachineTypeSelectActivity.class);
            intent.putExtra("intent_params_scene_id",
                    activity.getIntent().getStringExtra("intent_params_scene_id"));
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
