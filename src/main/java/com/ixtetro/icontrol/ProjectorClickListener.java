/*
 * Clicking the view asks the held MachineTypeSelectFragment to open brand selection for
 * projectors, passing MachineType.projector and doing nothing else.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.entity.remote.MachineType;

final class ProjectorClickListener extends ExclusiveOnClickListener
{
  ProjectorClickListener(MachineTypeSelectFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onViewClick(View view)
  {
    fragment.openBrandSelect(MachineType.projector);
  }

  final MachineTypeSelectFragment fragment;
}
