/*
 * Click listener that forwards to onViewClick only when the shared debounce check accepts the
 * click.
 */
package com.elnotra;

import android.view.View;

public abstract class ExclusiveOnClickListener extends BaseExclusiveListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        if (isValidClick()) {
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View v);
}
