package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.ixtetro.icontrol.entity.remote.Remote;

/**
 * Confirm button of the delete prompt. It passes the remote to deleteCloudRemote and then closes the
 * dialog.
 */
final class DeleteRemoteConfirmListener
  implements DialogInterface.OnClickListener
{
  final RemotesLibItemLongClickListener parentListener;
  final Remote remote;

  DeleteRemoteConfirmListener(RemotesLibItemLongClickListener parentListener, Remote remote)
  {
    this.parentListener = parentListener;
    this.remote = remote;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    RemotesLibActivity.deleteCloudRemote(this.parentListener.activity, this.remote);
    dialog.dismiss();
  }
}
