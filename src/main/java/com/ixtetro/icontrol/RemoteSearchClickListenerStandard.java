/*
 * Opens RemotesLibActivity from MachineTypeSelectActivityForStandard and forwards only the
 * "intent_params_scene_id" extra of the activity's launching intent, unlike
 * RemoteSearchClickListener, which also forwards the plug flag; a missing id is forwarded as null.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.ixtetro.icontrol.util.Logger;

final class RemoteSearchClickListenerStandard
  implements android.view.View.OnClickListener
{
  RemoteSearchClickListenerStandard(MachineTypeSelectActivityForStandard activity)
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
    activity.startActivity(intent);
  }

  final MachineTypeSelectActivityForStandard activity;
}
