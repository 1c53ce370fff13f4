/*
 * Sets up the sync activity's views and then starts loading its settings, in that order.
 */
package com.ixtetro.icontrol;

final class RemoteSettingSyncTask implements Runnable
{
	final SceneRemoteSettingSyncActivity activity;

	RemoteSettingSyncTask(SceneRemoteSettingSyncActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void run()
	{
		activity.initView();
		SceneRemoteSettingSyncActivity.syncLoadSettings(activity);
	}
}
