/*
 * Runs the app-upgrade flow for the base activity on the handler's thread, branching on
 * message.what. A version result passes the newest version's code, name, size and note to
 * checkNewVersion. Progress messages advance the updating view, and a finished download hands the
 * saved APK to the package installer. Network and other failures close the loading and updating
 * dialogs and may warn the user. An arg1 of 1 marks an automatic check, which suppresses the
 * failure toasts and is passed on to checkNewVersion.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.util.Logger;

import java.io.File;

final class UpdateHandler
  extends Handler
{
  final IControlBaseActivity activity;
  
  UpdateHandler(IControlBaseActivity baseActivity)
  {
    activity = baseActivity;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    // True only for a version result whose arg1 is 1, meaning an automatic check.
    boolean bool = false;
    Bundle data = message.getData();
    switch (message.what)
    {
    // Any code not listed below counts as a generic update error. Both dialogs close if showing,
    // and a toast appears unless arg1 is 1.
    default: 
      if ((activity.loadingView != null) && (activity.loadingView.isShowing())) {
        activity.loadingView.dismiss();
      }
      if ((activity.updatingDialog != null) && (activity.updatingDialog.isShowing())) {
        activity.updatingDialog.dismiss();
      }
      if (message.arg1 != 1) {
        Toast.makeText(activity.getApplicationContext(), R.string.SckDisplayActivity_update_error, 3000).show();
      }
      break;
    case 1: 
      Logger.info("BaseActivity", "updateHandler............VERSION_GET...waitingVersionCheckDialog=" + activity.alertDialog);
      // Unlike the failure cases, this case dismisses loadingView without first checking
      // isShowing.
      if (activity.loadingView != null)
      {
        Logger.warn("BaseActivity", "updateHandler............VERSION_GET...waitingVersionCheckDialog.dismiss()");
        activity.loadingView.dismiss();
      }
      if (message.arg1 == 1) {
        bool = true;
      }
      activity.checkNewVersion(data.getInt("newestVersionCode"), data.getString("newestVersionName"), data.getInt("newestVersionSize"), data.getString("newestVersionNote"), bool);
      break;
    case 2: 
      // arg1 carries the progress amount passed to addProgress.
      activity.updatingAppView.addProgress(message.arg1);
      break;
    case -2: 
      if ((activity.loadingView != null) && (activity.loadingView.isShowing())) {
        activity.loadingView.dismiss();
      }
      if ((activity.updatingDialog != null) && (activity.updatingDialog.isShowing())) {
        activity.updatingDialog.dismiss();
      }
      // An automatic check fails silently here, apart from a log line.
      if (message.arg1 == 1)
      {
        Logger.warn("BaseActivity", "是自动检测。。不需弹出提示.....");
      }
      else
      {
        Toast.makeText(activity.getApplicationContext(), R.string.SckDisplayActivity_net_connect_failure, 3000).show();
      }
      break;
    case -100: 
      Logger.info("BaseActivity", "updateHandler............NONET...waitingVersionCheckDialog=" + activity.alertDialog);
      if (activity.loadingView != null)
      {
        Logger.warn("BaseActivity", "updateHandler............NONET...waitingVersionCheckDialog.dismiss()");
        activity.loadingView.dismiss();
      }
      // The dialog shows only when arg1 is 0. Any other value, including 1 for automatic checks,
      // shows nothing.
      if (message.arg1 == 0)
      {
        // Notice dialog with a single OK button that has no click action.
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitleBarVisibility(android.R.drawable.ic_menu_info_details);
        builder.setTitle(R.string.public_dialog_tittle_notice);
        builder.setMessage(R.string.webservice_result_no_net);
        builder.setNegativeButton(IControlBaseActivity.okButtonText, null);
        Logger.info("BaseActivity", "Handler......SckDisplayAcitvity=" + activity.toString());
        builder.create().show();
      }
      break;
    case 3: 
      // updatingDialog is dismissed here without a null check, so code 3 requires that the
      // download dialog was already created.
      activity.updatingDialog.dismiss();
      String apkPath = data.getString("apkPath");
      Logger.info("BaseActivity", "apkPath=" + apkPath);
      // The path from the message bundle becomes a file Uri typed as an Android package archive,
      // so the VIEW intent goes to the package installer.
      Uri uri = Uri.fromFile(new File(apkPath));
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
      activity.startActivity(intent);
      break;
    }
  }
}
