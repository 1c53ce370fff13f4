/*
 * Sends the bound app to AppUtils.performAction with code 14, using the adapter's activity
 * context, each time the row's action button is tapped.
 */
package app.galvelin;

import android.view.View;
import app.galvelin.info.AppInfo;

final class DownloadClickListener implements View.OnClickListener {
    final AppInfo item;
    
    final ItemAdapter adapter;
    
    DownloadClickListener(ItemAdapter itemadapter, AppInfo appinfo) {
        adapter = itemadapter;
        item = appinfo;
    }
    
    public final void onClick(View view) {
        AppUtils.performAction(adapter.activity.context,item,14);
    }
}
