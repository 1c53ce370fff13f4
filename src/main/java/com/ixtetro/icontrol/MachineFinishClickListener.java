package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class MachineFinishClickListener extends ExclusiveOnClickListener
{
  MachineFinishClickListener(MachineActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onViewClick(View view)
  {
    // -1 is Activity.RESULT_OK, and it is reported to the caller before closing.
    activity.setResult(-1);
    activity.finish();
  }

  final MachineActivity activity;
}
