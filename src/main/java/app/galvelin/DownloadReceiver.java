/*
 * Forwards every broadcast it receives, unchanged, to DownloadManager.handleIntent together with
 * the receiving context.
 */
package app.galvelin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import app.resources.DownloadManager;

public class DownloadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		new DownloadManager();
		DownloadManager.handleIntent(context, intent);
	}

}
