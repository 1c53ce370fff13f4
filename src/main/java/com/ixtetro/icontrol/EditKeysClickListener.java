/*
 * Toggles the custom-key grid between normal and edit mode when the dialog's title-right icon is
 * tapped, and swaps the icon to match.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.FeatureDialogBuilder;
import com.elnotra.view.CustomKeyAdapter;

final class EditKeysClickListener
    extends ExclusiveOnClickListener {
 final NormalIrRemoteFragment fragment;
 final CustomKeyAdapter adapter;
 final FeatureDialogBuilder dialog;

 EditKeysClickListener(final NormalIrRemoteFragment fragment,
   final CustomKeyAdapter adapter,
   final FeatureDialogBuilder dialog) {
  super();
  this.fragment = fragment;
  this.adapter = adapter;
  this.dialog = dialog;
 }

 @Override
 public final void onViewClick(final View v) {
  // The icon shows the action the next tap will take: a pen while browsing, an ok mark while
  // editing.
  if (adapter.isEditMode()) {
   dialog.setTitleRightIcon(R.drawable.selector_pen);
   adapter.endEdit();
  } else {
   dialog.setTitleRightIcon(R.drawable.selector_ok);
   adapter.startEdit();
  }
 }
}
