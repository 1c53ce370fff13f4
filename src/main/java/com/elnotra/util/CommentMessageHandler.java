/*
 * Turns comment results into feedback for the user, running on the thread whose Looper the handler
 * was created on. CommentResultCallback has already mapped each result code to a message what
 * value. Every branch first dismisses the loading dialog held by RemoteMenuHandler. It then shows
 * a notice dialog for what 0, 1, 2 or 3, a no-network toast for -2, and nothing further for any
 * other value.
 */
package com.elnotra.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.DialogBuilder;

final class CommentMessageHandler extends Handler {

    final RemoteMenuHandler owner;
    final Context context;


    CommentMessageHandler(RemoteMenuHandler owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void handleMessage(Message msg) {

        // what 0 comes from code 10000 and shows the success notice.
        if (msg.what == 0) {

            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }

            DialogBuilder builder = new DialogBuilder(context);
            builder.setMessage(R.string.ControllerActivity_comment_success);
            builder.setTitle(R.string.public_dialog_tittle_notice);
            builder.setPositiveButton(R.string.public_ok, new CommentSuccessListener(this));

            // When isRemoteConnected is false the loading dialog is still closed, but no notice
            // appears; the same check guards the other three notices.
            if (owner.application.isRemoteConnected()) {
                builder.create().show();
            }

        } else if (msg.what == 2) {

            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }

            DialogBuilder builder = new DialogBuilder(context);
            builder.setMessage(R.string.ControllerActivity_comment_already_comment);
            builder.setTitle(R.string.public_dialog_tittle_notice);
            builder.setPositiveButton(R.string.public_ok, new CommentAlreadyListener(this));
            if (owner.application.isRemoteConnected()) {
                builder.create().show();
            }

        } else if (msg.what == 1) {

            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }

            DialogBuilder builder = new DialogBuilder(context);
            builder.setMessage(R.string.ControllerActivity_comment_failure);
            builder.setTitle(R.string.public_dialog_tittle_notice);
            builder.setPositiveButton(R.string.public_ok, new CommentFailureListener(this));
            if (owner.application.isRemoteConnected()) {
                builder.create().show();
            }

        } else if (msg.what == 3) {

            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }

            DialogBuilder builder = new DialogBuilder(context);
            builder.setMessage(R.string.ControllerActivity_comment_controller_not_exist);
            builder.setTitle(R.string.public_dialog_tittle_notice);
            builder.setPositiveButton(R.string.public_ok, new ControllerNotExistListener(this));
            if (owner.application.isRemoteConnected()) {
                builder.create().show();
            }

        } else if (msg.what == -2) {

            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }

            // The toast uses owner.context while the dialogs use this handler's context; both come
            // from the same RemoteMenuHandler constructor argument.
            Toast.makeText(owner.context, R.string.webservice_base_msg_no_net, Toast.LENGTH_SHORT).show();

        } else {

            // Reached for what -1, the value for any unmapped code, so the loading dialog is still
            // closed when the result is not recognised.
            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }
        }
    }
}
