package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

/**
 * Confirm button of the cloud download dialog.
 */
final class DownloadConfirmClickListener
  implements DialogInterface.OnClickListener
{
  final RemotesLibItemClickListener parentListener;
  final Remote remote;
  final String storedId;

  DownloadConfirmClickListener(RemotesLibItemClickListener parentListener, Remote remote, String storedId)
  {
    this.parentListener = parentListener;
    this.remote = remote;
    this.storedId = storedId;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    Logger.error("RemotesLibActivity", "弹出等待对话框....................");
    // The loading dialog is shown before requestRemote starts with the remote and the stored id. The
    // prompt is dismissed last.
    this.parentListener.activity.loadingDialog.show();
    RemotesLibActivity.requestRemote(this.parentListener.activity, this.remote, this.storedId);
    dialog.dismiss();
  }
}
