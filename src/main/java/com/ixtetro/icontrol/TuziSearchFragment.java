/*
 * Search screen fragment that shows either a grid of past keywords or a list of suggestions for
 * the host activity's search box. onCreateView wires the views, adapters and click listeners,
 * registers a SearchStateListener with the host so text changes reach it, and queues a first
 * history load. Background jobs report through the handler field, a SearchResultHandler keyed on
 * the MSG codes, which replaces historyList or suggestList and passes them to the adapters. The
 * package-private fields are shared state read and written by those listener and handler classes.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.impl.SearchHistoryThread;
import com.elnotra.tuzi.impl.ThreadPoolManager;
import com.elnotra.view.SearchHistoryAdapter;
import com.elnotra.view.SearchSuggestAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TuziSearchFragment extends Fragment {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tuzivideohot, null);
		this.searchLoader = new ThreadPoolManager();
		this.historyLayout = ((RelativeLayout) rootView.findViewById(R.id.search_history));
		this.suggestLayout = ((RelativeLayout) rootView.findViewById(R.id.search_suggest));
		// The host activity must implement SearchKeywordListener and be a TuziVideoSearchActivity,
		// or these casts throw ClassCastException.
		this.searchListener = ((SearchKeywordListener) getActivity());
		TuziVideoSearchActivity activity = (TuziVideoSearchActivity) getActivity();
		activity.setSearchListener(new SearchStateListener(this));
		this.historyGridView = ((GridView) this.historyLayout.findViewById(R.id.search_grid_searchhistory));
		this.historyAdapter = new SearchHistoryAdapter(getActivity(), this.historyList);
		this.historyGridView.setAdapter(this.historyAdapter);
		this.clearButton = ((TextView) this.historyLayout.findViewById(R.id.clear));
		this.clearButton.setOnClickListener(new ClearHistoryClickListener(this));

		this.historyGridView.setOnItemClickListener(new HistoryItemClickListener(this));
		this.suggestListView = ((ListView) this.suggestLayout.findViewById(R.id.search_list_searchsuggest));
		this.suggestAdapter = new SearchSuggestAdapter(getActivity(), this.suggestList);
		this.suggestListView.setAdapter(this.suggestAdapter);
		this.suggestListView.setOnItemClickListener(new SuggestItemClickListener(this));
		this.searchLoader.start();
		// The history loader is given handler, so its reply is handled by SearchResultHandler.
		SearchHistoryThread thread = new SearchHistoryThread(this.handler, getActivity());
		this.searchLoader.addTask(thread);
		return rootView;
	}

	/**
	 * Message codes shared by SearchRequestRunnable and SearchResultHandler.
	 */
	public static int MSG_HISTORY = 0;
	public static int MSG_SUGGEST = 1;
	public static int MSG_ERROR = 3;
	ListView suggestListView;
	GridView historyGridView;
	TextView clearButton;
	SearchKeywordListener searchListener;
	private ThreadPoolManager searchLoader;
	SearchHistoryAdapter historyAdapter;
	RelativeLayout historyLayout;
	RelativeLayout suggestLayout;
	SearchSuggestAdapter suggestAdapter;
	List<TuziVideoItemBean> suggestList = new ArrayList<TuziVideoItemBean>();
	List<String> historyList = new ArrayList<String>();
	/**
	 * Built with the fragment, before onCreateView, so it exists for any job queued there.
	 */
	Handler handler = new SearchResultHandler(this);
}
