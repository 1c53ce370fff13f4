/*
 * Final step of renaming a scene: it sets the name on the scene object, writes it to the database,
 * redraws the grid, marks the activity as edited and dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.view.SceneGridAdapter;
import com.ixtetro.icontrol.entity.remote.RemoteScene;

final class SceneNameConfirmListener implements DialogInterface.OnClickListener
{
	final SceneActivity activity;
	final String name;
	final RemoteScene remote;

	SceneNameConfirmListener(SceneActivity activity, RemoteScene remote, String name)
	{
		super();
		this.activity = activity;
		this.remote = remote;
		this.name = name;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		remote.setName(name);
		activity.databaseManager.updateSceneName(remote, name);
		((SceneGridAdapter) activity.sceneGrid.getAdapter()).notifyDataSetChanged();
		SceneActivity.markSceneEdited(activity);
		dialog.dismiss();
	}
}
