/*
 * Records the remote key chosen in the macro dialog's key spinner as that dialog's selected key.
 * The key list must match the spinner's adapter entry for entry, because the spinner position
 * indexes it directly.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.List;

final class KeySpinnerListener implements AdapterView.OnItemSelectedListener {
    final List<RemoteKey> keys;
    final RemoteSpinnerListener parent;

    KeySpinnerListener(RemoteSpinnerListener remoteSpinnerListener, List<RemoteKey> remoteKeys) {
        this.parent = remoteSpinnerListener;
        this.keys = remoteKeys;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.parent.macroKeyDialog.selectedKey = this.keys.get(position);
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
