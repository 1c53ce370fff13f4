/*
 * Closes the detail activity when its view is clicked, through the onViewClick hook of
 * ExclusiveOnClickListener.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

/**
 * 任务：完成点击
 */
final class FinishClickListener extends ExclusiveOnClickListener {
    final TuziVideoTvDetailActivity activity;

    FinishClickListener(TuziVideoTvDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        activity.finish();
    }
}
