/*
 * Click handler that opens the activity's remote list through showRemoteListDialog.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class TempActivityClickListener implements View.OnClickListener {
    final WifiPlugTempActivity activity;

    TempActivityClickListener(WifiPlugTempActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	activity.showRemoteListDialog();
    }
}
