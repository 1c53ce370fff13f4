/*
 * Opens RemotesLibActivity on click and forwards two extras from MachineTypeSelectActivity's
 * launching intent: the scene id, which may be null, and the "intent_params_add_ac_for_plug" flag.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.ixtetro.icontrol.util.Logger;

final class RemoteSearchClickListener
  implements android.view.View.OnClickListener
{
  RemoteSearchClickListener(MachineTypeSelectActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(activity, RemotesLibActivity.class);
    String sceneId = activity.getIntent().getStringExtra("intent_params_scene_id");
    Logger.e("BaseActivity", "btn_remote_search..........onClick.............要添加到的场景id = " + sceneId);
    intent.putExtra("intent_params_scene_id", sceneId);
    // The flag defaults to false when the launching intent lacks it, so the library always gets an
    // explicit boolean.
    intent.putExtra("intent_params_add_ac_for_plug", activity.getIntent().getBooleanExtra("intent_params_add_ac_for_plug", false));
    activity.startActivity(intent);
  }

  final MachineTypeSelectActivity activity;
}
