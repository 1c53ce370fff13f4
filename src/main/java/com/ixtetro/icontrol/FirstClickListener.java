package com.ixtetro.icontrol;

import android.view.View;

final class FirstClickListener implements View.OnClickListener {
    final ExactMatchRemoteActivity_ activity;

    FirstClickListener(ExactMatchRemoteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Forwards the click to onNoClick; the View argument is not used.
        activity.onNoClick();
    }
}
