/*
 * Fragment that shows paged search results in a grid. onCreateView reads the search text from the
 * host activity's intent, wires the grid, loading and error views, and starts the first load;
 * loadData shows a progress view and runs a SearchFetchTask on a new thread, whose result comes
 * back through SearchResultHandler2. The fields page, isLoading and hasMore are shared state: the
 * scroll listener reads them to decide when to fetch again, and the handler updates them after
 * each result.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.TuziVideoAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultFragment extends Fragment {
    View loadingView;
    View loadingMoreView;
    View errorView;
    TuziVideoAdapter adapter;
    String searchText;
    /**
     * Collects the items of every page loaded so far; the adapter is handed this same list.
     */
    List<TuziVideoItemBean> videoList = new ArrayList();
    /**
     * Page the next fetch asks for, starting at 1; the handler moves it to the server's page plus
     * one.
     */
    int page = 1;
    boolean isLoading = false;
    boolean hasMore = true;
    /**
     * Message codes shared by SearchFetchTask and SearchResultHandler2.
     */
    static int whatSuccess = 1;
    static int whatFailed = 0;
    /**
     * The handler binds to the looper of the thread that constructs the fragment, normally the
     * main thread, which lets it change views.
     */
    Handler handler = new SearchResultHandler2(this);
    private GridView gridView;

    /**
     * 加载数据
     */
    final void loadData() {
        // The first page shows the full loading view; later pages show only the smaller load-more
        // view.
        if (this.page == 1) {
            this.loadingView.setVisibility(View.VISIBLE);
        } else {
            this.loadingMoreView.setVisibility(View.VISIBLE);
        }
        // The network call runs off the main thread; its result returns through handler.
        new Thread(new SearchFetchTask(this)).start();
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tuzivideosearch, null);
        // The host activity's intent must carry the search_text extra.
        this.searchText = getActivity().getIntent().getStringExtra("search_text");
        Log.e("开始搜索", this.searchText);
        this.gridView = ((GridView) view.findViewById(R.id.gridview_tv_forenotice));
        int cellWidth = ScreenAdapter.getInstance(getActivity()).getLayoutCellWidth();
        // Both spacings are two thirds of the cell width; e.g. a cell width of 90 gives 60 pixels.
        this.gridView.setHorizontalSpacing(cellWidth * 2 / 3);
        this.gridView.setVerticalSpacing(cellWidth * 2 / 3);
        this.adapter = new TuziVideoAdapter(getActivity(), this.videoList);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnScrollListener(new LoadMoreScrollListener(this));
        this.loadingView = view.findViewById(R.id.rlayout_loading);
        this.loadingMoreView = view.findViewById(R.id.rlayout_loading_more);
        this.errorView = view.findViewById(R.id.rlayout_error_loading);
        this.errorView.setOnClickListener(new RetryLoadListener(this));
        // Runs after the views are looked up, since loadData makes one of them visible.
        loadData();
        return view;
    }
}
