/*
 * Forwards a click on the fan tile to the owning fragment, which then opens brand selection for
 * the fan machine type.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.entity.remote.MachineType;

final class FanClickListener
  extends ExclusiveOnClickListener
{
  final MachineTypeSelectFragment owner;
  
  FanClickListener(MachineTypeSelectFragment fragment)
  {
    owner = fragment;
  }
  
  @Override
  public final void onViewClick(View view)
  {
    owner.openBrandSelect(MachineType.fan);
  }
}
