/*
 * Single-method callback that reports an integer result code to the caller.
 */
package com.ixtetro.icontrol.net;

public abstract interface IntCallback
{
  public abstract void onCode(int code);
}
