/*
 * Receives messages posted by the favorite-channel adapter and, on the show-add-dialog message,
 * swaps the favorite grid dialog for a freshly built add-channel dialog. Its fields are the shared
 * state that the confirm, cancel and macro-key listeners reach back into: the fragment for
 * activity checks, the grid dialog to reopen, the remote to add keys to and the adapter to
 * refresh.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.FavoriteChannelAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

final class FavoriteChannelHandler2
    extends Handler {
 final NormalIrRemoteFragment fragment;
 final CustomDialog dialog;
 final Remote remote;
 final FavoriteChannelAdapter adapter;

 FavoriteChannelHandler2(final NormalIrRemoteFragment fragment,
   final CustomDialog dialog, final Remote remote,
   final FavoriteChannelAdapter adapter) {
  super();
  this.fragment = fragment;
  this.dialog = dialog;
  this.remote = remote;
  this.adapter = adapter;
 }

 @Override
 public final void handleMessage(final Message msg) {
  // Messages that arrive after the host activity is destroyed are dropped before any dialog work.
  if (NormalIrRemoteFragment.isActivityDestroyed(fragment)) {
   return;
  }
  Logger
    .d(
      "NormalIrRemoteFragment",
      (new StringBuilder())
        .append("mAddFavChHandler.....handleMessage...........msg = ")
        .append(msg.what).toString());
  if (msg.what == FavoriteChannelAdapter.MSG_ADD_FAVORITE_CHANNEL_SHOW_ADD_DIALOG) {
   // The grid dialog is cancelled first so only the add dialog is on screen; the confirm and
   // cancel listeners show it again.
   dialog.cancel();
   final DialogBuilder builder = new DialogBuilder(
     fragment.getActivity());
   builder
     .setTitle(R.string.dialog_feature_add_favorite_channel);
   final View contentView = fragment.getActivity()
     .getLayoutInflater().inflate(
       R.layout.layout_favorite_channel_add, null);
   builder.setContentView(contentView);
   final EditText editChannelNum = (EditText) contentView
     .findViewById(R.id.edittext_channel_number);
   final EditText editChannelName = (EditText) contentView
     .findViewById(R.id.edittext_channel_name);
   final Button macroKeyButton = (Button) contentView
     .findViewById(R.id.btn_macro_key_setting);
   builder.setPositiveButton(
     R.string.done,
     new AddChannelConfirmListener(this,
       editChannelNum, editChannelName));
   builder.setNegativeButton(R.string.public_cancel,
     new AddChannelCancelListener(this));
   // The dialog is created before the macro-key button gets its listener, because that listener
   // needs the dialog in order to dismiss it.
   final ButtonDialog addChannelDialog = builder.create();
   macroKeyButton
     .setOnClickListener(
       new MacroKeySettingClickListener2(this,
         addChannelDialog));
   if (!fragment.isActivityBusy()) {
    addChannelDialog.show();
   }
  }
 }
}
