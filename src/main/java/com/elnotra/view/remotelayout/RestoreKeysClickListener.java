/*
 * Click handler for the reset power key group that asks the owning layout, reached through the
 * reset listener, to show its TV binding dialog.
 */
package com.elnotra.view.remotelayout;

import android.view.View;

final class RestoreKeysClickListener implements View.OnClickListener {
    final ResetPowerKeyListener parent;

    RestoreKeysClickListener(ResetPowerKeyListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        this.parent.layout.showBindTvDialog();
    }
}
