/*
 * Handles taps on MachineActivity's scene grid. In editing mode a tap asks to delete the scene,
 * one reserved id opens the remote library, and any other scene becomes the displayed one.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elnotra.app.IControlApplication;
import com.elnotra.view.SceneGridAdapter;
import com.elnotra.view.SceneMode;
import com.ixtetro.icontrol.entity.remote.RemoteScene;

final class MachineItemClickListener
  implements AdapterView.OnItemClickListener
{
  MachineItemClickListener(MachineActivity activity, SceneGridAdapter adapter)
  {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    RemoteScene scene = adapter.getScene(position);
    if ((scene != null) && (scene.getId() != null))
    {
      // Editing mode is checked first, so even the library entry gets the delete dialog while
      // editing; null scenes or ids are ignored above.
      if (adapter.getMode() == SceneMode.EDITING)
      {
        MachineActivity.showDeleteSceneDialog(activity, scene);
      }
      // this id marks the entry that opens the remote library
      else if (scene.getId().equals("0000000000000000000000000000000"))
      {
        Intent intent = new Intent(activity, RemotesLibActivity.class);
        activity.startActivity(intent);
      }
      else
      {
        // The id is saved before finishing, and the caller receives result code 2013.
        IControlApplication.saveDisplayedSceneId(scene.getId());
        activity.setResult(2013);
        activity.finish();
      }
    }
  }

  final MachineActivity activity;
  final SceneGridAdapter adapter;
}
