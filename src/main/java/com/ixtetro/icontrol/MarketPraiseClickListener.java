/*
 * Praise button of the market prompt dialog: it tries to open an app market through MarketUtils
 * and shows a toast if that fails. It then stores a fixed market show time and dismisses the
 * dialog.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.util.MarketUtils;
import com.elnotra.util.VariableManager;

import java.util.Date;

final class MarketPraiseClickListener extends ExclusiveOnClickListener {

    @Override
    public final void onViewClick(View v) {
        try {
            Intent intent = MarketUtils.getMarketIntent(handler.activity.getApplicationContext());
            handler.activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(handler.activity, R.string.toast_no_app_market, Toast.LENGTH_SHORT).show();
        }
        VariableManager.getInstance();
        // The fixed date is stored whether or not a market opened, and the share button stores the
        // same value.
        VariableManager.setMarketShowTime(new Date(1111111111L));
        dialog.dismiss();
    }

    MarketPraiseClickListener(RemoteMessageHandler handler, ButtonDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    final RemoteMessageHandler handler;
    final ButtonDialog dialog;
}
