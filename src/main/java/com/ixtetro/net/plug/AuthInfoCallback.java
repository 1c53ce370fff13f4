/*
 * Receives the errcode and host token, the token null on failure.
 */
package com.ixtetro.net.plug;

public interface AuthInfoCallback
{

    public abstract void onAuthInfo(int errcode, String hostToken);
}
