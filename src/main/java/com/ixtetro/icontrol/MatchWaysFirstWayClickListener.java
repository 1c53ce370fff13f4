/*
 * When the first way is tapped, it starts machine type selection with match way 2 and forwards the
 * launch type, scene id and room number this screen was started with. The match ways screen is not
 * finished, so it stays beneath the new screen.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

final class MatchWaysFirstWayClickListener
	implements android.view.View.OnClickListener
{

	final MatchWaysActivity_ activity;

	MatchWaysFirstWayClickListener(MatchWaysActivity_ activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		MatchWaysActivity matchwaysactivity = activity;
		// Missing extras fall back to launch type 0, room number -1 and a null scene id, and these
		// values are forwarded unchanged.
		int launchType = matchwaysactivity.getIntent().getIntExtra("intent_bundle_key_lounch_type", 0);
		int roomNumber = matchwaysactivity.getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1);
		String sceneId = matchwaysactivity.getIntent().getStringExtra("intent_params_scene_id");
		Intent intent = new Intent(matchwaysactivity, MachineTypeSelectActivity.class);
		intent.putExtra("intent_bundle_key_lounch_type", launchType);
		intent.putExtra("intent_params_scene_id", sceneId);
		intent.putExtra("intent_params_match_way", 2);
		intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", roomNumber);
		matchwaysactivity.startActivity(intent);
	}
}
