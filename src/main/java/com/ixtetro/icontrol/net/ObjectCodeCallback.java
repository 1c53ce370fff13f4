/*
 * Callback contract that hands an implementer a Promotion with an integer code.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.Promotion;

public abstract interface ObjectCodeCallback
{
  public abstract void onObjectCode(Promotion promotion, int code);
}
