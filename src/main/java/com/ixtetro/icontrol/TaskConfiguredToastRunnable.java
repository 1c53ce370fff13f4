/*
 * Runs on the timer activity's handler after the plug save started by ConfigOkClickListener
 * reports back, and shows the result as a toast.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

final class TaskConfiguredToastRunnable
    implements Runnable
{
        final boolean success;
        final TaskConfiguredCallback parent;
        
            TaskConfiguredToastRunnable(final TaskConfiguredCallback parent, final boolean success) {
                this.parent = parent;
                this.success = success;
            }
        
            @Override
            public final void run() {
                // Shows a short toast, with one message for
                // success and another for failure.
                if (this.success) {
                    // The application context does not depend on the config fragment, which
                    // ConfigOkClickListener may already have popped by the time this runs.
                    Toast.makeText(this.parent.parent.fragment.activity.getApplicationContext(), "\u5b9a\u65f6\u4efb\u52a1\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
                    // The return stops the failure toast from also being shown.
                    return;
                }
                Toast.makeText(this.parent.parent.fragment.activity.getApplicationContext(), "\u5b9a\u65f6\u4efb\u52a1\u8bbe\u7f6e\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
}
