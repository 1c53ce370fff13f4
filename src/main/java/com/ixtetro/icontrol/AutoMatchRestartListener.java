/*
 * Click handler for the confirm button set by AutoMatchViewUpdater: it switches the screen to
 * assist-key mode. It enlarges the power test key, enters DIY mode, hides confirm and turns cancel
 * into an assist-cancel button that triggers AutoMatchOnceClickListener.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.ScreenAdapter;

final class AutoMatchRestartListener implements View.OnClickListener {
    final AutoMatchViewUpdater parent;

    AutoMatchRestartListener(AutoMatchViewUpdater parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        parent.activity.layoutAssistKey.setVisibility(View.VISIBLE);
        parent.activity.layoutNotFoundRemote.setVisibility(View.GONE);
        parent.activity.txtInfo.setVisibility(View.GONE);
        // The key is a square six layout cells wide; a 40 px cell gives a 240 x 240 image.
        int width = ScreenAdapter.getInstance(parent.activity).getLayoutCellWidth() * 6;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) parent.activity.imgTestKeyPower.getLayoutParams();
        lp.width = width;
        lp.height = width;
        parent.activity.imgTestKeyPower.setLayoutParams(lp);

        AutoMatchRemoteActivity.setDiyMode(parent.activity);

        parent.activity.btnConfirm.setVisibility(View.GONE);
        parent.activity.btnCancel.setText(R.string.assist_cancel);
        // Passing this lets the new listener reach the activity and match direction through
        // parent.parent.
        parent.activity.btnCancel.setOnClickListener(new AutoMatchOnceClickListener(this));
    }
}
