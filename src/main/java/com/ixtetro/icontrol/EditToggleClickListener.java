/*
 * Toggles the scene grid between editing and normal mode when the edit button is pressed, and
 * swaps the button image to match.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.view.SceneGridAdapter;
import com.elnotra.view.SceneMode;

final class EditToggleClickListener extends ExclusiveOnClickListener
{
	final SceneActivity activity;

	EditToggleClickListener(SceneActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void onViewClick(View view)
	{
		if (activity.sceneGrid.getAdapter() != null)
		{
			activity.sceneAdapter = (SceneGridAdapter) activity.sceneGrid.getAdapter();
			// Leaving edit mode with one scene or none left disables the button layout and shows
			// the pressed pen image.
			if (activity.sceneAdapter.getMode() == SceneMode.EDITING)
			{
				activity.sceneAdapter.setMode(SceneMode.NORMAL);
				activity.rightImageBtn.setBackgroundResource(R.drawable.img_pen);
				if (activity.sceneList == null || activity.sceneList.size() <= 1)
				{
					activity.rightBtnLayout.setEnabled(false);
					activity.rightImageBtn.setBackgroundResource(R.drawable.img_pen_pressed);
				}
			} else if (activity.sceneAdapter.getSceneCount() > 1)
			{
				activity.sceneAdapter.setMode(SceneMode.EDITING);
				activity.rightImageBtn.setBackgroundResource(R.drawable.img_ok);
			}
		}
	}
}
