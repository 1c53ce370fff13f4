/*
 * Receives history and suggestion results on the handler's thread and pushes them into the
 * fragment's lists and adapters.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

final class SearchResultHandler
		extends Handler {
	SearchResultHandler(TuziSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only MSG_HISTORY and MSG_SUGGEST are handled; MSG_ERROR and other codes change nothing.
		if (msg.what == TuziSearchFragment.MSG_HISTORY) {
			this.fragment.historyList = ((List) msg.obj);
			// Null or empty history hides the history area. The adapter is still given the value,
			// which may be null.
			if ((this.fragment.historyList == null) || (this.fragment.historyList.size() == 0)) {
				this.fragment.historyLayout.setVisibility(View.GONE);
			}
			this.fragment.historyAdapter.setItems(this.fragment.historyList);
		} else if (msg.what == TuziSearchFragment.MSG_SUGGEST) {
			this.fragment.suggestList = ((List) msg.obj);
			this.fragment.suggestAdapter.setItems(this.fragment.suggestList);
		}
	}

	final TuziSearchFragment fragment;
}
