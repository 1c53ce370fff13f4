package com.elnotra.view.fragment;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;

/**
 * Click handler for the hide button. It toggles the forenotice grid between visible and gone and
 * swaps the button background to match: hide-up while the grid is hidden, hide-down while it is
 * shown.
 */
final class ForenoticeToggleClickListener extends ExclusiveOnClickListener {
  final ForenoticeFragment fragment;

  ForenoticeToggleClickListener(ForenoticeFragment _fragment) {
    fragment = _fragment;
  }

  @Override
  public final void onViewClick(View view) {
    ForenoticeFragment host = fragment;
    // Any state other than VISIBLE, including INVISIBLE, counts as hidden and is switched to
    // VISIBLE.
    if (host.gridView.getVisibility() == View.VISIBLE) {
      host.gridView.setVisibility(View.GONE);
      host.hideButton.setBackgroundResource(R.drawable.selector_hide_up);
    } else {
      host.gridView.setVisibility(View.VISIBLE);
      host.hideButton.setBackgroundResource(R.drawable.selector_hide_down);
    }
  }
}
