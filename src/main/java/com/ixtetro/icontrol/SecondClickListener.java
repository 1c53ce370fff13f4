package com.ixtetro.icontrol;

import android.view.View;

final class SecondClickListener implements View.OnClickListener {
    final ExactMatchRemoteActivity_ activity;

    SecondClickListener(ExactMatchRemoteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Forwards the click to onYesClick; the View argument is not used.
        activity.onYesClick();
    }
}
