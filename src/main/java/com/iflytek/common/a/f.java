/*
 * Runnable that holds a Context and, when run, passes it to c.access$3600.
 */
package com.iflytek.common.a;

import android.content.Context;

final class f implements Runnable
{
    final Context a;

    f(Context context)
    {
        a = context;
    }

    @Override
    public final void run()
    {
        c.access$3600(a);
    }
}
