/*
 * Hands the recommended app to AppUtils with code 14, using the dialog's context. The dialog
 * attaches this listener to both the poster and the app row.
 */
package app.galvelin.dialog;

import android.view.View;
import app.galvelin.AppUtils;

final class DetailClickListener implements View.OnClickListener {
    final RecommendDialog dialog;
    
    DetailClickListener(RecommendDialog recommenddialog) {
        dialog = recommenddialog;
    }
    
    public final void onClick(View view) {
        int downloadType = 14;
        AppUtils.performAction(dialog.context,dialog.item,downloadType);
    }
}
