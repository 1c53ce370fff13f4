/*
 * Works the same as the first-way listener except that it passes match way 4 instead of 2. It
 * forwards the same launch type, scene id and room number, and leaves the match ways screen open.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

final class MatchWaysSecondWayClickListener
	implements android.view.View.OnClickListener
{

	final MatchWaysActivity_ activity;

	MatchWaysSecondWayClickListener(MatchWaysActivity_ activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		MatchWaysActivity matchwaysactivity = activity;
		int launchType = matchwaysactivity.getIntent().getIntExtra("intent_bundle_key_lounch_type", 0);
		int roomNumber = matchwaysactivity.getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1);
		// getStringExtra gives null when no scene id was supplied, and that null is passed on as
		// is.
		String sceneId = matchwaysactivity.getIntent().getStringExtra("intent_params_scene_id");
		Intent intent = new Intent(matchwaysactivity, MachineTypeSelectActivity.class);
		intent.putExtra("intent_bundle_key_lounch_type", launchType);
		intent.putExtra("intent_params_scene_id", sceneId);
		intent.putExtra("intent_params_match_way", 4);
		intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", roomNumber);
		matchwaysactivity.startActivity(intent);
	}
}
