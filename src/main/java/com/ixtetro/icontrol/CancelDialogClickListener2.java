/*
 * Negative button of the delete prompt that RemotesLibItemLongClickListener builds; a click closes
 * the dialog and does nothing else.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class CancelDialogClickListener2
  implements DialogInterface.OnClickListener
{
  final RemotesLibItemLongClickListener parentListener;

  CancelDialogClickListener2(RemotesLibItemLongClickListener parentListener)
  {
    this.parentListener = parentListener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
