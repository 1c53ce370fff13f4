/*
 * Forwards a click on the TV tile to the owning fragment, which then opens brand selection for the
 * tv machine type.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.entity.remote.MachineType;

final class TvClickListener
  extends ExclusiveOnClickListener
{
  final MachineTypeSelectFragment owner;
  
  TvClickListener(MachineTypeSelectFragment fragment)
  {
    owner = fragment;
  }
  
  @Override
  public final void onViewClick(View view)
  {
    owner.openBrandSelect(MachineType.tv);
  }
}
