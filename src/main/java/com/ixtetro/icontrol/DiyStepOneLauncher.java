/*
 * Click handler that opens DiyStepOneActivity with the machine type and brand JSON extras copied
 * from the current intent, then finishes this activity. Unlike DiyAddClickListener, it does not
 * forward the scene id.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.util.Logger;

final class DiyStepOneLauncher extends ExclusiveOnClickListener {

    final RemotesLibActivity activity;

    DiyStepOneLauncher(RemotesLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        Intent intent = new Intent(activity, DiyStepOneActivity.class);
        // The machine type defaults to 0 when the incoming intent lacks it.
        intent.putExtra("intent_params_machine_type", activity.getIntent().getIntExtra("intent_params_machine_type", 0));

        intent.putExtra("intent_params_brand_json", activity.getIntent().getStringExtra("intent_params_brand_json"));
        Logger.i("RemotesLibActivity", "...........INTENT_PARAMS_BRAND_JSON = " + activity.getIntent().getStringExtra("intent_params_brand_json"));

        activity.startActivity(intent);
        activity.finish();
    }
}
