/*
 * Sends the dialog's text to the currently selected remote client on a worker thread. Any failure
 * is only logged.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

final class SendTextTask implements Runnable{
	
	SendTextTask(InputTextDialogListener2 dialogListener) {
	this.dialogListener = dialogListener;	
}

	final InputTextDialogListener2 dialogListener;

	@Override
	public final void run()
	{
	  try
	  {
	    // The remote is looked up again here, since the selection may have changed after the
	    // dialog checked it.
	    OttClient client = IControlApplication.getCurrentRemoteInfo();
	    if (client != null){
	      client.inputText(dialogListener.input.getText().toString());
	    }
	   
	  }
	  catch (Exception e)
	  {
	    Log.e("WifiMouseControlFragment", "input text failed!");
	    
	  }
	}
	}
