/*
 * Search button handler: it hides the soft keyboard, then either starts an app query for the typed
 * text with a callback that fills the results, or shows a hint toast when the field is empty.
 */
package com.elnotra.ott;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;

final class SearchClickListener extends ExclusiveOnClickListener {
	final AppSearchActivity activity;

	SearchClickListener(final AppSearchActivity mm) {
		super();
		this.activity = mm;
	}

	@Override
    public final void onViewClick(final View view) {
		final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
		// Only an exactly empty string counts as empty; text made only of spaces is still sent as
		// a query, with no category.
		if (!"".equals(activity.searchInput.getText().toString())) {
			activity.loadingView.setVisibility(View.VISIBLE);
			AppStoreActivity.queryApps(null, 0, activity.searchInput.getText()
					.toString(), new SearchResultCallback(this));
		} else {
			Toast.makeText(activity,
					activity.getString(R.string.search_app),
					Toast.LENGTH_SHORT).show();
		}
	}
}
