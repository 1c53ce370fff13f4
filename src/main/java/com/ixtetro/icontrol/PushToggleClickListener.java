/*
 * Drives a two-step push on the scene grid. The first press switches the adapter to pushing mode
 * so scenes can be checked. The next press sends the checked scenes through
 * SceneActivity.pushScenes and returns the grid to normal mode.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.view.SceneGridAdapter;
import com.elnotra.view.SceneMode;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.irda.IrDAManager;

import java.util.List;

final class PushToggleClickListener extends ExclusiveOnClickListener
{
	final SceneActivity activity;

	PushToggleClickListener(SceneActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void onViewClick(View view)
	{
		// A grid whose adapter is not a SceneGridAdapter ignores the click.
		if (activity.sceneGrid.getAdapter() instanceof SceneGridAdapter)
		{
			SceneGridAdapter adapter = (SceneGridAdapter) activity.sceneGrid.getAdapter();
			if (adapter.getMode() == SceneMode.PUSHING)
			{
				// With no accessory available, only a toast is shown; the grid stays in pushing
				// mode and keeps its checked scenes.
				if (!IrDAManager.getInstance(activity.getApplicationContext()).isAccessoryAvailable())
				{
					Toast.makeText(activity.getApplicationContext(), R.string.tcl_push_service_not_bind, Toast.LENGTH_SHORT).show();
				} else
				{
					List<RemoteScene> scenes = adapter.getCheckedScenes();
					SceneActivity.pushScenes(activity, scenes);
					adapter.setMode(SceneMode.NORMAL);
					activity.pushToTclButton.setText(R.string.tcl_push_txt_syn_rooms);
				}
			} else
			{
				adapter.setMode(SceneMode.PUSHING);
				activity.pushToTclButton.setText(R.string.tcl_push_txt_syn_rooms_ready);
			}
		}
	}
}
