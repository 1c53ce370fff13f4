/*
 * Letter index button for the brand list. It toasts the letter, scrolls the list to the first
 * brand under that letter and moves the highlight to the tapped letter.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.view.BrandListAdapter;

import java.util.Iterator;

final class LetterNavClickListener extends ExclusiveOnClickListener {
    final BrandSelectActivity activity;
    final TextView textView;

    LetterNavClickListener(BrandSelectActivity activity, TextView textView) {
        super();
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onViewClick(View view) {
        String btnStr = textView.getText().toString();
        Toast.makeText(activity, btnStr, Toast.LENGTH_SHORT).show();
        // Empty text skips the scroll, but the styles below are still updated.
        if (btnStr != null && !btnStr.equals("")) {
            char letter = btnStr.charAt(0);
            if (activity.brandList.getAdapter() != null) {
                BrandListAdapter brandlistadapter = (BrandListAdapter) activity.brandList.getAdapter();
                // The adapter maps the letter to a list position; this scroll needs a
                // BrandListAdapter to be set.
                activity.brandList.setSelection(brandlistadapter.getFlagPosition(letter));
            }
        }
        // Every letter view is reset to the normal style first. The tapped view is styled last, so
        // it stays highlighted even when it is also in letterViews.
        Iterator<TextView> iterator = activity.letterViews.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            TextView letterView = iterator.next();
            letterView.setTextAppearance(activity, R.style.letterNavStyle);
        } while (true);
        textView.setTextAppearance(activity, R.style.letterNavStyle_selected);
    }
}
