/*
 * Applies a remote-match answer to ExactMatchRemoteActivity on its main thread. Code 10000 with a
 * non-empty ID list resets the match request for exact matching and replaces matchedIds. It then
 * marks earlier candidates that are no longer matched as wrong power keys, reloads the candidates
 * and moves to SHOWTESTKEY. Any other code, or an empty or null list, clears matchedIds and moves
 * to ASSISTFAIL.
 */
package com.ixtetro.icontrol;

import android.util.Log;

import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.Iterator;
import java.util.List;

final class MatchResultRunnable implements Runnable {

	final MatchResultCallback listener;
	final int code;
	/**
	 * Raw list of remote ID strings as given by the callback; it may be null.
	 */
	final List remoteIds;
	MatchResultRunnable(MatchResultCallback listener, int errorCode,
			List remoteIds) {
		this.listener = listener;
		this.code = errorCode;
		this.remoteIds = remoteIds;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
	
		if (code == 10000) {
		    if (remoteIds != null && remoteIds.size() > 0) {
		    	
		    	// Failed keys and ok marks are cleared, wrong marks are emptied and remote_source
		    	// is set to 1, so matching restarts from the new candidate set.
		    	listener.handler.activity.matchRequest.setFailedKeys(null);
		    	// next_key is zeroed before getNextExactMatchingKeyType, so it sees the reset remote.
		    	listener.handler.activity.matchRequest.setNext_key(0);
		    	listener.handler.activity.matchRequest.setNext_key(listener.handler.activity.databaseManager
						.getNextExactMatchingKeyType(listener.handler.activity.matchRequest));
		    	listener.handler.activity.matchRequest.setOkMarks(null);
		    	listener.handler.activity.matchRequest.setRemote_source(1);
		    	if(listener.handler.activity.matchRequest.getWrongMarks()!=null)
		    		listener.handler.activity.matchRequest.getWrongMarks().clear();

		    	listener.handler.activity.matchedIds.clear();
		    	listener.handler.activity.matchedIds.addAll(remoteIds);

		    	Iterator iter = remoteIds.iterator();
	    		
	    		while(iter.hasNext())
	    		{
	    			Log.e("abcde",  "匹配的遥控器ID"+(String) iter.next()  );
	    		}
	    		
	    		// Previously listed remotes missing from the new IDs are marked as mismatched on
	    		// the current remote. matchingRemotes is then set to null before loadMatchRemotes.
	    		if(listener.handler.activity.matchingRemotes!=null && listener.handler.activity.matchingRemotes.size()>0){
	    			// Example: with old candidates A, B and C and new IDs B and D, only A and C
	    			// are added as wrong power keys.
	    			for(Remote r : listener.handler.activity.matchingRemotes)
		    		{
		    			if(!listener.handler.activity.matchedIds.contains(r.getId())){
		    				ExactMatchRemoteActivity.addWrongPowerKey(listener.handler.activity.matchRequest, r);
		    				Log.e("abcde", "原先不符合的遥控器ID"+  r.getId() );
		    			}else{
		    		
		    				Log.e("abcde", "原先符合的遥控器ID"+  r.getId());
		    			}
		    		}
	    		}
	    		
	    		listener.handler.activity.matchingRemotes=null;
	    		
	    		listener.handler.activity.loadMatchRemotes();
	    		ExactMatchRemoteActivity.callUpdateState(listener.handler.activity, AssistStatus.SHOWTESTKEY);
		    } else {
		    	
		    	Log.e("abcde","无遥控器ID");
		    	listener.handler.activity.matchedIds.clear();
		    	ExactMatchRemoteActivity.callUpdateState(listener.handler.activity, AssistStatus.ASSISTFAIL);
		    }
		  
		  } else {
			  Log.e("abcde","结果不对"+code); 
			  listener.handler.activity.matchedIds.clear();
			  ExactMatchRemoteActivity.callUpdateState(listener.handler.activity, AssistStatus.ASSISTFAIL);
		  }
		}
}
