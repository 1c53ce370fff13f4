/*
 * Passes every click on its view to the AddKeyActivity_ it was built with by calling that
 * activity's finishAddKey method.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class AddKeyActionListener implements View.OnClickListener {
    final AddKeyActivity_ activity;

    AddKeyActionListener(AddKeyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finishAddKey();
    }
}
