package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Dialog button handler that holds a RemotesLibActivity; its onClick body is empty, so a click
 * runs no code here.
 */
final class DialogNoOpAltListener
  implements DialogInterface.OnClickListener
{
  final RemotesLibActivity activity;

  DialogNoOpAltListener(RemotesLibActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
