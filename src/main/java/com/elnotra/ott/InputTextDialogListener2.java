/*
 * Handles the OK button of the text-input dialog. It keeps the dialog's EditText so the text can
 * be read later on a worker thread.
 */
package com.elnotra.ott;

import android.content.DialogInterface;
import android.widget.EditText;

import com.elnotra.app.IControlApplication;

final class InputTextDialogListener2 implements DialogInterface.OnClickListener{ InputTextDialogListener2(WifiMouseControlFragment fragment,EditText input){this.fragment = fragment;this.input=input;}
final WifiMouseControlFragment fragment;
final EditText input;

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	  // Text is sent only when a remote is selected and the field is not empty. The send runs on a
	  // new thread so network work stays off the thread handling the click.
	  if ((IControlApplication.getCurrentRemoteInfo() != null) && (input.getText().toString() != null) && (!input.getText().toString().equals("")))
	    new Thread(new SendTextTask(this)).start();
	}
	}
