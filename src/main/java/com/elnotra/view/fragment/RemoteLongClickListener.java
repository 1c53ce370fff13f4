/*
 * Routes a long press on the notice text to the fragment's onRemoteLongClick.
 */
package com.elnotra.view.fragment;

import android.view.View;

final class RemoteLongClickListener implements View.OnLongClickListener {
  final SelectRemoteHostFragment fragment;

  RemoteLongClickListener(SelectRemoteHostFragment _fragment) {
    fragment = _fragment;
  }

  @Override
  public final boolean onLongClick(View view) {
    fragment.onRemoteLongClick();
    // Returning true consumes the long press, so no normal click follows it.
    return true;
  }
}
