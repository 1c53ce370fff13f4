/*
 * A long press opens the rename dialog with the scene and its tile bitmap, except on the tile with
 * the fixed add-scene id. It always returns true, so the long press is consumed and no item click
 * follows.
 */
package com.ixtetro.icontrol;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.icontrol.entity.remote.RemoteScene;

final class SceneItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final SceneActivity activity;

	SceneItemLongClickListener(SceneActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		RemoteScene scene = activity.sceneAdapter.getScene(position);
		if (!scene.getId().equals("0000000000000000000000000000000"))
		{
			Bitmap bitmap = activity.sceneAdapter.getBitmap(position);
			SceneActivity.showRenameSceneDialog(activity, scene, bitmap);
		}
		return true;
	}
}
