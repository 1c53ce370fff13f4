package com.elnotra.view.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message handler for ForenoticeFragment: message 20001 redraws the forenotices and 20002 hides
 * the grid.
 */
final class ForenoticeHandler2 extends Handler{
  final ForenoticeFragment fragment;

  ForenoticeHandler2(ForenoticeFragment _fragment) {
    fragment = _fragment;
  }

  @Override
  public final void handleMessage(Message msg) {
    // Messages arriving after the fragment is destroyed are dropped, and any other what value is
    // ignored.
    if (!fragment.destroyed) {
      if (msg.what == 20001) {
        ForenoticeFragment.displayForenotices(fragment);
      } else if (msg.what == 20002) {
        fragment.gridView.setVisibility(View.GONE);
      }
    }
  }
}
