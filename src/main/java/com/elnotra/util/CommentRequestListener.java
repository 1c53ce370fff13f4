/*
 * Runs when the user confirms a comment. It shows a loading dialog, then sends the remote id, the
 * good or bad flag and the text through GeneralService. The result goes to CommentResultCallback.
 */
package com.elnotra.util;

import android.content.DialogInterface;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.net.GeneralService;

final class CommentRequestListener implements DialogInterface.OnClickListener {

    final CommentSubmitListener owner;
    final ButtonDialog dialog;
    final String remoteId;
    final boolean good;
    final String text;

    CommentRequestListener(CommentSubmitListener owner, ButtonDialog dialog, String remoteId, boolean good, String text) {
        this.owner = owner;
        this.dialog = dialog;
        this.remoteId = remoteId;
        this.good = good;
        this.text = text;
    }

    @Override
    public final void onClick(final DialogInterface ds, int which) {

        GeneralService service = GeneralService.getInstance(owner.owner.context);

        // The loading dialog is built once and stored on RemoteMenuHandler, so later comments
        // reuse it and CommentMessageHandler can dismiss it.
        if (owner.owner.dialog == null) {
            owner.owner.dialog = new LoadingDialog(owner.owner.context);
            owner.owner.dialog.setMessage(R.string.ControllerActivity_notice_commenting);
        }

        // The confirmation dialog is closed before the request is sent, leaving only the loading
        // dialog visible.
        dialog.dismiss();
        owner.owner.dialog.show();
        service.comment(remoteId, good, text, new CommentResultCallback(this));
        ds.dismiss();
    }
}
