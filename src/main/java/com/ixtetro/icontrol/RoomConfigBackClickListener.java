package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class RoomConfigBackClickListener extends ExclusiveOnClickListener {
  final RoomConfigEditActivity activity;
  
  RoomConfigBackClickListener(RoomConfigEditActivity activity)
  {
	  this.activity = activity;
  }

@Override
public final void onViewClick(View paramView) {
   // -1 is Activity.RESULT_OK. It is set before finish so the caller receives it.
   this.activity.setResult(-1);
   this.activity.finish();
 } 
}
