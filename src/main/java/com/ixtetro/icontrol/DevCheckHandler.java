/*
 * Reacts, on the handler's thread, to device-check result messages sent to the base activity. Each
 * message code selects a debug log line. The failure codes also show a long toast, and the
 * cloud-success code sends a broadcast. The device id and force-check values are read from the
 * message bundle before the switch.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;

final class DevCheckHandler
  extends Handler
{
  final IControlBaseActivity activity;
  
  DevCheckHandler(IControlBaseActivity baseActivity)
  {
    activity = baseActivity;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    Bundle data = message.getData();
    data.getString("DEVGUID");
    data.getBoolean("ISFORCECHECK");
    // The waiting dialog is closed only for code 51, the show-result message. Other codes leave it
    // as it is, and a null or already hidden dialog is skipped.
    if ((activity.waitingDevCheckDialog != null) && (activity.waitingDevCheckDialog.isShowing()) && (message.what == 51)) {
      activity.waitingDevCheckDialog.dismiss();
    }
    switch (message.what)
    {
    // Code 42 only logs. It shows no toast and sends no broadcast.
    case 42:
      Logger.debug("BaseActivity", "case DEV_CHECK_LOCAL_SUCCESS_NEED_RECLOUD_CHECK");
      break;
    case 43:
      Logger.debug("BaseActivity", "case DEV_CHECK_CLOUD_SUCCESS");
      // Receivers of com.elnotra.broadcast.dev_check_success learn that the cloud check passed.
      activity.sendBroadcast(new Intent("com.elnotra.broadcast.dev_check_success"));
      break;
    // Codes 44, 50, 47 and 49 each show a long toast with the text resource that matches the case.
    // The toast is built on the application context.
    case 44:
      Logger.debug("BaseActivity", "case DEV_CHECK_CLOUD_FAILURE");
      Toast.makeText(activity.getApplicationContext(), R.string.SckDisplayActivity_dev_check_failure, Toast.LENGTH_LONG).show();
      break;
    case 50:
      Logger.debug("BaseActivity", "case DEV_CHECK_CHECKING_ERR");
      Toast.makeText(activity.getApplicationContext(), R.string.SckDisplayActivity_dev_check_check_error, Toast.LENGTH_LONG).show();
      break;
    case 47:
      Logger.debug("BaseActivity", "case DEV_CHECK_NONET");
      Toast.makeText(activity.getApplicationContext(), R.string.SckDisplayActivity_dev_check_need_net, Toast.LENGTH_LONG).show();
      break;
    case 49:
      Logger.debug("BaseActivity", "case DEV_CHECK_NET_ERR");
      Toast.makeText(activity.getApplicationContext(), R.string.SckDisplayActivity_dev_check_net_error, Toast.LENGTH_LONG).show();
      break;
    case 51:
      Logger.verbose("BaseActivity", "case DEV_CHECK_SHOW_RESULT");
      break;
    // Codes not listed above are ignored.
    default:
      break;
    }
  }
}
