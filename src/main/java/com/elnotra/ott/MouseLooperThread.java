package com.elnotra.ott;

import android.os.Looper;

// Runs the looper on which the fragment's mouse move handler lives.
final class MouseLooperThread extends Thread {
	MouseLooperThread(WifiMouseControlFragment fragment){this.fragment = fragment;}
	final WifiMouseControlFragment fragment;
    @Override
    public void run() {

      Looper.prepare();

      // Must be created after prepare so the handler binds to this thread's looper; loop then
      // blocks for the thread's life.
      fragment.handler = new MouseMoveHandler(MouseLooperThread.this);

      Looper.loop();
    }

  }
