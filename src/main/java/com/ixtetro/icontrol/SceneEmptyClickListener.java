package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Takes no action; any dismissal is left to the dialog.
 */
final class SceneEmptyClickListener implements DialogInterface.OnClickListener
{
	final SceneActivity activity;

	SceneEmptyClickListener(SceneActivity sceneactivity)
	{
		super();
		activity = sceneactivity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
