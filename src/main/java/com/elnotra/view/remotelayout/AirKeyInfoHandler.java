/*
 * Handler that uses each message's what value as a key into the view's iconResIds and shows the
 * looked-up entry as the key image.
 */
package com.elnotra.view.remotelayout;

import android.os.Handler;
import android.os.Message;

final class AirKeyInfoHandler extends Handler {
	final AirKeyInfoView view;
	AirKeyInfoHandler(final AirKeyInfoView vth){
		super();
		view = vth;
	}
	@Override
	public final void handleMessage(Message msg){
		int drawRes = msg.what;
		view.setKeyImage(view.iconResIds.get(drawRes));
	}
}
