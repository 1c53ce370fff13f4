/*
 * Receives the welcome screen's advertisement list. A non-empty list is saved through
 * VariableManager, its images are loaded on a new thread, and then the last load time is recorded.
 * A null or empty reply leaves both the stored messages and the timestamp untouched.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.Advertisement;
import com.ixtetro.icontrol.net.ListCallback;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class MessageListCallback
    implements ListCallback
{

    MessageListCallback(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    public final void onList(List<Advertisement> list)
    {
        // A null list is logged with size 0.
        Logger.error("WelcomeActivity", (new StringBuilder("onMessageLoaded...######....msgs.size = ")).append(list == null ? 0 : list.size()).toString());
        if(list != null && list != null && list.size() > 0)
        {
            VariableManager.getInstance().saveIxtetroMessages(list);
            (new Thread(new ImageDisplayRunnable(this, list))).start();
            VariableManager.getInstance().saveLastMessageLoadTime();
        }
    }

    final WelcomeActivity activity;
}
