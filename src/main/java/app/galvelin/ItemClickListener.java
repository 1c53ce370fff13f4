/*
 * Forwards a tap on a row's cover image to the activity's onItemClick, passing the bound app and
 * the tapped view.
 */
package app.galvelin;

import android.view.View;
import app.galvelin.info.AppInfo;

final class ItemClickListener implements View.OnClickListener {
    final AppInfo item;
    
    final ItemAdapter adapter;
    
    ItemClickListener(ItemAdapter itemadapter, AppInfo appinfo) {
        adapter = itemadapter;
        item = appinfo;
    }
    
    public final void onClick(View view) {
        adapter.activity.onItemClick(item, view);
    }
}
