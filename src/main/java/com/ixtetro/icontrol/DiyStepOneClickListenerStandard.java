/*
 * Works like DiyStepOneClickListener but is bound to MachineTypeSelectActivityForStandard: on
 * click it starts DiyStepOneActivity and copies the "intent_params_scene_id" extra from the
 * activity's own launching intent, forwarding null when that extra is absent.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.ixtetro.icontrol.util.Logger;

final class DiyStepOneClickListenerStandard
  implements android.view.View.OnClickListener
{
  DiyStepOneClickListenerStandard(MachineTypeSelectActivityForStandard activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(activity, DiyStepOneActivity.class);
    String sceneId = activity.getIntent().getStringExtra("intent_params_scene_id");
    Logger.e("BaseActivity", "rlayout_right_btn..........onClick.............要添加到的场景id = " + sceneId);
    intent.putExtra("intent_params_scene_id", sceneId);
    activity.startActivity(intent);
  }

  final MachineTypeSelectActivityForStandard activity;
}
