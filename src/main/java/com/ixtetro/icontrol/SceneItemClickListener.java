/*
 * Acts on a tap on a scene tile according to the adapter's mode. Editing asks to delete the scene,
 * pushing checks or unchecks it, and normal mode opens it. Tiles without a scene or an id are
 * ignored.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.view.SceneMode;
import com.ixtetro.icontrol.entity.remote.RemoteScene;

final class SceneItemClickListener implements AdapterView.OnItemClickListener
{
	final SceneActivity activity;

	SceneItemClickListener(SceneActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		RemoteScene scene = activity.sceneAdapter.getScene(position);
		if (scene == null || scene.getId() == null)
			return;
		if (activity.sceneAdapter.getMode() == SceneMode.EDITING)
		{
			SceneActivity.showDeleteSceneDialog(activity, scene);
		} else
		{
			if (activity.sceneAdapter.getMode() == SceneMode.PUSHING)
			{
				// at most 4 scenes can be selected for pushing
				if (activity.sceneAdapter.isChecked(scene.getId()))
				{
					activity.sceneAdapter.toggleChecked(scene.getId());
				} else if (activity.sceneAdapter.getCheckedCount() < 4)
				{
					activity.sceneAdapter.toggleChecked(scene.getId());
				} else
				{
					Toast.makeText(activity.getApplicationContext(), R.string.tcl_push_notice_max, Toast.LENGTH_SHORT).show();
				}
			} else
			{
				// The tile with this fixed id opens AddSceneActivity instead of a scene.
				if (scene.getId().equals("0000000000000000000000000000000"))
				{
					Intent intent = new Intent(activity, AddSceneActivity.class);
					activity.startActivity(intent);
				} else if (scene.getRemotes().size() == 0)
				{
					IControlApplication.saveDisplayedSceneId(scene.getId());
					Intent intent = new Intent(activity, MachineTypeSelectActivity.class);
					intent.putExtra("intent_params_scene_id", scene.getId());
					activity.startActivity(intent);
				} else
				{
					IControlApplication.saveDisplayedSceneId(scene.getId());
					activity.setResult(2013);
					activity.finish();
				}
			}
		}
	}
}
