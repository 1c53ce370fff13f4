/*
 * Turns a tap on a history grid cell into a keyword selection. The cell's item is cast to String
 * and passed to the fragment's searchListener.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

final class HistoryItemClickListener
		implements AdapterView.OnItemClickListener {
	HistoryItemClickListener(TuziSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
								  int position, long id) {
		String text = (String) this.fragment.historyGridView.getItemAtPosition(position);
		this.fragment.searchListener.onKeywordSelected(text);
	}

	final TuziSearchFragment fragment;
}
