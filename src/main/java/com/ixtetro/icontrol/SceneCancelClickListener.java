/*
 * Dialog button listener that holds the scene activity but takes no action when its button is
 * pressed.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class SceneCancelClickListener implements DialogInterface.OnClickListener
{
	final SceneActivity activity;

	SceneCancelClickListener(SceneActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
