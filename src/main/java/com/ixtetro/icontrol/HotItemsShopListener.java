/*
 * Click handler that opens the address stored in the taobao_bluetooth_amp string resource with a
 * VIEW intent. The system then picks an app that can display that URI.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class HotItemsShopListener implements View.OnClickListener {
    final HotItemsActivity_ activity;

    HotItemsShopListener(HotItemsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HotItemsActivity_ hotItemsActivity_ = activity;
        hotItemsActivity_.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(hotItemsActivity_.getString(R.string.taobao_bluetooth_amp))));
    }
}
