/*
 * Dialog button listener for the scene screen whose onClick is empty, so its button triggers no
 * action.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class SceneEmptyClickListener implements DialogInterface.OnClickListener
{
	final SceneActivity activity;

	SceneEmptyClickListener(SceneActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
