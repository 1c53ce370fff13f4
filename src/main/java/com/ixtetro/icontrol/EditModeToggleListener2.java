/*
 * Flips the favorite-channel adapter in and out of delete mode from the dialog's positive button,
 * and relabels that button with the action it will perform next.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.FeatureDialogBuilder;
import com.elnotra.view.FavoriteChannelAdapter;

final class EditModeToggleListener2
    implements DialogInterface.OnClickListener {
 final NormalIrRemoteFragment fragment;
 final FavoriteChannelAdapter adapter;
 final FeatureDialogBuilder dialog;

 EditModeToggleListener2(final NormalIrRemoteFragment fragment,
   final FavoriteChannelAdapter adapter,
   final FeatureDialogBuilder dialog) {
  super();
  this.fragment = fragment;
  this.adapter = adapter;
  this.dialog = dialog;
 }

 @Override
 public final void onClick(final DialogInterface dialogInterface,
   final int which) {
  // Entering delete mode labels the button with the done text; leaving it restores the edit text,
  // so each press alternates between the two.
  if (adapter.isDeleteMode()) {
   adapter.setDeleteMode(false);
   dialog.setPositiveButtonText(R.string.public_edit);
  } else {
   adapter.setDeleteMode(true);
   dialog.setPositiveButtonText(R.string.done);
  }
 }
}
