/*
 * Receives search results and replaces the activity's list with them, then either sends message 1
 * for no results or starts one icon-loading thread per app; each thread sends message 0 when it
 * finishes, so the list redraws once per app.
 */
package com.elnotra.ott;

import java.util.Iterator;
import java.util.List;

final class SearchResultCallback implements AppListCallback {
	final SearchClickListener listener;

	SearchResultCallback(final SearchClickListener searchClickListener) {
		this.listener = searchClickListener;
	}

	@Override
    public final void onAppsLoaded(final List<AppInfo> apps) {
		listener.activity.apps.clear();
		listener.activity.apps.addAll(apps);
		if (listener.activity.apps.size() == 0) {
			listener.activity.handler.sendEmptyMessage(1);
		} else {
			Iterator<AppInfo> iterator = listener.activity.apps.iterator();
			while (iterator.hasNext()) {
				new Thread(new AppIconLoadTask(this, iterator.next())).start();
			}
		}
	}
}
