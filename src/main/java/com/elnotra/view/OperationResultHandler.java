/*
 * Turns result messages into toasts on the looper of the thread that built it, which lets
 * background callbacks report outcomes. A what of 1 shows a success toast, 2 shows a failure
 * toast, and any other value shows nothing.
 */
package com.elnotra.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class OperationResultHandler extends Handler {
    final SleepPlanAdapter adapter;
    final Context context;

    OperationResultHandler(SleepPlanAdapter adapter, Context context) {

        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {
            Toast.makeText(this.context, "操作成功!", Toast.LENGTH_SHORT).show();
        } else if (msg.what == 2) {
            Toast.makeText(this.context, "操作失败!", Toast.LENGTH_SHORT).show();
        }

    }
}
