/*
 * Closes the add-channel dialog and opens MacroKeySettingActivity for a result. The activity is
 * launched through the fragment, so the result with request code 9080 comes back to the fragment's
 * onActivityResult.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.ButtonDialog;

final class MacroKeySettingClickListener2
    extends ExclusiveOnClickListener {
 final FavoriteChannelHandler2 handler;
 final ButtonDialog dialog;

 MacroKeySettingClickListener2(final FavoriteChannelHandler2 handler,
   final ButtonDialog dialog) {
  super();
  this.handler = handler;
  this.dialog = dialog;
 }

 @Override
 public final void onViewClick(final View anchor) {
  dialog.dismiss();
  final Intent intent = new Intent(
    handler.fragment.getActivity(),
    MacroKeySettingActivity.class);
  handler.fragment.startActivityForResult(intent, 9080);
 }
}
