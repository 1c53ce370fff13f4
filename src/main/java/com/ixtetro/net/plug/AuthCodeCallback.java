/*
 * Receives the errcode plus the code and remoteId, both null on failure.
 */
package com.ixtetro.net.plug;

public interface AuthCodeCallback
{

    public abstract void onAuthCode(int errcode, String code, String remoteId);
}
