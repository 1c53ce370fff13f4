/*
 * Opens BrandSelectActivity so a brand can be chosen for the DIY remote being edited. The request
 * code 10110 is sent both as the brand-request extra and as the request code for the result.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class DiyBrandSelectClickListener extends ExclusiveOnClickListener {
    final DiyStepFourActivity activity;

    DiyBrandSelectClickListener(DiyStepFourActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        Intent intent = new Intent(activity, BrandSelectActivity.class);
        intent.putExtra("intent_params_key_brand_request", 10110);
        // The picker is limited to the machine type of the DIY remote's current machine.
        intent.putExtra("intent_params_machine_type", activity.diyRemote.getMachine().getMachineType().getCode());
        activity.startActivityForResult(intent, 10110);
    }
}
