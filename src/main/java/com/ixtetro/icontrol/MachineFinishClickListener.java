/*
 * Closes the MachineActivity when the view is clicked, after setting RESULT_OK so the activity
 * that started it for a result receives a success code.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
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
    // The result is reported to the caller before closing.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  final MachineActivity activity;
}
