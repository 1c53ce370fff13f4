/*
 * Dialog button listener that dismisses the dialog it belongs to, for any button; it also keeps
 * the RemoteMenuHandler passed in.
 */
package com.elnotra.util;

import android.content.DialogInterface;

final class DismissDialogOnClickListener implements android.content.DialogInterface.OnClickListener{

	final RemoteMenuHandler remoteMenuHandler;

		DismissDialogOnClickListener(RemoteMenuHandler remotemenuhandler)
		{
			remoteMenuHandler = remotemenuhandler;
		}

		@Override
		public final void onClick(DialogInterface dialoginterface, int i)
		{
			dialoginterface.dismiss();
		}
}
