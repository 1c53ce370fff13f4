/*
 * Share button of the market prompt dialog: it calls the activity's shareRemote, stores the same
 * fixed market show time as the praise button, and dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.util.VariableManager;

import java.util.Date;

final class MarketShareClickListener extends ExclusiveOnClickListener {
    final RemoteMessageHandler handler;
    final ButtonDialog dialog;

    MarketShareClickListener(RemoteMessageHandler handler, ButtonDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onViewClick(View v) {
        handler.activity.shareRemote();
        VariableManager.getInstance();
        VariableManager.setMarketShowTime(new Date(1111111111L));
        dialog.dismiss();
    }
}
