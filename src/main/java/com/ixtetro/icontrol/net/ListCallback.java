/*
 * Receives a list of advertisements; the concern-list handlers pass null when the reply cannot be
 * decoded.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.Advertisement;

import java.util.List;

public abstract interface ListCallback
{
  public abstract void onList(List<Advertisement> advertisements);
}
