package com.elnotra.view.fragment;

import android.app.Activity;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.tv.TvForenoticeManager;
import com.ixtetro.icontrol.tv.entity.Forenotice;

final class ForenoticeLoadTask implements Runnable {
  final ForenoticeFragment fragment;
  final Forenotice forenotice;

  ForenoticeLoadTask(ForenoticeFragment _fragment, Forenotice _forenotice) {
    fragment = _fragment;
    forenotice = _forenotice;
  }

  @Override
  public final void run() {
    // The grid column count is passed as the count for the adjacent-forenotice lookup. Nothing is
    // loaded once the fragment has lost its activity.
    Activity activity = fragment.getActivity();
    if (activity == null) {
      return;
    }
    fragment.forenotices = TvForenoticeManager.getInstance(activity.getApplicationContext()).findAdjacentForenotices(forenotice, activity.getResources().getInteger(R.integer.tvforenotice_grid_clumn));
    // A redraw is requested only while the fragment is still attached and not destroyed.
    if (fragment.isAdded() && !fragment.destroyed) {
      fragment.handler.sendMessage(fragment.handler.obtainMessage(20001));
    }
  }
}
