/*
 * Tap handler for the favourite-channel grid, with two modes. In delete mode a tap removes that
 * channel from the database and from the adapter. Otherwise it sends the channel as a memory key
 * for the remote given at construction, vibrating first if the user setting allows it.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.SendHelper;
import com.elnotra.util.VariableManager;
import com.elnotra.view.FavoriteChannelAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

final class FavoriteChannelItemClickListener implements AdapterView.OnItemClickListener {
        final NormalIrRemoteFragment fragment;
        final FavoriteChannelAdapter adapter;
        final Remote remote;

        FavoriteChannelItemClickListener(NormalIrRemoteFragment fragment, FavoriteChannelAdapter adapter, Remote mRemote) {
            super();
            this.fragment = fragment;
            this.adapter = adapter;
            this.remote = mRemote;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // The adapter's delete-mode flag is read on every tap, so switching modes needs no new
            // listener.
            if (adapter.isDeleteMode()) {
                // The channel is fetched before removeItem, because removing an item can shift
                // which channel sits at this position. The database row and the list item are
                // removed together.
                DatabaseManager.getInstance().deleteFavoriteKey(adapter.getChannelAt(position));
                adapter.removeItem(position);
            } else {
                // Vibration needs a live activity. It runs only when the VariableManager setting
                // is on.
                if (VariableManager.getInstance().isVibratable()) {
                    DeviceUtil.vibrate(fragment.getActivity());
                }
                RemoteKey channel = adapter.getChannelAt(position);
                Logger.e("NormalIrRemoteFragment", "gridview.setOnItemClick...............拆分“记忆键”再发送.........");
                // The send uses the remote captured at construction, not the one currently shown.
                SendHelper.getInstance().sendMemoryKey(remote, channel);
            }
        }
    }
