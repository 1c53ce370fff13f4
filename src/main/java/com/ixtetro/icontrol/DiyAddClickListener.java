/*
 * Click handler that opens DiyStepOneActivity to build a custom remote. It forwards the scene id,
 * machine type and brand JSON extras from the intent that started this activity, then finishes the
 * current screen so it leaves the back stack.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.util.Logger;

final class DiyAddClickListener extends ExclusiveOnClickListener {

    final RemotesLibActivity activity;

    DiyAddClickListener(RemotesLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        Intent intent = new Intent(activity, DiyStepOneActivity.class);
        intent.putExtra("intent_params_scene_id", activity.getIntent().getStringExtra("intent_params_scene_id"));
        // A missing machine type is read as 0 and passed on as 0.
        intent.putExtra("intent_params_machine_type", activity.getIntent().getIntExtra("intent_params_machine_type", 0));

        intent.putExtra("intent_params_brand_json", activity.getIntent().getStringExtra("intent_params_brand_json"));
        Logger.i("RemotesLibActivity", "...........INTENT_PARAMS_BRAND_JSON = " + activity.getIntent().getStringExtra("intent_params_brand_json"));

        activity.startActivity(intent);
        activity.finish();
    }
}
