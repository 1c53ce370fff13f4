/*
 * Routes a tap in the remote list to SelectRemoteHostFragment.onRemoteItemClick, after casting the
 * adapter item at the tapped position to Remote.
 */
package com.elnotra.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.icontrol.entity.remote.Remote;

final class RemoteItemClickListener implements AdapterView.OnItemClickListener {
  final SelectRemoteHostFragment fragment;

  RemoteItemClickListener(SelectRemoteHostFragment _fragment) {
    fragment = _fragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent,  View view, int pos, long id) {
    SelectRemoteHostFragment host = fragment;
    // The cast needs the list adapter to hold Remote items, as the RemoteListAdapter set in
    // onStart does.
    Remote remote = (Remote) parent.getAdapter().getItem(pos);
    host.onRemoteItemClick(remote);
  }
}
