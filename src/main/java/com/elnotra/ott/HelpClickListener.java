/*
 * Opens HelpActivity on click. The intent is built with the activity's parent as its context,
 * while the start call goes through the activity itself.
 */
package com.elnotra.ott;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

/**
 * 帮助点击监听器
 */
final class HelpClickListener extends ExclusiveOnClickListener {
    final WifiMainActivity activity;

    HelpClickListener(WifiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        Intent in = new Intent(activity.getParent(), HelpActivity.class);
        activity.startActivity(in);
    }
}
