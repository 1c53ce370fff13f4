/*
 * Clears the stored search history when the clear button is clicked. It then gives the fragment's
 * history adapter an empty list and hides the history area.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.tuzi.entity.TuziSearchCacherManager;

import java.util.ArrayList;

final class ClearHistoryClickListener
		implements View.OnClickListener {
	ClearHistoryClickListener(TuziSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		TuziSearchCacherManager.clear();
		this.fragment.historyAdapter.setItems(new ArrayList<String>());
		this.fragment.historyLayout.setVisibility(View.GONE);
	}

	final TuziSearchFragment fragment;
}
