/*
 * Starts a forenotice search from the search screen. Empty input shows a long toast and stops;
 * otherwise the 'more' activity is opened in search mode with the typed text.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.tv.category.ForenoticeType;

final class TvForenoticeSearchClickListener extends ExclusiveOnClickListener {
    final TvForenoticeSearchActivity activity;

    TvForenoticeSearchClickListener(final TvForenoticeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {

        if (activity.searchInput.getText().toString() == null || "".equals(activity.searchInput.getText().toString())) {

            Toast.makeText(activity, "请输入查询条件", Toast.LENGTH_LONG).show();
            return;
        }

        final Intent intent = new Intent(activity, TvForenoticeMoreActivity.class);
        // The type extra carries ForenoticeType.Search's code and the search extra carries the raw
        // text; whitespace-only input counts as non-empty.
        intent.putExtra("tvforenotice_type", ForenoticeType.Search.getCode());
        intent.putExtra("tvforenotice_search", activity.searchInput.getText().toString());
        activity.startActivity(intent);
    }
}
