/*
 * Forwards a click on the light tile to the owning fragment, which then opens brand selection for
 * the ir_switch machine type.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.entity.remote.MachineType;

final class IrSwitchClickListener
  extends ExclusiveOnClickListener
{
  final MachineTypeSelectFragment owner;
  
  IrSwitchClickListener(MachineTypeSelectFragment fragment)
  {
    owner = fragment;
  }
  
  @Override
  public final void onViewClick(View view)
  {
    owner.openBrandSelect(MachineType.ir_switch);
  }
}
