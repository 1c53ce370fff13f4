/*
 * Closes the add-channel dialog on cancel and, unless the host activity reports itself stopped,
 * reopens the favorite-channel grid dialog kept by the handler.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class AddChannelCancelListener
    implements android.content.DialogInterface.OnClickListener {
 final FavoriteChannelHandler2 handler;

 AddChannelCancelListener(final FavoriteChannelHandler2 handler) {
  super();
  this.handler = handler;
 }

 @Override
 public final void onClick(final DialogInterface dialog,
   final int which) {
  dialog.dismiss();
  if (!handler.fragment.isActivityBusy()) {
   handler.dialog.show();
  }
 }
}
