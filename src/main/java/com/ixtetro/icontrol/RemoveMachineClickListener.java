/*
 * Confirms a scene deletion for MachineActivity: the scene is deleted through databaseManager,
 * removed from RemoteStateManager's shared scene list, and the dialog is dismissed.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.entity.remote.RemoteScene;

final class RemoveMachineClickListener
  implements android.content.DialogInterface.OnClickListener
{
  RemoveMachineClickListener(MachineActivity activity, RemoteScene scene)
  {
    this.activity = activity;
    this.scene = scene;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    activity.databaseManager.deleteScene(scene);
    // List.remove matches by equals and removes at most one entry.
    RemoteStateManager.getInstance().getScenes().remove(scene);
    activity.gridScene.getAdapter();
    dialog.dismiss();
  }

  final MachineActivity activity;
  final RemoteScene scene;
}
