/*
 * Shows the plug's delete result as a toast through the config activity's application context: a
 * success message for code 0 and a failure message for any other code.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.plug.callback.PlugCallback;

final class TimerTaskDeleteCallback extends PlugCallback {
    final TimerTaskDeleteRunnable deleteRunnable;

    TimerTaskDeleteCallback(TimerTaskDeleteRunnable deleteRunnable) {
        this.deleteRunnable = deleteRunnable;
    }

    @Override
    public final void onResult(int code) {
        if (code == 0)
            Toast.makeText(deleteRunnable.deleteClick.activity.getApplicationContext(),
                    "删除成功", Toast.LENGTH_LONG).show();
        else
            Toast.makeText(deleteRunnable.deleteClick.activity.getApplicationContext(),
                    "删除失败", Toast.LENGTH_LONG).show();
    }
}
