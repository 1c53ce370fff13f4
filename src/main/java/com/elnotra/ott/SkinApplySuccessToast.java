/*
 * Shows a long toast on the detail activity naming the applied skin. The change_tv_skin format
 * string is filled with the label for the activity's skin type code.
 */
package com.elnotra.ott;

import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;

final class SkinApplySuccessToast
	implements Runnable
{

  SkinApplySuccessToast(SkinApplyTask task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    SkinTVDetailActivity activity = task.owner.activity;
    Toast.makeText(activity, String.format(activity.getString(R.string.change_tv_skin), SkinType.fromCode(activity.skinType).getLabel()), Toast.LENGTH_LONG).show();
  }

  final SkinApplyTask task;
}
