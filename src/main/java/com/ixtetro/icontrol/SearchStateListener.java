/*
 * Reacts to each change of the search text. An empty keyword shows the history area and reloads
 * history on a new thread. Any other keyword shows the suggestion area and fetches suggestions on
 * a new thread. In both cases the history adapter is emptied afterwards.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.tuzi.impl.SearchHistoryThread;

import java.util.ArrayList;

final class SearchStateListener
		implements KeywordCallback {
	SearchStateListener(TuziSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onKeywordChanged(String keyword, boolean isEmpty) {
		if (isEmpty) {
			this.fragment.historyLayout.setVisibility(View.VISIBLE);
			this.fragment.suggestLayout.setVisibility(View.GONE);
			new SearchHistoryThread(this.fragment.handler, this.fragment.getActivity()).start();
		} else {
			this.fragment.historyLayout.setVisibility(View.GONE);
			this.fragment.suggestLayout.setVisibility(View.VISIBLE);
			new Thread(new SearchRequestRunnable(this,
					keyword)).start();
		}
		this.fragment.historyAdapter.setItems(new ArrayList<String>());
	}

	final TuziSearchFragment fragment;
}
