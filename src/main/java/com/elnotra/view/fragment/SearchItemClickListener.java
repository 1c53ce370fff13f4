/*
 * Click listener for the search result list of StandardRemoteProbeFragment; onItemClick takes no
 * action for any row.
 */
package com.elnotra.view.fragment;

import android.view.View;
import android.widget.AdapterView;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    private final StandardRemoteProbeFragment fragment;

    SearchItemClickListener(StandardRemoteProbeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> av, View v, int pos, long id) {
    }
}
