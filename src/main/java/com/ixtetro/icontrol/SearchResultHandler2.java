/*
 * Handler that applies a search fetch result to a SearchResultFragment. A success message whose
 * bean has a status other than 200, and a failure message, hide both loading views and show the
 * error view; a status-200 bean appends its items, updates page and hasMore from the server's
 * paging numbers and refreshes the adapter. isLoading is cleared for every success message,
 * whatever its status.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import android.view.View;
import com.elnotra.tuzi.entity.TuziVideoBean;

final class SearchResultHandler2 extends Handler
{
  final SearchResultFragment fragment;
  
  SearchResultHandler2(SearchResultFragment fragment) {
    this.fragment = fragment;
  }
  
  public final void handleMessage(Message message)
  {
    Log.e("搜索完成", "-------------");
    if (message.what == SearchResultFragment.whatSuccess)
    {
      TuziVideoBean videoBean = (TuziVideoBean)message.obj;
      Log.e("搜索完成", videoBean.getStatus() + "-------------");
      if (videoBean.getStatus() != 200)
      {
        Log.e("搜索完成", videoBean.getStatus() + "-------------");
        this.fragment.loadingMoreView.setVisibility(View.GONE);
        this.fragment.loadingView.setVisibility(View.GONE);
        this.fragment.errorView.setVisibility(View.VISIBLE);
      }
      else
      {
        this.fragment.loadingView.setVisibility(View.GONE);
        this.fragment.loadingMoreView.setVisibility(View.GONE);
        // With an empty list only the loading views are hidden; page, hasMore and the adapter stay
        // as they were.
        if ((videoBean != null) && (videoBean.getData().getList().size() > 0))
        {
          this.fragment.videoList.addAll(videoBean.getData().getList());
          if (videoBean.getData().getPages() != null) {
            Log.e("search    pages  ", videoBean.getData().getPages());
          } else {
            Log.e("search    pages  ", "为空");
          }
          // no further pages once the loaded pages cover the total
          if (this.fragment.page * Integer.valueOf(videoBean.getData().getPageSize()).intValue() >= Integer.valueOf(videoBean.getData().getTotal()).intValue())
          {
            // E.g. page 2 with a pageSize of 21 covers 42 items: a total of 40 stops paging here,
            // while a total of 50 takes the else branch.
            this.fragment.hasMore = false;
          }
          else
          {
            this.fragment.hasMore = true;
            // The next page comes from the server's reported page, not from the local counter;
            // e.g. server page 2 makes the next request ask for page 3.
            this.fragment.page = Integer.valueOf(videoBean.getData().getPage()).intValue() + 1;
          }
          // Passes the whole accumulated list, so the grid shows every page loaded so far.
          this.fragment.adapter.setItems(this.fragment.videoList);
        }
      }
      // Cleared for both status branches, so the next scroll to the end can fetch again.
      this.fragment.isLoading = false;
    }
    else if (message.what == SearchResultFragment.whatFailed)
    {
      // Shows the error view, whose RetryLoadListener hides it and loads the same page again when
      // tapped.
      this.fragment.loadingMoreView.setVisibility(View.GONE);
      this.fragment.loadingView.setVisibility(View.GONE);
      this.fragment.errorView.setVisibility(View.VISIBLE);
    }
  }
}
