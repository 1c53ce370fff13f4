/*
 * Dismisses the RecommendDialog it was built with when its view, the header close icon, is tapped.
 */
package app.galvelin.dialog;

import android.view.View;

final class CloseListener implements View.OnClickListener {
    final RecommendDialog dialog;
    
    CloseListener(RecommendDialog recommenddialog) {
        dialog = recommenddialog;
    }
    
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
