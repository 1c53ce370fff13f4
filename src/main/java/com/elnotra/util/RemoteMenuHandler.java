/*
 * Offers three actions on a remote: commenting on it, editing it and choosing its skin. Commenting
 * is a chain of dialogs and listeners. The comment dialog leads to CommentSubmitListener, then
 * CommentRequestListener sends the request, and CommentResultCallback maps the result and posts it
 * to the CommentMessageHandler kept here. The context, application, loading dialog and handler
 * fields are package-private so those listeners can read and set them.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.CommentControllerDialogView;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.SelectControllerSkinView;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.DiyStepTwoActivity;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

public final class RemoteMenuHandler {


    Context context;
    IControlApplication application;
    /**
     * The loading dialog is shared across comment requests and stays null until the first request
     * creates it.
     */
    LoadingDialog dialog;
    Handler handler;

    /**
     * The application context must be an IControlApplication or the cast throws. The handler is
     * built here, so it is bound to the Looper of the constructing thread.
     */
    public RemoteMenuHandler(Context context) {
        this.context = context;
        this.application = (IControlApplication) context.getApplicationContext();
        handler = new CommentMessageHandler(this, context);
    }

    public final void showCommentDialog(Remote controller) {

        // A null remote only produces a toast, and no dialog is built.
        if (controller == null) {
            Toast.makeText(context, R.string.ControllerActivity_notice_no_ctr, 1000).show();

        } else {
            CommentControllerDialogView dialogView = new CommentControllerDialogView(context, null);
            SkinStyle skinStyle = SkinStyle.fromCode(controller.getStyle());
            // The flower and egg labels are gray on the black skin and black on every other skin.
            if (skinStyle == SkinStyle.black) {
                TextView txtView_comment_controller_flowerTextView = (TextView) dialogView.findViewById(R.id.txtView_comment_controller_flower);
                txtView_comment_controller_flowerTextView.setTextColor(Color.GRAY);
                txtView_comment_controller_flowerTextView = (TextView) dialogView.findViewById(R.id.txtView_comment_controller_egg);
                txtView_comment_controller_flowerTextView.setTextColor(Color.GRAY);
            } else {
                TextView txtView_comment_controller_flowerTextView = (TextView) dialogView.findViewById(R.id.txtView_comment_controller_flower);
                txtView_comment_controller_flowerTextView.setTextColor(Color.BLACK);
                txtView_comment_controller_flowerTextView = (TextView) dialogView.findViewById(R.id.txtView_comment_controller_egg);
                txtView_comment_controller_flowerTextView.setTextColor(Color.BLACK);
            }

            DialogBuilder builder = new DialogBuilder(context);
            builder.setTitle(R.string.ControllerActivity_comment);
            builder.setContentView(dialogView);


            ButtonDialog dialog = builder.create();
            // The submit listener receives this dialog, the view and the skin style, so it can
            // dismiss the dialog, read the choices and tag the later result message.
            builder.setPositiveButton(R.string.layout_btn_tiqia_cloud_suggest, new CommentSubmitListener(this, dialog, dialogView, controller, skinStyle));
            builder.setNegativeButton(R.string.public_cancel, new DismissDialogOnClickListener(this));
            dialog.show();
        }
    }

    public final void editRemote(Remote remote, String scene_id) {
        // Returns silently when either the remote or the scene id is null.
        if (remote == null)
            return;
        if (scene_id == null)
            return;
        Intent intent = new Intent(context, DiyStepTwoActivity.class);
        intent.putExtra("operate", "update");
        intent.putExtra("ISNEWDIY", false);
        intent.putExtra("intent_params_scene_id", scene_id);

        // A clone, not the passed remote, is set as the pending remote before the activity starts;
        // the Intent carries only the update flags and the scene id.
        Remote diyingRemote = remote.clone();
        Logger.d("RemoteMenuHandler", "editRemote.........remote = " + remote + ",diyingRemote = " + diyingRemote);
        RemoteStateManager.getInstance().setPendingRemote(diyingRemote);
        context.startActivity(intent);
    }

    /**
     * layout.getRemote() must not be null. The selector starts on the remote's current skin, and
     * confirming runs SkinSelectListener with the scene, the layout and the dialog.
     */
    public final void showSkinSelectDialog(final RemoteScene type, final RemoteLayout layout) {

        //选择控制器样式
        SelectControllerSkinView selectControllerSkinView = new SelectControllerSkinView(context,
                SkinStyle.fromCode(layout.getRemote().getStyle()));

        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setTitle(R.string.layout_textview_select_skin_msg);
        dialogBuilder.setContentView(selectControllerSkinView);

        ButtonDialog dialog = dialogBuilder.create();

        dialogBuilder.setPositiveButton(R.string.public_ok, new SkinSelectListener(this, selectControllerSkinView, type, layout, dialog));

        dialogBuilder.setNegativeButton(R.string.public_cancel, new DialogCancelListener(this, dialog));
        dialog.show();
    }
}
