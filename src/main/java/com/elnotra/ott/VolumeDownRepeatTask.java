/*
 * Repeats the volume-down key while the fragment's volumeDownCount stays positive. The counter is
 * shared with VolumeTouchListener2, which starts it and also stops it.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.DeviceUtil;

final class VolumeDownRepeatTask implements Runnable{ VolumeDownRepeatTask(VolumeTouchListener2 touchListener){this.touchListener = touchListener;} final VolumeTouchListener2 touchListener;

	@Override
	public final void run()
	{
	  // The loop stops after 30 sends or as soon as the touch listener sets the count to 0 on
	  // release.
	  while (touchListener.fragment.volumeDownCount > 0)
	    {
	    Log.e("Istb", new StringBuilder().append("count:").append(touchListener.fragment.volumeDownCount).toString());
	    try {
	      touchListener.fragment.keySender.onMessage("vol_down");
	      --touchListener.fragment.volumeDownCount;
	      VariableManager.getInstance();
	      if (VariableManager.isVibratable())
	    	  DeviceUtil.vibrate(touchListener.fragment.activity);
	      // With a 500 ms pause and a start count of 30, holding the button sends at most 30 keys
	      // over about 15 seconds.
	      Thread.sleep(500L);
	    } catch (InterruptedException e) {
	      e.printStackTrace();
	    }
	    }
	}
	}
