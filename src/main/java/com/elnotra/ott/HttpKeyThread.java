/*
 * Sends one key event to the current box over HTTP. It makes a POST to port 8080 with no body, and
 * the key code and action travel in the Key-Code and Action request headers.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

import java.net.HttpURLConnection;
import java.net.URL;

final class HttpKeyThread extends Thread {
	public HttpKeyThread(HwRemoteKeySender owner, int kc, int act){
	  this.owner=owner;
	  keyCode=kc;
	  action=act;
	}

    @Override
    public final void run()
    {
    	String url = "http://" + IControlApplication.getCurrentRemoteInfo().getHost() + ":" + 8080+ "/huawei-remote" + "?cmd=key_event\r\n";
		HttpURLConnection growl=null;  
		try {  		
			growl = (HttpURLConnection) new URL(url).openConnection();
		} catch (Exception ex) {
			// If the connection object can't be created, the event is dropped with no log.
			return;
		}
		
		try{
		  growl.setRequestProperty("Key-Code", String.valueOf(keyCode));
		  growl.setRequestProperty("Action", String.valueOf(action));
		              
		  growl.setRequestMethod("POST");
		  growl.setDoInput(true);
		  growl.setDoOutput(true);		
		  growl.connect();		
		  
		  // Only the response code is logged, and the response body is never read.
		  Log.i("RemoteControlForHw", "response code:"+growl.getResponseCode());
		}catch(Exception e){
			e.printStackTrace();
		}finally {
			growl.disconnect();
		}
    }
	
	  final HwRemoteKeySender owner;
	  int keyCode;
	  int action;
}
