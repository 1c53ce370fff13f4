/*
 * Shows a short uninstall-success toast on the activity of the uninstall thread's parent. It must
 * run on a thread with a Looper, such as the main thread.
 */
package com.elnotra.ott;

import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;

final class ToastUninstallSuccess implements Runnable { ToastUninstallSuccess(UninstallThread uninstallThread){outer=uninstallThread;}

  final UninstallThread outer;

  @Override
  public final void run()
  {
    Toast.makeText(outer.parent.activity, R.string.uninstall_suc, Toast.LENGTH_SHORT).show();
  }
}
