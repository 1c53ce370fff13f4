/*
 * OK handler of the confirmation dialog. It looks up the chosen remote, with its keys, in the
 * local database. If found, the remote is selected and message 12 is posted at once. If not, a
 * download through RemoteService starts, and RemoteDownloadCallback reports its outcome.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.os.Message;

import com.elnotra.database.DatabaseManager;
import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.util.Logger;

final class RemoteSelectConfirmListener2 implements DialogInterface.OnClickListener {

    final LocalRemoteItemClickListener owner;
    final Remote remote;
    final DialogBuilder dialog;

    RemoteSelectConfirmListener2(LocalRemoteItemClickListener owner, Remote remote, DialogBuilder dialog) {
        this.owner = owner;
        this.remote = remote;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Logger.d("RemotesLibActivity", "确认选择 " + remote.getMachine().getBrand().getLocalBrand(Language.detectLanguage()) + "的遥控器");
        // Disabling OK first keeps a second tap from starting another lookup or download while
        // this one runs.
        dialog.disablePositiveButton();

        // The loading dialog stays up until RemotesLibMessageHandler dismisses it on the next
        // message it handles.
        if (!owner.activity.loadingDialog.isShowing()) {
            Logger.e("RemotesLibActivity", "弹出等待对话框....................");
            owner.activity.loadingDialog.show();
        }

        // The lookup replaces selectedRemote, so a miss leaves it null until the download callback
        // sets it.
        owner.activity.selectedRemote = DatabaseManager.getInstance().getRemoteWithKeys(remote.getId());

        if (owner.activity.selectedRemote != null) {
            Message message = owner.activity.handler.obtainMessage(12);
            if (!owner.activity.isDestroyed()) {
                owner.activity.handler.sendMessage(message);
            }
        } else {
            RemoteService remoteService = RemoteService.getInstance(owner.activity.getApplicationContext());
            remoteService.downloadRemote(remote.getId(), null, new RemoteDownloadCallback(this));

            // The confirmation dialog is dismissed here only on the download path.
            dialogInterface.dismiss();
        }
    }
}
