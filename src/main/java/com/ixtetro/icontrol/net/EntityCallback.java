/*
 * Callback interface through which a single Notice entity is delivered to the caller.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.Notice;

public abstract interface EntityCallback
{
  public abstract void onEntity(Notice notice);
}
