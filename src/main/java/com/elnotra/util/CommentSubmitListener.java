/*
 * Second step of the comment flow, run when the comment dialog's submit button is pressed. It
 * reads the flower choice and the egg reason from the comment view and asks the user to confirm.
 * The confirmation's OK button is bound to CommentRequestListener, which carries the remote id,
 * the good flag and the text. Its cancel button goes to ShowDialogOnClickListener.
 */
package com.elnotra.util;

import android.content.DialogInterface;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.CommentControllerDialogView;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.SkinStyle;

final class CommentSubmitListener implements DialogInterface.OnClickListener {

    final RemoteMenuHandler owner;
    final ButtonDialog dialog;
    final CommentControllerDialogView commentView;
    final Remote remote;
    final SkinStyle style;

    CommentSubmitListener(RemoteMenuHandler owner, ButtonDialog dialog, CommentControllerDialogView commentView, Remote remote, SkinStyle style) {
        this.owner = owner;
        this.dialog = dialog;
        this.commentView = commentView;
        this.remote = remote;
        this.style = style;
    }

    @Override
    public final void onClick(DialogInterface ds, int which) {

        // The comment dialog is closed first; its view is still read below after dismissal.
        dialog.dismiss();

        boolean isGood = commentView.isFlowerChecked();
        String content = commentView.getEggReason();
        String remoteId = remote.getId();

        DialogBuilder builder = new DialogBuilder(owner.context);
        builder.setTitle(R.string.public_dialog_tittle_notice);

        // A checked flower means a good comment and picks the matching confirmation text; the egg
        // reason is sent in either case.
        if (isGood) {
            builder.setMessage(R.string.ControllerActivity_notice_comment_good);

        } else {
            builder.setMessage(R.string.ControllerActivity_notice_comment_bad);
        }

        ButtonDialog confirmDialog = builder.create();
        builder.setPositiveButton(R.string.public_ok, new CommentRequestListener(this, confirmDialog, remoteId, isGood, content));
        builder.setNegativeButton(R.string.public_cancel, new ShowDialogOnClickListener(this));
        confirmDialog.show();
    }
}
