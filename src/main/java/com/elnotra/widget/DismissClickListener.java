/*
 * Dialog button handler that only closes the dialog it belongs to, ignoring which button was
 * pressed.
 */
package com.elnotra.widget;

import android.content.DialogInterface;

/**
 * Dismisses the dialog.
 */
final class DismissClickListener implements DialogInterface.OnClickListener{

    @Override
    public void onClick(DialogInterface dialog, int id) {
    	
    	dialog.dismiss();
    	
    }
}
