/*
 * Opens the upgrade URL from AppUpgradeHelper with a VIEW intent through the listener's activity.
 * It runs on the worker thread that DownloadDialogClickListener starts when external storage is
 * not mounted.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.net.Uri;

import com.elnotra.app.AppUpgradeHelper;

final class OpenDownloadUrlRunnable
  implements Runnable
{
  final DownloadDialogClickListener owner;
  
  OpenDownloadUrlRunnable(DownloadDialogClickListener listener)
  {
    owner = listener;
  }
  
  @Override
  public final void run()
  {
    String upgradeUrl = AppUpgradeHelper.getInstance().getUpgradeInfo();
    owner.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(upgradeUrl)));
  }
}
