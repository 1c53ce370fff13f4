/*
 * Grid scroll listener that starts the next page load of a SearchResultFragment once the last item
 * of the grid is on screen.
 */
package com.ixtetro.icontrol;

import android.widget.AbsListView;

final class LoadMoreScrollListener  implements AbsListView.OnScrollListener
{
  final SearchResultFragment fragment;
  
  LoadMoreScrollListener(SearchResultFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Fires only with no fetch in flight, more pages left and the last item visible; e.g. first 12
    // plus 9 visible equals 21 total. The zero check keeps an empty grid from firing.
    if ((!this.fragment.isLoading) && (this.fragment.hasMore) && (firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount != 0)) {
      this.fragment.loadData();
    }
  }
  
  public final void onScrollStateChanged(AbsListView view, int scrollState) {}
}
