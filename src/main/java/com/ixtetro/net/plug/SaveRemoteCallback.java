/*
 * Empty callback interface that declares no methods.
 */
package com.ixtetro.net.plug;

public interface SaveRemoteCallback
{
}
