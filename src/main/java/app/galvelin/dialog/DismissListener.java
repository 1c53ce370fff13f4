/*
 * Closes the WifiWarningDialog it holds when its view, the header close icon, is tapped.
 */
package app.galvelin.dialog;

import android.view.View;

final class DismissListener implements View.OnClickListener {
    final WifiWarningDialog dialog;
    
    DismissListener(WifiWarningDialog wifiwarningdialog) {
        dialog = wifiwarningdialog;
    }
    
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
