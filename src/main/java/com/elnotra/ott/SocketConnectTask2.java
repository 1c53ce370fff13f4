/*
 * Makes the first connection of the socket created in onCreateView to port 7778 on the current
 * remote's host.
 */
package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

import java.io.DataOutputStream;
import java.net.InetSocketAddress;

final class SocketConnectTask2 implements Runnable{
	SocketConnectTask2(WifiMouseControlFragment fragment) {
		 this.fragment = fragment;
	}
	final WifiMouseControlFragment fragment;

	@Override
	public final void run()
	  {
	    try {
	      OttClient remoteInfo = IControlApplication.getCurrentRemoteInfo();
	      // Failures are ignored and leave outputStream null. The first mouse move then throws and
	      // starts ReconnectTask.
	      fragment.socket.connect(new InetSocketAddress(remoteInfo.getHost(), 7778), 10000);
	      fragment.outputStream = new DataOutputStream(fragment.socket.getOutputStream());

	    } catch (Exception e) {
	    }
	  }
}
