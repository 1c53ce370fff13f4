/*
 * Turns a tap on a suggestion row into a keyword selection. The row's item is cast to String and
 * given to the fragment's searchListener.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

final class SuggestItemClickListener
		implements AdapterView.OnItemClickListener {
	SuggestItemClickListener(TuziSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String text = (String) this.fragment.suggestListView.getItemAtPosition(position);
		this.fragment.searchListener.onKeywordSelected(text);
	}

	final TuziSearchFragment fragment;
}
