/*
 * Row tap in the fragment's remote list. It moves the row highlight to the tapped view and
 * un-highlights the plug row. For a non-null remote it also notifies the listener, marks the
 * remote as displayed and stores it as currentRemote.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.remote.RemoteBase;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final RemoteMenuFragment fragment;

    ListItemClickListener(RemoteMenuFragment remoteMenuFragment) {
        this.fragment = remoteMenuFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        android.widget.ListView listview = (ListView)parent;
        // The list's tag holds the previously highlighted row view, which is reset before the
        // tapped view takes its place.
        if (listview.getTag() != null)
            ((View)listview.getTag()).setBackgroundResource(R.drawable.selector_list_item);
        listview.setTag(view);
        view.setBackgroundResource(R.color.list_select_background);
        fragment.wifiPlugLayout.setBackgroundResource(R.drawable.selector_list_item);
        fragment.remoteAdapter.setSelectedPosition(position);
        RemoteBase remotebase = fragment.remoteAdapter.getRemote(position);
        // A null remote still moves the highlight and adapter position, but triggers no callback
        // and leaves currentRemote unchanged.
        if (remotebase != null) {
            // The flag is cleared first, so setDisplayedRemote below reads false and the remote,
            // not the plug, is the selection.
            RemoteMenuFragment.setWifiPlugShowing(false);
            // The listener is asked to scroll to the top.
            fragment.listener.onRemoteSelected(fragment.scene, remotebase, true);
            fragment.remoteAdapter.setDisplayedRemote(remotebase, RemoteMenuFragment.wifiPlugShowing);
            fragment.currentRemote = remotebase;
        }
    }
}
