/*
 * Opens a system settings screen so the user can change networks, then dismisses the Wi-Fi warning
 * dialog.
 */
package app.galvelin.dialog;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

final class WifiSettingsListener implements View.OnClickListener {
    final WifiWarningDialog dialog;
    
    WifiSettingsListener(WifiWarningDialog wifiwarningdialog) {
        dialog = wifiwarningdialog;
    }
    
    public final void onClick(View view) {
        // API 11 and above open the general Settings screen, while API 10 and below open the
        // wireless settings. Both add FLAG_ACTIVITY_NEW_TASK because the dialog's context need not
        // be an Activity.
        if(Build.VERSION.SDK_INT>10){
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialog.context.startActivity(intent);
        }else {
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialog.context.startActivity(intent);
        }
        dialog.dismiss();
    }
}
