/*
 * Passes the purchased-remote ids from the network to checkRemoteIds, which starts the asset load
 * when the current remote is not among them.
 */
package com.elnotra.billing;

import com.elnotra.util.PaidIdsCallback;

import java.util.List;

final class RemoteIdsCallback
  implements PaidIdsCallback
{
  final RemotePayManager manager;

  RemoteIdsCallback(RemotePayManager paramRemotePayManager)
  {
    this.manager = paramRemotePayManager;
  }
  
  @Override
  public final void onPaidIdsLoaded(List<String> ids)
  {
  	this.manager.checkRemoteIds(ids);
  }
}
