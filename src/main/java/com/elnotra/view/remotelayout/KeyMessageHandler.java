/*
 * Swaps the owning FanKeyView's image, using msg.what as an index into its two-entry image list.
 */
package com.elnotra.view.remotelayout;

import android.os.Handler;
import android.os.Message;

final class KeyMessageHandler extends Handler
{
	final FanKeyView view;
	@Override
	public final void handleMessage(Message msg)
	{
		int imageResId = msg.what;
		view.setKeyImage(view.imageResIds.get(imageResId));
	}

	KeyMessageHandler(FanKeyView fanKeyView)
	{
		super();

		view = fanKeyView;
	}
}
