/*
 * Sends the stored suggestion through GeneralService.suggest, with a SuggestCallback that reports
 * the result code to the activity's handler. Which thread makes the request depends on where this
 * Runnable is run.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.entity.Suggestion;
import com.ixtetro.icontrol.net.GeneralService;

final class SuggestSubmitRunnable implements Runnable {

	final GeneralService api;
	final Suggestion suggestion;
	final TiQiaCloudSuggestActivity activity;

	SuggestSubmitRunnable(TiQiaCloudSuggestActivity tiQiaCloudSuggestActivity, GeneralService generalService, Suggestion suggestion) {
		this.activity = tiQiaCloudSuggestActivity;
		this.api = generalService;
		this.suggestion = suggestion;
	}

	@Override
	public final void run() {
		this.api.suggest(this.suggestion, new SuggestCallback(this));
	}
}
