/*
 * Long-press handler for the remote list that offers deletion through showDeleteRemoteDialog. It
 * reads the remote from the row view's OfficialRemotesViewHolder tag, not from the adapter
 * position.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.OfficialRemotesViewHolder;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.util.Logger;

final class LocalRemoteLongClickListener implements AdapterView.OnItemLongClickListener {

    final RemotesLibActivity activity;

    LocalRemoteLongClickListener(RemotesLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.i("RemotesLibActivity", "intLocalRemoteListView.....listview_remotes_local....OnItemLong....长按可删除");
        OfficialRemotesViewHolder holder = (OfficialRemotesViewHolder) view.getTag();
        Remote remote = holder.remote;
        Logger.e("RemotesLibActivity", "remote.getCtr_source_type()=" + remote.getCtr_source_type());
        // Remotes whose source type equals RemoteSource._default get no delete dialog.
        if (remote.getCtr_source_type() != RemoteSource._default.getCode())
            RemotesLibActivity.showDeleteRemoteDialog(activity, remote);
        // True consumes the long press whether or not a dialog opened, so no ordinary item click
        // follows it.
        return true;
    }
}
