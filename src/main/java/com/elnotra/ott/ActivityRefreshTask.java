/*
 * Calls refreshController on the activity's home fragment, so that refresh can be queued or run as
 * a Runnable.
 */
package com.elnotra.ott;

final class ActivityRefreshTask implements Runnable{ ActivityRefreshTask(WifiRemoteControlActivity activity){this.activity = activity;}final WifiRemoteControlActivity activity;

  @Override
  public final void run()
  {
	  activity.homeFragment.refreshController();
  }
 
}
