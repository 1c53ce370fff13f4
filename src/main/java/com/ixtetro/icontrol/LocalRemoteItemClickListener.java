/*
 * Item click handler for the local remotes list that asks the user to confirm a remote before it
 * is used. It reads the tapped remote from localAdapter and builds a notice from its brand,
 * machine type and serial number. It then shows a dialog whose OK button hands off to
 * RemoteSelectConfirmListener2 and whose Cancel button only dismisses the dialog.
 */
package com.ixtetro.icontrol;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnItemClickListener;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.PointManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

final class LocalRemoteItemClickListener extends ExclusiveOnItemClickListener {

    final RemotesLibActivity activity;

    LocalRemoteItemClickListener(RemotesLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositionClick(int pos) {
        Logger.e("RemotesLibActivity", "intLocalRemoteListView.....listview_remotes_local....OnItemClick....点击选中遥控器");

        Remote remote = activity.localAdapter.getRemote(pos);

        // Items with no id or no machine are ignored without feedback, because both the notice
        // text and the later lookup by id need them.
        if (remote != null && remote.getId() != null && remote.getMachine() != null) {
            DialogBuilder dialog = new DialogBuilder(activity);
            // pointManager is fetched lazily on the first click and then kept on the activity for
            // later clicks.
            if (activity.pointManager == null) {
                activity.pointManager = PointManager.getInstance();
            }
            activity.pointManager.getPointsFor(remote.getId());

            Language language = Language.detectLanguage();
            String content;
            // For MachineType.other the type name is left out, giving brand, notice text, a space
            // and the serial number. Other types insert the localized type name right after the
            // brand.
            if (remote.getMachine().getMachineType() == MachineType.other) {
                content = remote.getMachine().getBrand().getLocalBrand(language) +
                        activity.getString(R.string.DownDiyActivity_download_notice_part_two) + " " + remote.getMachine().getSerialnumber();
            } else {
                content = remote.getMachine().getBrand().getLocalBrand(language) + RemoteUtils.getMachineTypeName(remote.getMachine().getMachineType()) +
                        activity.getString(R.string.DownDiyActivity_download_notice_part_two) + " " + remote.getMachine().getSerialnumber();
            }

            dialog.setTitle(R.string.public_dialog_tittle_notice);
            dialog.setMessage(content);
            // The dialog builder itself is passed along so the OK handler can disable its positive
            // button.
            dialog.setPositiveButton(IControlBaseActivity.okButtonText, new RemoteSelectConfirmListener2(this, remote, dialog));
            dialog.setNegativeButton(IControlBaseActivity.cancelButtonText, new DialogDismissListener2(this));
            dialog.create().show();
        }
    }
}
