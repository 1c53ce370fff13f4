package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.app.IControlApplication;

/**
 * With external storage mounted, starts the download in upgradeHelper and shows its progress in a
 * dialog; otherwise opens the upgrade URL on a worker thread. The dialog is dismissed either way.
 */
final class DownloadDialogClickListener
  implements DialogInterface.OnClickListener
{
  final IControlBaseActivity activity;
  final String title;
  final String url;
  final int size;
  
  DownloadDialogClickListener(IControlBaseActivity baseActivity, String title, String url, int size)
  {
    activity = baseActivity;
    this.title = title;
    this.url = url;
    this.size = size;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    if (IControlApplication.isExternalStorageMounted())
    {
      activity.upgradeHelper.checkUpgrade();
      IControlBaseActivity.showUpdatingDialog(activity);
      activity.updatingAppView.startDownload(title, url, size);
    }
    else
    {
      new Thread(new OpenDownloadUrlRunnable(this)).start();
    }
    dialog.dismiss();
  }
}
