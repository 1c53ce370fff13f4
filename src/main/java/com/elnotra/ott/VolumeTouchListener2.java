/*
 * Makes the volume buttons repeat while held. A press sets a counter and starts a repeat thread,
 * and a release or cancel zeroes both counters so the threads end.
 */
package com.elnotra.ott;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

final class VolumeTouchListener2 implements View.OnTouchListener { VolumeTouchListener2(WifiMouseControlFragment fragment){this.fragment = fragment;} final WifiMouseControlFragment fragment;

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
	  ImageView imageView = (ImageView)view;
	  int action = event.getAction();
	  // The repeat tasks call keySender without checking for null, so the sender is created before
	  // any thread starts.
	  if (fragment.keySender == null) {
		  fragment.keySender = new SocketKeySender();
	    }
	  switch (action)
	  {
	  // Action 0 is ACTION_DOWN. The button is highlighted, and its own counter is set to 30
	  // repeats.
	  case 0:
	    imageView.setBackgroundResource(R.color.gray_3);
	    if (view.getId() == R.id.volume_up)
	    {
	      // Returning true keeps the following events coming to this listener, so the release that
	      // stops the repeats is received.
	      fragment.volumeUpCount = 30;
	      new Thread(new VolumeUpRepeatTask(this)).start();
	      return true;
	    }
	    if (view.getId() == R.id.volume_down)
	    {
	      fragment.volumeDownCount = 30;
	      new Thread(new VolumeDownRepeatTask(this)).start();
	      return true;
	    }
	    break;
	  // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL. Clearing both counters makes whichever
	  // repeat loop is running exit on its next check.
	  case 1:
	  case 3:
	    imageView.setBackgroundResource(R.color.transparent);
	    fragment.volumeDownCount = 0;
	    fragment.volumeUpCount = 0;
	    break;
	  default:
	    break;
	  }
	  return false;
	}
}
