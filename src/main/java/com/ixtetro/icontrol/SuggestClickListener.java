/*
 * Submit button handler. It calls the activity's static checkInput and, only when that returns
 * true, its static submitSuggest, so a failed check sends nothing.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class SuggestClickListener extends ExclusiveOnClickListener {

    final TiQiaCloudSuggestActivity activity;

    SuggestClickListener(TiQiaCloudSuggestActivity tiQiaCloudSuggestActivity) {
        this.activity = tiQiaCloudSuggestActivity;
    }

    @Override
    public final void onViewClick(View view) {
        if (TiQiaCloudSuggestActivity.checkInput(this.activity)) {
            TiQiaCloudSuggestActivity.submitSuggest(this.activity);
        }
    }
}
