package com.elnotra.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.util.Logger;

/**
 * Forwards a tap in the forenotice grid to the host's listener. The Forenotice is looked up by
 * position through the fragment's own adapter, not through the AdapterView passed in.
 */
final class ForenoticeItemClickListener2 implements AdapterView.OnItemClickListener {
  final ForenoticeFragment fragment;

  ForenoticeItemClickListener2(ForenoticeFragment _fragment) {
    fragment = _fragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent,  View view, int pos, long id) {
    ForenoticeFragment host = fragment;
    Logger.e("ForenoticeFragment", "displayForenotices..........onItemClick.........在GridView中展示");
    // The host's adapter and listener must already be set when the grid can be tapped.
    Forenotice currentForenotice = host.adapter.getItemData(pos);
    host.listener.onForenoticeSelected(currentForenotice);
  }
}
