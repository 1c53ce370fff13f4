/*
 * Confirm handler for deleting a downloaded remote in RemotesLibActivity. It reloads the full
 * stored remote, deletes its data, drops it from the local list and its saved states, and
 * refreshes the selection and widget remotes. It sets the empty-config flag when no scene remote
 * is left, then dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.database.DatabaseManager;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.WidgetSendHelper;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

final class DeleteLocalRemoteListener
  implements DialogInterface.OnClickListener
{
  final RemotesLibActivity activity;
  final DialogBuilder progressDialog;
  final Remote remote;

  DeleteLocalRemoteListener(RemotesLibActivity activity, DialogBuilder progressDialog, Remote remote)
  {
    this.activity = activity;
    this.progressDialog = progressDialog;
    this.remote = remote;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // The positive button is disabled first, so a repeated tap cannot start the delete again.
    this.progressDialog.disablePositiveButton();
    // The full record is fetched by id because data deletion and state cleanup use it, while the
    // list and widget removal use the row's own remote or id.
    Remote storedRemote = this.activity.databaseManager.getRemoteDetail(this.remote.getId());
    Logger.debug("RemotesLibActivity", "deleteLocalRemote...........####################...realCtr = ");
    this.activity.databaseManager.deleteControllerData(storedRemote);
    Logger.debug("RemotesLibActivity", "清除遥控器状态");
    this.activity.localAdapter.removeRemote(this.remote);
    RemoteStateManager.getInstance().deleteRemoteStates(storedRemote);
    RemotesLibActivity.markSelected(this.activity);
    VariableManager.getInstance().removeWidgetRemoteId(this.remote.getId());
    WidgetSendHelper.getInstance().initWidgetRemotes();
    if (DatabaseManager.getInstance().getSceneRemoteCount() == 0)
    {
      VariableManager.getInstance();
      VariableManager.setEmptyRemoteConfig(true);
    }
    dialog.dismiss();
  }
}
