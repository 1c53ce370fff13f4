/*
 * Closes the AddKeyActivity_ on click, setting result code 10001 before finish so the starting
 * activity receives that code.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class AddKeyCloseListener implements View.OnClickListener {
    final AddKeyActivity_ activity;

    AddKeyCloseListener(AddKeyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setResult(10001);
        activity.finish();
    }
}
