/*
 * Validates the add-channel form and turns it into a memory key for the handler's remote. It saves
 * that key in the remote's key list and in the database, then returns the user to the
 * favorite-channel grid dialog and refreshes its adapter.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

final class AddChannelConfirmListener
    implements android.content.DialogInterface.OnClickListener {
 final FavoriteChannelHandler2 handler;
 final EditText channelNumberEdit;
 final EditText channelNameEdit;

 AddChannelConfirmListener(final FavoriteChannelHandler2 handler,
   final EditText channelNumberEdit,
   final EditText channelNameEdit) {
  super();
  this.handler = handler;
  this.channelNumberEdit = channelNumberEdit;
  this.channelNameEdit = channelNameEdit;
 }

 @Override
 public final void onClick(final DialogInterface dialog,
   final int which) {
  // With no remote there is nothing to attach the key to, so the press does nothing here and the
  // add dialog is not dismissed.
  if (handler.remote == null) {
   return;
  }
  // A blank or whitespace-only field shows a short toast (duration 0 is Toast.LENGTH_SHORT) and
  // returns before dismiss, leaving the entered text in place for correction.
  if (channelNumberEdit.getText() == null
    || channelNumberEdit.getText().toString().trim()
      .length() == 0) {
   Toast
     .makeText(
       handler.fragment.getActivity(),
       R.string.dialog_feature_add_favorite_channel_chNum_empty_notice,
       0).show();
   return;
  }
  if (channelNameEdit.getText() == null
    || channelNameEdit.getText().toString()
      .trim().length() == 0) {
   Toast
     .makeText(
       handler.fragment.getActivity(),
       R.string.dialog_feature_add_favorite_channel_chName_empty_notice,
       0).show();
   return;
  }
  // Both values are trimmed, so the entries " 12 " and " News " give channelNum 12 and display
  // text "News".
  final int channelNum = Integer
    .parseInt(channelNumberEdit.getText().toString()
      .trim());
  final String channelName = channelNameEdit.getText()
    .toString().trim();
  Logger.e("NormalIrRemoteFragment",
    (new StringBuilder()).append(
      "handleMessage..PositiveButton..添加“收藏频道”.....channelNum = ").append(
      channelNum).toString());
  Logger.d("NormalIrRemoteFragment",
    (new StringBuilder()).append(
      "handleMessage..PositiveButton..添加“收藏频道”.....channelName = ").append(
      channelName).toString());
  final RemoteKey key = new RemoteKey();
  key.setId(RemoteUtils.generateId());
  key.setKeyType(KeyType.memorykey);
  key.setController_id(handler.remote.getId());
  key.setController_src_id("");
  key.setRemarks("Favorite->Channel");
  key.setDisplayText(channelName == null ? "N/A"
    : channelName);
  RemoteStateManager.getInstance().copyChannelInfrareds(
    handler.remote, key, channelNum);
  // The key joins the in-memory list only when that list exists; the database insert below runs
  // either way.
  if (handler.remote.getKeys() != null) {
   handler.remote.getKeys().add(key);
  }
  DatabaseManager.getInstance().insertKey(key);
  dialog.dismiss();
  if (!handler.fragment.isActivityBusy()) {
   handler.dialog.show();
  }
  // The grid adapter is notified last, so the grid redraws after the key list has changed.
  handler.adapter.notifyDataSetChanged();
 }
}
