/*
 * Cancel handler for the remote delete dialog: it logs the press and dismisses the dialog it is
 * given, leaving the remote untouched.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.ixtetro.icontrol.util.Logger;

final class NegativeClickListener implements DialogInterface.OnClickListener {

    final RemoteMenuFragment owner;
    NegativeClickListener(RemoteMenuFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.d("RemoteActivityMenuFragment", "NegativeButton........onClick");
        dialog.dismiss();
    }

}
