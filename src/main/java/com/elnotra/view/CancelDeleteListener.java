/*
 * Cancel button handler for the key-deletion dialog; it only dismisses the dialog and leaves the
 * key and adapter untouched.
 */
package com.elnotra.view;

import android.content.DialogInterface;

final class CancelDeleteListener implements  DialogInterface.OnClickListener
    {
		final DeleteKeyListener listener;

		CancelDeleteListener(DeleteKeyListener listener) {
			this.listener = listener;
		}

		@Override
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.dismiss();
        }
    }
