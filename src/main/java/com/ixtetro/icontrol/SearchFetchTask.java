/*
 * Background runnable that fetches one page of search results and posts the outcome to the
 * fragment's handler. It marks the fragment as loading, asks for 21 items of the fragment's
 * searchText at its current page, parses the reply and sends whatSuccess with the parsed bean; any
 * exception sends whatFailed with no object instead.
 */
package com.ixtetro.icontrol;

import android.os.Message;
import android.util.Log;

import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.impl.TuziUtils;
import com.elnotra.tuzi.impl.TuziVideoApi;

final class SearchFetchTask
  implements Runnable
{
  final SearchResultFragment fragment;
  
  SearchFetchTask(SearchResultFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void run()
  {
    Message message = new Message();
    try
    {
      // Set before the request so LoadMoreScrollListener does not start a second fetch while this
      // one runs.
      this.fragment.isLoading = true;
      TuziVideoApi videoApi = new TuziVideoApi();
      // 21 is the requested page size; SearchResultHandler2 decides whether more pages remain from
      // the server's own pageSize and total.
      String response = videoApi.searchVideos(this.fragment.searchText, this.fragment.page, 21, this.fragment.getActivity());
      TuziVideoBean videoBean = TuziUtils.parseVideoBean(response);
      Log.e("搜索完成", ".......................................");
      message.what = SearchResultFragment.whatSuccess;
      message.obj = videoBean;
      this.fragment.handler.sendMessage(message);
    }
    catch (Exception exception)
    {
      message.what = SearchResultFragment.whatFailed;
      message.obj = null;
      this.fragment.handler.sendMessage(message);
      Log.e("兔子视频获取数据失败", String.valueOf(exception.getMessage()));
    }
  }
}
