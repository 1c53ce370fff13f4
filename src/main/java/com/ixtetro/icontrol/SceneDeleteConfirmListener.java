/*
 * Confirms deletion of one scene. It removes the scene from the database, from
 * RemoteStateManager's scene list and from the grid adapter. It then marks the activity as edited
 * and dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.SceneGridAdapter;
import com.elnotra.view.SceneMode;
import com.ixtetro.icontrol.entity.remote.RemoteScene;

final class SceneDeleteConfirmListener implements DialogInterface.OnClickListener
{
	final SceneActivity activity;
	final RemoteScene remote;

	SceneDeleteConfirmListener(SceneActivity activity, RemoteScene remote)
	{
		super();
		this.activity = activity;
		this.remote = remote;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		activity.databaseManager.deleteScene(remote);
		RemoteStateManager.getInstance().getScenes().remove(remote);
		// Without an adapter the scene is still deleted from storage and state, but the activity
		// is not marked as edited.
		if (activity.sceneGrid.getAdapter() != null)
		{
			activity.sceneAdapter = (SceneGridAdapter) activity.sceneGrid.getAdapter();
			activity.sceneAdapter.removeScene(remote);
			// With one item or none left, edit mode ends and the edit button is disabled with its
			// pressed image, the same as in EditToggleClickListener; otherwise the grid only
			// redraws.
			if (activity.sceneAdapter.getCount() > 1)
			{
				activity.sceneAdapter.notifyDataSetChanged();
			} else
			{
				activity.sceneAdapter.setMode(SceneMode.NORMAL);
				activity.rightBtnLayout.setEnabled(false);
				activity.rightImageBtn.setBackgroundResource(R.drawable.img_pen_pressed);
			}
			SceneActivity.markSceneEdited(activity);
		}
		dialog.dismiss();
	}
}
