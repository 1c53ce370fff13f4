package com.elnotra.view;

import android.view.View;

import com.ixtetro.icontrol.WifiPlugSleepConfigActivity;

final class DeleteTaskListener implements View.OnClickListener {
    final SleepTaskAdapter adapter;
    final int position;

    DeleteTaskListener(SleepTaskAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The int argument removes by index from the caller's own list. The selection is reset
        // because later positions shift.
        this.adapter.tasks.remove(this.position);

        this.adapter.selectedPosition = -1;

        // The screen redraws the list and, once the last step is gone, shows its add prompt.
        ((WifiPlugSleepConfigActivity) v.getContext()).updateTaskList(this.adapter.tasks);
    }
}
