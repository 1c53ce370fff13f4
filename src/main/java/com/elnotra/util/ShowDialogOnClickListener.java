/*
 * Dialog button listener that shows the dialog held by the given CommentSubmitListener and then
 * dismisses the dialog that was clicked.
 */
package com.elnotra.util;

import android.content.DialogInterface;

final class ShowDialogOnClickListener implements android.content.DialogInterface.OnClickListener{

	final CommentSubmitListener commentSubmitListener;

		ShowDialogOnClickListener(CommentSubmitListener commentsubmitlistener)
		{
			commentSubmitListener = commentsubmitlistener;
		}

		@Override
		public final void onClick(DialogInterface dialoginterface, int i)
		{
			// The other dialog is shown before this one is dismissed.
			commentSubmitListener.dialog.show();
			dialoginterface.dismiss();
		}
}
