/*
 * Handles the Cancel button of the channel-number dialog by dismissing it; nothing is saved, so
 * configChanged stays false.
 */
package com.elnotra.view;

import android.view.View;

final class CancelConfigClickListener implements View.OnClickListener{

    final TvForenoticeGridAdapter adapter;
    final BaseDialog dialog;

    CancelConfigClickListener(TvForenoticeGridAdapter tvForenoticeGridAdapter, BaseDialog dialog) {
        adapter = tvForenoticeGridAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
