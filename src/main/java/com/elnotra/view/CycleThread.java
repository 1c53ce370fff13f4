package com.elnotra.view;

import android.os.Message;

final class CycleThread extends Thread
{

	final RecInfrareds_ListeningView owner;

	private CycleThread(RecInfrareds_ListeningView owner)
	{
		super();
		this.owner = owner;
	}

	// 包内可见的构造入口
	CycleThread(RecInfrareds_ListeningView owner, byte unused)
	{
		this(owner);
	}

	/**
	 * Sends the next frame index every 700 ms while owner.running. It wraps from the last frame to
	 * 0, so with four frames it sends 1,2,3,0,1. frames must not be empty.
	 */
	@Override
	public final void run() {
		int nowFrame = 0;
		while (owner.running) {

			if (nowFrame < owner.frames.size() - 1)
				nowFrame++;
			else
				nowFrame = 0;

			Message msg = new Message();

			msg.what = nowFrame;

			owner.handler.sendMessage(msg); // 发送 msg 到 handler

			try {

				// An interrupt is only logged; clearing running is the only way to stop the loop.
				CycleThread.sleep(700);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
