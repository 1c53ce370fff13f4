/*
 * Opens the room configuration editor for one RoomConfig, passing the config to it as a fastjson
 * string under the key intent_params_roomconfg_json.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.RoomConfigEditActivity_;
import com.ixtetro.icontrol.tv.entity.RoomConfig;

final class EditRoomConfigClickListener implements View.OnClickListener {

	final RoomConfigListAdapter adapter;
	final RoomConfig config;

	EditRoomConfigClickListener(RoomConfigListAdapter adapter, RoomConfig config) {
		this.adapter = adapter;
		this.config = config;
	}

	@Override
	public final void onClick(View v) {
			Intent intent = new Intent(adapter.context, RoomConfigEditActivity_.class);
			// Starting from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("intent_params_roomconfg_json", JSON.toJSONString(config));
			adapter.context.startActivity(intent);
	}
}
