/*
 * Click handler for the macro-key button inside the add-favorite-channel dialog. It closes that
 * dialog and starts the macro-key settings screen for a result with request code 9080, so the
 * result returns to the handler's activity.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.ButtonDialog;

final class MacroKeySettingClickListener extends ExclusiveOnClickListener {
    final FavoriteChannelHandler handler;
    final ButtonDialog dialog;

    MacroKeySettingClickListener(FavoriteChannelHandler handler, ButtonDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onViewClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(handler.activity, MacroKeySettingActivity.class);
        handler.activity.startActivityForResult(intent, 9080);
    }
}
