/*
 * Remote screen whose buttons each send one named key to the box. onCreate starts
 * SocketConnectTask on a worker thread for the socket. Each button handler looks its key name up
 * in KeyCodeMap and starts a new KeySendTask thread for that press, so no network work runs on the
 * UI thread.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

import java.io.DataOutputStream;
import java.net.Socket;

public class RemoteControlActivity extends Activity {
	
	DataOutputStream outputStream;
	Socket socket = new Socket();

	private void sendKeyCode(int keycode) {
		new Thread(new KeySendTask(this, keycode)).start();
	}

	public void back(View view) {
		sendKeyCode(KeyCodeMap.getKeyCodes().get("back"));
	}

	public void confirm(View view) {
		sendKeyCode(KeyCodeMap.getKeyCodes().get("enter"));
	}

	public void down(View view) {
		sendKeyCode(KeyCodeMap.getKeyCodes().get("down"));
	}

	public void home(View view) {
		sendKeyCode(KeyCodeMap.getKeyCodes().get("home"));
	}

	public void left(View view) {

		sendKeyCode(KeyCodeMap.getKeyCodes().get("left"));
	}

	public void menu(View view) {
		sendKeyCode(KeyCodeMap.getKeyCodes().get("menu"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remote_control);

		new Thread(new SocketConnectTask(this)).start();
	}

	public void right(View view) {
		sendKeyCode(KeyCodeMap.getKeyCodes().get("right"));
	}

	public void up(View view) {
		sendKeyCode(KeyCodeMap.getKeyCodes().get("up"));
	}
}
