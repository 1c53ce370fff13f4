/*
 * Next-week button of the market prompt dialog: it stores the current time as the market show time
 * through VariableManager and dismisses the dialog. The praise and share buttons store a fixed
 * timestamp instead.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.util.VariableManager;

import java.util.Date;

final class MarketNextWeekClickListener extends ExclusiveOnClickListener {

    @Override
    public final void onViewClick(View v) {
        VariableManager.getInstance();
        VariableManager.setMarketShowTime(new Date());
        dialog.dismiss();
    }

    MarketNextWeekClickListener(RemoteMessageHandler handler, ButtonDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    final RemoteMessageHandler handler;
    final ButtonDialog dialog;
}
