/*
 * Dialog button listener with an empty onClick; ExactMatchHandler passes it as the OK button
 * listener of its DIY failure dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	final ExactMatchHandler handler;

	EmptyDialogClickListener(ExactMatchHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
