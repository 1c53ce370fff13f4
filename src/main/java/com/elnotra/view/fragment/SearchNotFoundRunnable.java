/*
 * Resets the search UI after a search ends: the add button stops animating, is enabled again and
 * gets its idle background, and the state text returns to the start prompt. When a pending name
 * was set but searching is still false, the selected remote is marked failed and a toast names it.
 */
package com.elnotra.view.fragment;

import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.standardremote.ConnectState;

final class SearchNotFoundRunnable implements Runnable {
    private final StandardRemoteProbeFragment fragment;

    SearchNotFoundRunnable(StandardRemoteProbeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.addButton.clearAnimation();
        fragment.addButton.setEnabled(true);
        fragment.addButton.setBackgroundResource(R.drawable.img_wifi_probe_bg);
        fragment.stateText.setText(R.string.start_search);
        if (!fragment.searching && (fragment.pendingName != null && fragment.pendingName.length() > 0)) {
            fragment.standardAdapter.setEntryState(fragment.selectedRemote, ConnectState.CONTECTERROR);
            Toast.makeText(fragment.getActivity(), 
                    "未搜索到" + fragment.pendingName, Toast.LENGTH_SHORT).show();
        }
    }
}
