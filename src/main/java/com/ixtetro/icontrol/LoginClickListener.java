/*
 * Click handler on the remote guide activity that opens MoreActivity and passes true under the
 * intent_params_from_guid extra, marking the launch as coming from the guide screen.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class LoginClickListener extends ExclusiveOnClickListener {
    final RemoteGuidActivity activity;

    LoginClickListener(RemoteGuidActivity guidActivity) {
        this.activity = guidActivity;
    }

    @Override // com.elnotra.ExclusiveOnClickListener
    public final void onViewClick(View view) {
        Intent intent = new Intent(this.activity, MoreActivity.class);
        intent.putExtra("intent_params_from_guid", true);
        this.activity.startActivity(intent);
    }
}
