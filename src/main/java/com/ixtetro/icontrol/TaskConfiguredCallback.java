/*
 * Receives the success flag from addPlugWithCallback and posts a TaskConfiguredToastRunnable to
 * the timer activity's handler, so the toast is shown through the handler rather than inside the
 * callback.
 */
package com.ixtetro.icontrol;

import com.ixtetro.wifi.plug.StateListener;

final class TaskConfiguredCallback
    implements StateListener
{
        final ConfigOkClickListener parent;
        
            TaskConfiguredCallback(final ConfigOkClickListener parent) {
                this.parent = parent;
            }
        
            @Override
            public final void onStateResult(final boolean success) {
                parent.fragment.activity.handler.post(new TaskConfiguredToastRunnable(this, success));
            }
}
