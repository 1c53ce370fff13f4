/*
 * Passes a click to ActivityUser.resetPasswordEdit through ExclusiveOnClickListener's onViewClick
 * hook.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class UserClickListener3 extends ExclusiveOnClickListener {
    final ActivityUser user;

    UserClickListener3(ActivityUser user) {
        this.user = user;
    }

    @Override
    public final void onViewClick(View view) {
        user.resetPasswordEdit();
    }
}
