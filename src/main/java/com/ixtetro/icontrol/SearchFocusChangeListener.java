/*
 * Focus listener that swaps the search box's background between the on and off border drawables as
 * the search field gains or loses focus.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class SearchFocusChangeListener implements View.OnFocusChangeListener {

    final RemotesLibActivity activity;

    SearchFocusChangeListener(RemotesLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The background is set on searchBgLayout, not on the view that reported the focus change.
        if (hasFocus) {
            activity.searchBgLayout.setBackgroundResource(R.drawable.search_border_on);
        } else {
            activity.searchBgLayout.setBackgroundResource(R.drawable.search_border_off);
        }
    }
}
