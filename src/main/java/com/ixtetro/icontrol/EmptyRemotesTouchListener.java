/*
 * Touch handler in RoomConfigEditActivity that shows the empty_remotes_notice string as a long
 * toast.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;

final class EmptyRemotesTouchListener
  implements View.OnTouchListener
{
  final RoomConfigEditActivity activity;

  EmptyRemotesTouchListener(RoomConfigEditActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    // Only ACTION_DOWN shows the toast, so each press shows one toast.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
      Toast.makeText(this.activity.getApplicationContext(), R.string.RoomConfigEditActivity_empty_remotes_notice, Toast.LENGTH_LONG).show();
    // Returning false leaves the event unconsumed, so the view still handles the touch after the
    // toast.
    return false;
  }
}
