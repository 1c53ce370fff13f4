/*
 * After the login-success dialog is confirmed, sends the user onward based on the
 * "where_going_after_login" extra of the intent that opened the login screen. It then finishes the
 * login screen and broadcasts that remote displays should refresh.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginSuccessDialogListener implements android.content.DialogInterface.OnClickListener
{

    LoginSuccessDialogListener(LoginResultHandler handler)
    {
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int id)
    {
        dialog.dismiss();
        Intent lastIntent = handler.activity.getIntent();
        if (lastIntent != null){
            // Gives -1 when the extra is absent. -1 matches no code, so only the profile check
            // below can apply.
            int where = lastIntent.getIntExtra("where_going_after_login", -1);
            // Each known code opens one screen. For example, 10001 opens the scene remote sync
            // screen with auto switch on and passes along the caller's where-from value, which
            // defaults to 201.
            if (where == 10001)
            {
                Intent settingRemoteLoad = new Intent(handler.activity, SceneRemoteSettingSyncActivity_.class);
                settingRemoteLoad.putExtra("intent_flag_auto_switch_after_login", true);
                settingRemoteLoad.putExtra("intent_params_key_where_from", lastIntent.getIntExtra("intent_params_key_where_from", 201));
                handler.activity.startActivity(settingRemoteLoad);
            }
            else if(where == 10002){
                // Code 10002 opens no screen; it hands result 2110 back to the caller when the
                // login screen closes.
                handler.activity.setResult(2110);
                handler.activity.finish();
            }
            else if(where == 10003){
                Intent refreshSuggestionList = new Intent(handler.activity, TiQiaCloudSuggestActivity_.class);
                refreshSuggestionList.putExtra("intent_flag_auto_switch_after_login", true);
                handler.activity.startActivity(refreshSuggestionList);
            }
            else if(where == 10004){
                Intent refreshFeedbackList = new Intent(handler.activity, MoreActivity.class);
                handler.activity.startActivity(refreshFeedbackList);
            }
            else if(where == 10005){
                Intent share = new Intent(handler.activity, WifiPlugShareActivity.class);
                handler.activity.startActivity(share);
            }
            else if(where == 10006){
                Intent target = new Intent(handler.activity, MachineTypeSelectActivity.class);
                target.putExtra("WIFI_DEVICE", true);
                handler.activity.startActivity(target);
            }
            else if (where == 2111)
            {
                Intent refreshRemoteList = new Intent(handler.activity, BaseRemoteActivity.class);
                refreshRemoteList.putExtra("intent_param_use_remote_category", 2);
                // Turns on the wifi plug flag before starting the remote list in category 2.
                RemoteMenuFragment.setWifiPlugShowing(true);
                handler.activity.startActivity(refreshRemoteList);
            }
            else if(handler.activity.user != null && (handler.activity.user.getSex() == null || handler.activity.user.getSex().equals("") || handler.activity.user.getBirthday() == null)){
                Intent usercenter = new Intent(handler.activity, ActivityUser.class);
                handler.activity.startActivity(usercenter);
            }
        }

        // Every path ends here, including a null intent: the login screen closes and the refresh
        // broadcast is sent, even after a new screen was started.
        handler.activity.finish();
        handler.activity.sendBroadcast(new Intent("action_login_ok_refrash_remote_display"));
    }

    private final LoginResultHandler handler;
}
