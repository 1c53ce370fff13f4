package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Another dialog button handler for RemotesLibActivity whose onClick is empty, so clicking it runs
 * no code.
 */
final class DialogNoOpListener
  implements DialogInterface.OnClickListener
{
  final RemotesLibActivity activity;

  DialogNoOpListener(RemotesLibActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
