package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

final class AdIntentClickListener
    implements android.view.View.OnClickListener {
    final AdView adView;
    final Intent intent;

    AdIntentClickListener(AdView adView, Intent intent) {
        this.adView = adView;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // With a null intent the click does nothing, and logAdClick is not called.
        if (intent != null) {
            adView.logAdClick();
            adView.context.startActivity(intent);
        }
    }
}
