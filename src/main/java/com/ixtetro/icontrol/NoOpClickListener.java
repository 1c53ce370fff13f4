/*
 * Dialog button listener whose click performs no action, for a button that should change nothing
 * when pressed.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class NoOpClickListener
  implements android.content.DialogInterface.OnClickListener
{
  NoOpClickListener(MachineActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }

  final MachineActivity activity;
}
