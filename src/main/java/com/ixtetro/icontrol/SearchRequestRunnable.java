/*
 * Background job that fetches search suggestions for one keyword and reports them to the
 * fragment's handler. It runs on a thread started by SearchStateListener and parses the reply into
 * a video bean. It then sends MSG_SUGGEST with the item list, or MSG_ERROR if any step throws.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.impl.TuziUtils;
import com.elnotra.tuzi.impl.TuziVideoApi;

import java.util.ArrayList;

final class SearchRequestRunnable implements Runnable {
	SearchRequestRunnable(SearchStateListener listener, String keyword) {
		this.listener = listener;
		this.keyword = keyword;
	}

	@Override
	public final void run() {
		// The message is bound to the fragment's handler, so sendToTarget delivers it there.
		Message message = Message.obtain(this.listener.fragment.handler);
		try {
			new TuziVideoApi();
			String result = TuziVideoApi.searchSuggest(this.keyword,
					this.listener.fragment.getActivity());
			TuziVideoBean bean = TuziUtils.parseVideoBean(result);
			ArrayList<TuziVideoItemBean> suggestList = new ArrayList<TuziVideoItemBean>();
			// A null bean still sends MSG_SUGGEST, carrying the empty list.
			if (bean != null)
				suggestList = bean.getData().getList();
			message.what = TuziSearchFragment.MSG_SUGGEST;
			message.obj = suggestList;
			message.sendToTarget();
		} catch (Exception e) {
			message.what = TuziSearchFragment.MSG_ERROR;
			message.sendToTarget();
		}
	}

	final SearchStateListener listener;
	final String keyword;
}
