/*
 * Rebuilds the mouse socket after a failed send and reconnects it to the current remote's host on
 * port 7778. It runs on its own thread.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

final class ReconnectTask implements Runnable {ReconnectTask(WifiMouseControlFragment fragment){this.fragment= fragment;} final WifiMouseControlFragment fragment;

	@Override
	public final void run()
	  {
	    try {
	    	// A fresh Socket is needed because a java.net.Socket that has been closed or has
	    	// failed to connect cannot be connected again.
	    	fragment.socket = new Socket();
	    } catch (Exception e) {
	  }
	    try {
	      OttClient remoteInfo = IControlApplication.getCurrentRemoteInfo();
	      // Waits up to 10000 ms. A missing remote or an unreachable host lands in the catch, and
	      // the old outputStream is kept.
	      fragment.socket.connect(new InetSocketAddress(remoteInfo.getHost(), 7778), 10000);
	      fragment.outputStream = new DataOutputStream(fragment.socket.getOutputStream());
	    } catch (Exception e) {
	      Log.e("WifiMouseControlFragment", "reconnect failed!" + e);
	    }
	  }
	}
