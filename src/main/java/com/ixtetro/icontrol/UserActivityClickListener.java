/*
 * View click handler that opens user-info editing on its ActivityUser through enterUserInfoEdit,
 * using the onViewClick hook of ExclusiveOnClickListener.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class UserActivityClickListener extends ExclusiveOnClickListener {

    UserActivityClickListener(ActivityUser activityUser) {
        super();
        user = activityUser;
    }

    @Override
    public void onViewClick(View view) {
        user.enterUserInfoEdit();
    }

    final ActivityUser user;
}
