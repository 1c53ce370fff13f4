/*
 * Turns result messages for the user screen into feedback. Every message first dismisses the
 * waiting dialog. Its what code then picks a toast, a user refresh, an assets display, or a toast
 * followed by an assets reload. Once the activity is destroyed, messages are dropped entirely.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.VariableManager;

final class ActivityUserHandler extends Handler {
    final ActivityUser activity;

    ActivityUserHandler(final ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Nothing is touched on a destroyed activity, not even the dialog, so messages that arrive
        // after destruction have no effect.
        if (activity.isDestroyed()) {
            return;
        }

        // The dialog is dismissed for every message, including codes not handled below; those end
        // here with no toast.
        if (activity.waitingDialog != null && activity.waitingDialog.isShowing()) {
            activity.waitingDialog.dismiss();
        }

        if (msg.what == 1106) {
            Toast.makeText(activity.getApplicationContext(), R.string.txt_user_update_user_info_ok, Toast.LENGTH_SHORT).show();
            // Only this success code reloads the user; the two failure codes below just show a
            // toast.
            activity.refreshUser();
        } else if (msg.what == 1105) {
            Toast.makeText(activity.getApplicationContext(), R.string.txt_user_update_user_info_old_pw_error, Toast.LENGTH_SHORT).show();
        } else if (msg.what == 1107) {
            Toast.makeText(activity.getApplicationContext(), R.string.txt_user_update_user_info_failure, Toast.LENGTH_SHORT).show();
        } else if (msg.what == 1207) {
            activity.showUserAssets();
        } else if (msg.what == 1301) {
            Toast.makeText(activity.getApplicationContext(), R.string.user_share_coins_result_ok, Toast.LENGTH_SHORT).show();
            //刷新用户资产信息
            VariableManager.getInstance().setUserAssetsOverdue();
            // Both 1301 and 1305 set the assets-overdue flag and then call loadUserAssets, so 1305
            // reloads assets even though its toast is a failure message.
            activity.loadUserAssets();
        } else if (msg.what == 1302) {
            Toast.makeText(activity.getApplicationContext(), R.string.user_share_coins_result_failure, Toast.LENGTH_SHORT).show();
        } else if (msg.what == 1304) {
            Toast.makeText(activity.getApplicationContext(), R.string.user_share_coins_result_email_not_exists, Toast.LENGTH_SHORT).show();
        } else if (msg.what == 1305) {
            Toast.makeText(activity.getApplicationContext(), R.string.user_share_coins_result_email_send_failed, Toast.LENGTH_SHORT).show();
            //刷新用户资产信息
            VariableManager.getInstance().setUserAssetsOverdue();
            activity.loadUserAssets();
        } else if (msg.what == 1303) {
            Toast.makeText(activity.getApplicationContext(), R.string.user_share_coins_result_balance_not_enough, Toast.LENGTH_SHORT).show();
        }
    }
}
