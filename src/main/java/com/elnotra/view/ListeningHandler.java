package com.elnotra.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ListeningHandler extends Handler
{

	final RecInfrareds_ListeningView listeningView;
	
	/**
	 * The no-argument Handler binds to the looper of the constructing thread, so frames are set on
	 * that thread.
	 */
	ListeningHandler(RecInfrareds_ListeningView listeningView)
	{
		super();
		this.listeningView = listeningView;
	}

	@Override
	public final void handleMessage(Message msg) {

		super.handleMessage(msg);

		// msg.what is a frame index from CycleThread and must be within frames.
		listeningView.animView.setImageBitmap(listeningView.frames.get(msg.what));
	}
}
