/*
 * Closes the registration screen with RESULT_CANCELED, which lets the caller tell it apart from
 * result 1011, set after a successful registration.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

final class RegistCancelClickListener implements View.OnClickListener {
    final TiQiaRegistActivity_ activity;

    RegistCancelClickListener(TiQiaRegistActivity_ tqQiaRegist) {
        this.activity = tqQiaRegist;
    }

    @Override
    public final void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

}
