/*
 * Fragment that shows a video's episode list in a grid. onCreateView restores the item from the
 * "tuzitvbean" JSON argument when the fragment was recreated, builds an empty adapter and calls
 * loadTvs, which shows the loading view and runs a TvsFetchTask on a new thread; TvsHandler fills
 * the adapter when the result arrives. Tapping the error view calls loadTvs again.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTvsBean;
import com.elnotra.view.TuziVideoTvsAdapter;

import java.util.ArrayList;

public final class TvsFragment extends Fragment {
	View loadingView;
	View errorView;
	private GridView gridView;
	TuziVideoTvsAdapter adapter;
	TuziVideoTvsBean tvsBean;
	/**
	 * Message codes shared by TvsFetchTask and TvsHandler.
	 */
	int successWhat = 1;
	int errorWhat = 0;
	TuziVideoItemBean item = null;
	/**
	 * The handler binds to the looper of the thread that constructs the fragment, normally the
	 * main thread, which lets it change views.
	 */
	Handler handler = new TvsHandler(this);
	/**
	 * Stays empty unless TvsFetchTask finds a watch history for the item.
	 */
	String cachedTitle = "";
	
	
	public TvsFragment(){
	}
	
	public TvsFragment(TuziVideoItemBean item){
		this.item = item;
		// Also kept in the arguments, so a fragment the system recreates gets its item back.
		Bundle args = new Bundle();
		args.putString("tuzitvbean", JSON.toJSONString(item));
		setArguments(args);
	}
	
	public void loadTvs(){
		// Also hides the error view, so a retry starts from a clean state.
		this.loadingView.setVisibility(View.VISIBLE);
		this.errorView.setVisibility(View.GONE);
		new Thread(new TvsFetchTask(this)).start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (this.item == null && getArguments() != null) {
			this.item = JSON.parseObject(getArguments().getString("tuzitvbean"), TuziVideoItemBean.class);
		}
		View view = inflater.inflate(R.layout.fragment_tvs, null);
		this.gridView = ((GridView)view.findViewById(R.id.fragment_tvs_grid));
		
		// The adapter starts with no episodes and the current cachedTitle; TvsHandler later gives
		// it the list together with the updated title.
		this.adapter = new TuziVideoTvsAdapter(item, getActivity(), new ArrayList<>(), this.cachedTitle);
		loadingView = view.findViewById(R.id.rlayout_loading);
	    errorView = view.findViewById(R.id.rlayout_error_loading);
	    this.errorView.setOnClickListener(new TvsRetryListener(this));
		this.gridView.setAdapter(this.adapter);
		// Runs after the views are looked up, since loadTvs changes their visibility.
		this.loadTvs();
		return view;
	}
}
