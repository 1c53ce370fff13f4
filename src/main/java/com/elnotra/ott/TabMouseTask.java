/*
 * Sends the key code mapped to "dpadenter" to the fragment's remote client from a worker thread.
 */
package com.elnotra.ott;

import android.util.Log;

final class TabMouseTask implements Runnable{TabMouseTask(TabMouseClickListener clickListener){this.clickListener = clickListener;} final TabMouseClickListener clickListener;

	@Override
	public final void run()
	{
	  Log.e("ClientToStb", "tab mouse.");
	  // KeyCodeMap must contain "dpadenter", because intValue is called on the result of the
	  // lookup.
	  clickListener.fragment.remoteClient.sendKey(KeyCodeMap.getKeyCodes().get("dpadenter").intValue());
	}
}
