/*
 * "Share" button of the market prompt. It stores a fixed market show time and closes the dialog,
 * without starting any share action itself.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.util.VariableManager;

import java.util.Date;

final class GoMarketShareClickListener extends ExclusiveOnClickListener {
    final FragmentMessageHandler handler;
    final ButtonDialog dialog;

    GoMarketShareClickListener(FragmentMessageHandler handler, ButtonDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onViewClick(View v) {
        // Same fixed Date(1111111111) as the praise button, so both leave VariableManager in the
        // same state.
        VariableManager.getInstance().setMarketShowTime(new Date(1111111111));
        dialog.dismiss();
    }
}
