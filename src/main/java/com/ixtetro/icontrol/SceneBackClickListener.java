/*
 * Back button of the scene screen. After any scene edit it restarts BaseRemoteActivity with
 * FLAG_ACTIVITY_CLEAR_TOP; otherwise it only sets RESULT_OK. Either way the scene activity
 * finishes.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class SceneBackClickListener extends ExclusiveOnClickListener
{
	final SceneActivity activity;

	SceneBackClickListener(SceneActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void onViewClick(View view)
	{
		if (activity.sceneEdited)
		{
			Intent intent = new Intent(activity, BaseRemoteActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		} else
		{
			activity.setResult(Activity.RESULT_OK);
		}
		activity.finish();
	}
}
