/*
 * Click listener that holds the handler; its onClick body is empty, so a click runs no code here.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class HandlerDismissListener implements DialogInterface.OnClickListener {
	
	final DiyStepTwoHandler handler;
	
	HandlerDismissListener(DiyStepTwoHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which){
	}
}
