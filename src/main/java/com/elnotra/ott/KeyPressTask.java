/*
 * Simulates one key press as two HTTP key events, each on its own HttpKeyThread. Action 0 starts
 * first, and action 1 starts 300 ms later.
 */
package com.elnotra.ott;

import android.util.Log;

final class KeyPressTask
	implements Runnable
{
  KeyPressTask(HwRemoteKeySender owner, int keyCode)
  {
    this.owner = owner;
    this.keyCode = keyCode;
  }

  @Override
  public final void run()
  {
    HttpKeyThread keyDown = new HttpKeyThread(owner, keyCode, 0);
    HttpKeyThread keyUp = new HttpKeyThread(owner, keyCode, 1);
    try{
    	keyDown.start();
		// This 300 ms gap is the hold time between the down event and the up event.
		Thread.sleep(300L);
		keyUp.start();

		if(keyDown.isAlive())
			keyDown.interrupt();
		if(keyUp.isAlive())
			keyUp.interrupt();
    }catch(Exception e){
    	e.printStackTrace();
    	Log.e("RemoteControlForHw", "remote control err");
    }
  }

  final HwRemoteKeySender owner;
  final int keyCode;
}
