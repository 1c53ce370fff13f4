package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class RoomConfigBackClickListener extends ExclusiveOnClickListener {
  final RoomConfigEditActivity activity;
  
  RoomConfigBackClickListener(RoomConfigEditActivity activity)
  {
	  this.activity = activity;
  }

@Override
public final void onViewClick(View view) {
   // The result is set before finish so the caller receives it.
   this.activity.setResult(Activity.RESULT_OK);
   this.activity.finish();
 } 
}
