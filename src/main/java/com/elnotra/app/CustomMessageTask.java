/*
 * Runnable that CustomMessageHandler posts to the main looper for each custom push message; it
 * keeps a reference to the handler that posted it.
 */
package com.elnotra.app;

// Referenced classes of package com.elnotra.app:
//            CustomMessageHandler

final class CustomMessageTask
    implements Runnable
{

    final CustomMessageHandler handler;

    @Override
    public final void run()
    {
    }

    CustomMessageTask(CustomMessageHandler custommessagehandler)
    {
        super();
        handler = custommessagehandler;
    }
}
