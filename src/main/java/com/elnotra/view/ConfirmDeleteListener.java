/*
 * Confirm button handler for the key-deletion dialog that removes the held listener's key from its
 * adapter and then dismisses the dialog.
 */
package com.elnotra.view;

import android.content.DialogInterface;

final class ConfirmDeleteListener implements  DialogInterface.OnClickListener
    {
    	final DeleteKeyListener listener;

		ConfirmDeleteListener(DeleteKeyListener listener) {
			this.listener = listener;
		}

		@Override
        public void onClick(DialogInterface dialog, int which)
        {
            // remove this key
			CustomKeyAdapter.removeKey(listener.adapter, listener.key);
			// Redraw the list so the removed key's cell disappears.
			listener.adapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    }
