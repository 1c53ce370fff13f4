/*
 * Forwards each a(String, int) call, with the stored d, to d.access$3600.
 */
package com.iflytek.common.a;

final class g
    implements b_2
{

    g(d outer)
    {
        a = outer;
    }

    @Override
    public final void a(String s, int i)
    {
        d.access$3600(a, s, i);
    }

    final d a;
}
