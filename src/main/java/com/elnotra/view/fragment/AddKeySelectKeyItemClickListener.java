package com.elnotra.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.icontrol.entity.remote.RemoteKey;

/**
 * Handles a tap in the key list: it casts the adapter item at the tapped position to RemoteKey and
 * passes it, with the host fragment's remote, to the host's keySelectedListener.
 */
final class AddKeySelectKeyItemClickListener implements AdapterView.OnItemClickListener {
  final AddKeySelectKeyFragment fragment;

  AddKeySelectKeyItemClickListener(AddKeySelectKeyFragment _fragment) {
    fragment = _fragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent,  View view, int pos, long id) {
    KeySelectFragment host = fragment;
    RemoteKey key = (RemoteKey) parent.getAdapter().getItem(pos);
    host.keySelectedListener.onRemoteSelected(host.remote, key);
  }
}
