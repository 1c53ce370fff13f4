/*
 * Click handler for an app tile. It shows a toast naming the app, then starts a thread that asks
 * the current remote device to open that app. The position is fixed when the tile is bound, and
 * the client comes from IControlApplication.getCurrentRemoteInfo.
 */
package com.elnotra.ott;

import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.app.IControlApplication;

final class ItemClickListener extends ExclusiveOnClickListener {

    final AppGridAdapter adapter;
    final int position;

    @Override
    public final void onViewClick(View view) {
        Toast.makeText(adapter.context, adapter.context.getString(R.string.click) + adapter.apps.get(position).getName(), Toast.LENGTH_SHORT).show();
        OttClient ottClient = IControlApplication.getCurrentRemoteInfo();
        new Thread(new OpenAppTask(this, ottClient, view)).start();
    }

    ItemClickListener(AppGridAdapter appgridadapter, int i) {
        adapter = appgridadapter;
        position = i;
    }
}
