/*
 * Receives the errcode that a delete-user request finished with.
 */
package com.ixtetro.net.plug;

public interface DeleteUserCallback
{

    public abstract void onDeleteUser(int errcode);
}
