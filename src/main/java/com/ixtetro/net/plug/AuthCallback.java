/*
 * Receives the errcode that an auth request finished with.
 */
package com.ixtetro.net.plug;

public interface AuthCallback
{

    public abstract void onAuth(int errcode);
}
