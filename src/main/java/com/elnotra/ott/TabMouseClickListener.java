/*
 * Sends a tap on the mouse pad as a select key, but only when the fragment found a remote client
 * when its view was created.
 */
package com.elnotra.ott;

import android.view.View;

final class TabMouseClickListener implements android.view.View.OnClickListener{ TabMouseClickListener(WifiMouseControlFragment fragment){this.fragment= fragment;} final WifiMouseControlFragment fragment;

	@Override
	public final void onClick(View view)
	{
	  if (fragment.remoteClient != null)
	    new Thread(new TabMouseTask(this)).start();
	}
	}
