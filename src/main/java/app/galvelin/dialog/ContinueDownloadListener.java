/*
 * Starts the dialog's app through AppUtils with code 14, using the application context, and then
 * dismisses the Wi-Fi warning. The action is issued before the dialog closes.
 */
package app.galvelin.dialog;

import android.view.View;
import app.galvelin.AppUtils;

final class ContinueDownloadListener implements View.OnClickListener {
    final WifiWarningDialog dialog;
    
    ContinueDownloadListener(WifiWarningDialog wifiwarningdialog) {
        dialog = wifiwarningdialog;
    }
    
    
    public final void onClick(View view) {
        int downloadType = 14;
    	AppUtils.performAction(dialog.context.getApplicationContext(),dialog.item,downloadType);
        dialog.dismiss();
    }
}
