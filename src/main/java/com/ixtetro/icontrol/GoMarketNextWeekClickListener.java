/*
 * "Next week" button of the market prompt. It stores the current time as the market show time and
 * closes the dialog.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.util.VariableManager;

import java.util.Date;

final class GoMarketNextWeekClickListener extends ExclusiveOnClickListener {
    final FragmentMessageHandler handler;
    final ButtonDialog dialog;

    GoMarketNextWeekClickListener(FragmentMessageHandler handler, ButtonDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onViewClick(View v) {
        // Stores the click moment itself, unlike the praise and share buttons, which store a fixed
        // Date.
        VariableManager.getInstance().setMarketShowTime(new Date());
        dialog.dismiss();
    }
}
