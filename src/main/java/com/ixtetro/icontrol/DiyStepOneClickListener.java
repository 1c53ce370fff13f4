/*
 * Starts DiyStepOneActivity from the fragment on click, copying the "intent_params_scene_id" extra
 * from the host activity's launching intent into the new intent.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.util.Logger;

final class DiyStepOneClickListener extends ExclusiveOnClickListener
{
  DiyStepOneClickListener(MachineTypeSelectFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onViewClick(View view)
  {
    Intent intent = new Intent(fragment.getActivity(), DiyStepOneActivity.class);
    // The fragment must be attached here, since getActivity() returns null once it is detached; a
    // missing extra gives a null id, which is logged and forwarded as null.
    String sceneId = fragment.getActivity().getIntent().getStringExtra("intent_params_scene_id");
    Logger.e("IrMachineTypeSelectFragment", "rlayout_right_btn..........onClick.............要添加到的场景id = " + sceneId);
    intent.putExtra("intent_params_scene_id", sceneId);
    fragment.startActivity(intent);
  }

  final MachineTypeSelectFragment fragment;
}
