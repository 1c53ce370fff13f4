/*
 * Cancel action for the city-change dialog built in TvForenoticeNowFragment.onPageSelected. It
 * only dismisses the dialog and does not open the provider picker.
 */
package com.elnotra.view.fragment;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.view.BaseDialog;

final class DismissClickListener extends ExclusiveOnClickListener {

    final TvForenoticeNowFragment fragment;
    final BaseDialog dialog;

    DismissClickListener(TvForenoticeNowFragment tvForenoticeNowFragment, BaseDialog dialog) {
        fragment = tvForenoticeNowFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onViewClick(View v) {
        dialog.dismiss();
    }
}
