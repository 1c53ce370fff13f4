/*
 * Background runnable that loads a video's episode list for a TvsFragment and posts it to the
 * fragment's handler. It first reads the cached list and the watch history for the item's vid, and
 * a found history becomes the fragment's cachedTitle. With no cached list it fetches and parses
 * one from the server, saving it only when the item is marked as ended, then sends successWhat
 * with the bean, or errorWhat if any step throws.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.tuzi.entity.TuziVideoTvsBean;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.impl.TuziUtils;
import com.elnotra.tuzi.impl.TuziVideoApi;

final class TvsFetchTask  implements Runnable
{
  final TvsFragment fragment;
  
  TvsFetchTask(TvsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void run()
  {
    TuziVideoTvsBean tvsBean = TuziVideosCacherManager.getTvs(this.fragment.item.getVid());
    String watched = TuziVideosCacherManager.getWatchHistory(this.fragment.item.getVid());
    // Written on this worker thread before any message is sent; TvsHandler reads it when it fills
    // the adapter.
    if (watched != null) {
    	this.fragment.cachedTitle = watched;
    }
    
    // nothing cached: fetch the list from the server
    if (tvsBean == null){
	    try{
		    TuziVideoApi videoApi = new TuziVideoApi();
		    String response = videoApi.getTvList(this.fragment.item.getVid(), this.fragment.item.getTnum(), this.fragment.getActivity());
		    tvsBean = TuziUtils.parseTvsBean(response);
		    String isEnd = this.fragment.item.getIsend();
	    	// Only items whose isend value is "1" are saved to the cache here; other items are
	    	// fetched from the server on each load.
	    	if ("1".equals(isEnd)) {
		    	TuziVideosCacherManager.saveTvs(this.fragment.item.getVid(), tvsBean);
		    }
	    	Message successMessage = new Message();
	    	successMessage.what = this.fragment.successWhat;
	    	successMessage.obj = tvsBean;
	    	this.fragment.handler.sendMessage(successMessage);
	    	return;
	    }
	    catch (Exception exception){
	    	Message errorMessage = new Message();
	    	errorMessage.what = this.fragment.errorWhat;
	    	// TvsHandler ignores obj for errorWhat; it is null unless the step after parsing
	    	// threw.
	    	errorMessage.obj = tvsBean;
	    	this.fragment.handler.sendMessage(errorMessage);
	    	exception.printStackTrace();
	    	return;
    	}
    }
    // Sent only when the episode list was found in the cache, carrying the cached bean.
    Message message = new Message();
    message.what = this.fragment.successWhat;
    message.obj = tvsBean;
    this.fragment.handler.sendMessage(message);
  }
}
