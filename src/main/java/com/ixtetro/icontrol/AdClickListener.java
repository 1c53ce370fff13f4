package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

final class AdClickListener implements View.OnClickListener {
    final AdView adView;
    final Intent intent;

    AdClickListener(AdView adv, Intent intent) {
        adView = adv;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        // A null intent makes the click do nothing; otherwise the click is logged before the
        // activity starts.
        if (intent != null) {
            adView.logAdClick();
            adView.context.startActivity(intent);
        }
    }
}
