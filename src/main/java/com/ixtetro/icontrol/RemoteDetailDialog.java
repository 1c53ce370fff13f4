package com.ixtetro.icontrol;

import android.content.Context;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Remote;

/**
 * Details of one remote, opened from the remote menu: its name as the title, then brand and
 * machine type, model (serial number), author and id. The author line is left out for remotes
 * without an author of their own.
 */
final class RemoteDetailDialog {
    final Context context;
    final Remote remote;

    RemoteDetailDialog(Context context, Remote remote) {
        this.context = context;
        this.remote = remote;
    }

    final void show() {
        StringBuilder sb = new StringBuilder();
        if (remote.getMachine() != null) {
            if (remote.getMachine().getBrand() != null) {
                sb.append(context.getString(R.string.public_txt_brand)).append(": ")
                        .append(remote.getMachine().getBrand().getLocalBrand(Language.detectLanguage())).append(' ');
            }
            sb.append(RemoteUtils.getMachineTypeName(remote.getMachine().getMachineType())).append('\n');
            if (remote.getMachine().getSerialnumber() != null) {
                sb.append(remote.getMachine().getSerialnumber()).append('\n');
            }
        }
        User author = remote.getAuthor();
        if (author != null && author.getNickName() != null && author.getId() != null
                && !author.getId().equals(User.defaultId)) {
            sb.append(context.getString(R.string.DownLoadDiyCtrAdapter_author)).append(": ")
                    .append(author.getNickName()).append('\n');
        }
        sb.append("ID: ").append(remote.getId());

        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(RemoteUtils.getRemoteName(remote));
        builder.setMessage(sb.toString());
        builder.setPositiveButton(R.string.public_ok, null);
        builder.create().show();
    }
}
