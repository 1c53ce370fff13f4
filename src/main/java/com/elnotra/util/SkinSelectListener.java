/*
 * Applies the skin picked in the selection dialog. It updates the layout's style, changes the
 * remote's style code and saves it for the scene. It then broadcasts the new style code and the
 * remote id. With no skin selected the click does nothing and the dialog stays open.
 */
package com.elnotra.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.database.DatabaseManager;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.view.SelectControllerSkinView;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.SkinStyle;

final class SkinSelectListener implements DialogInterface.OnClickListener {

    final RemoteMenuHandler owner;
    final SelectControllerSkinView skinView;
    final RemoteScene type;
    final RemoteLayout layout;
    final ButtonDialog dialog;

    SkinSelectListener(RemoteMenuHandler owner, SelectControllerSkinView skinView, RemoteScene type, RemoteLayout layout, ButtonDialog dialog) {
        this.owner = owner;
        this.skinView = skinView;
        this.type = type;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (skinView.getSelectedSkin() != null) {
            SkinStyle selectedSkin = skinView.getSelectedSkin();

            Remote remote = layout.getRemote();
            // The layout and the Remote object are both updated, so the view and the saved data
            // hold the same style.
            layout.setRemoteStyle(selectedSkin);

            remote.setStyle(selectedSkin.getCode());
            DatabaseManager.getInstance().updateSceneRemoteStyle(type, remote);

            /// 发送广播，通知样式改变了。
            Intent intent = new Intent();
            // The extras carry the new style code and the remote id under these keys, and the
            // broadcast is sent before the dialog closes.
            intent.setAction("action_remote_layout_skin_changed");
            intent.putExtra("action_param_new_sckstyle", selectedSkin.getCode());
            intent.putExtra("action_param_sckstyle_changed_remote_uuid", remote.getId());
            owner.context.sendBroadcast(intent);
            dialog.dismiss();
        }
    }
}
