/*
 * Opens HelpActivity when the underlined help text on the WiFi configuration failure screen is
 * tapped. The host activity serves as the intent context, and the activity is started through the
 * fragment.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.ott.HelpActivity;

final class HelpClickListener extends ExclusiveOnClickListener {

    final WifiConfigFailedFragment fragment;

    HelpClickListener(WifiConfigFailedFragment wifiConfigFailedFragment) {
        fragment = wifiConfigFailedFragment;
    }

    @Override
    public final void onViewClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), HelpActivity.class);
        fragment.startActivity(intent);
    }
}
