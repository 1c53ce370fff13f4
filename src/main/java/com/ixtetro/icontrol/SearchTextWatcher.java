/*
 * Forwards every edit of the search box to the activity's searchListener, as the full current text
 * plus whether it is empty.
 */
package com.ixtetro.icontrol;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

final class SearchTextWatcher implements TextWatcher {
	SearchTextWatcher(TuziVideoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		Log.e("EditText ", "onTextChanged");
		// Nothing is forwarded until a listener is set; TuziSearchFragment sets one in
		// onCreateView.
		if (this.activity.searchListener != null) {
			Log.e("EditText ", "onTextChanged not null");
			// The text is read fresh from the edit box rather than taken from s.
			boolean isEmpty = (this.activity.searchEdit.getText().toString() == null) || (this.activity.searchEdit.getText().toString().equals(""));
			this.activity.searchListener.onKeywordChanged(this.activity.searchEdit.getText().toString(), isEmpty);
		}
	}

	final TuziVideoSearchActivity activity;
}
