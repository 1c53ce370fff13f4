/*
 * "Praise" button of the market prompt. It opens the market intent from MarketUtils through the
 * fragment, stores a fixed market show time, then closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.util.MarketUtils;
import com.elnotra.util.VariableManager;

import java.util.Date;

final class GoMarketPraiseClickListener extends ExclusiveOnClickListener {
    final FragmentMessageHandler handler;
    final ButtonDialog dialog;

    GoMarketPraiseClickListener(FragmentMessageHandler handler, ButtonDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onViewClick(View v) {
        Intent intent = MarketUtils.getMarketIntent(handler.fragment.getActivity());
        // The activity is started from the fragment reached through the handler, so the fragment
        // must still be attached.
        handler.fragment.startActivity(intent);
        // Stores the same fixed timestamp, 1111111111 ms, as the share button rather than the
        // current time.
        VariableManager.getInstance().setMarketShowTime(new Date(1111111111));
        dialog.dismiss();
    }
}
