/*
 * Click listener that opens the More screen from the remote activity; it is a plain listener
 * rather than an exclusive one.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

final class MoreActivityClickListener implements View.OnClickListener {
    final BaseRemoteActivity activity;

    MoreActivityClickListener(BaseRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, MoreActivity.class));
    }
}
