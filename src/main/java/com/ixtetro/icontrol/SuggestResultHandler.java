/*
 * Shows the result of a suggestion submit on the handler's thread, and does nothing once the
 * activity is destroyed. It closes the progress dialog and builds a notice dialog whose message
 * depends on what: 0 for success, 1 for failure. The dialog's button is a
 * SuggestRetryClickListener carrying that same code.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.DialogBuilder;

final class SuggestResultHandler extends Handler {

	final TiQiaCloudSuggestActivity activity;

	SuggestResultHandler(TiQiaCloudSuggestActivity tiQiaCloudSuggestActivity) {
		this.activity = tiQiaCloudSuggestActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (!this.activity.isDestroyed()) {
			int result = msg.what;
			if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.dismiss();
			}
			DialogBuilder builder = new DialogBuilder(this.activity).setTitleBarVisibility(android.R.drawable.ic_menu_info_details).setTitle(R.string.public_notice_msg);
			// Codes other than 0 and 1 leave the message unset.
			if (msg.what == 0) {
				builder.setMessage(R.string.TiQiaCloudSuggestActivity_suggest_result_success);
			} else if (msg.what == 1) {
				builder.setMessage(R.string.TiQiaCloudSuggestActivity_suggest_result_failure);
			}
			builder.setNegativeButton(IControlBaseActivity.okButtonText, new SuggestRetryClickListener(this, result));
			// The dialog is shown only when what is not -1 and app.isRemoteConnected() is true.
			// For example, what = 1 while not connected shows nothing.
			if (!(msg.what == -1 || !this.activity.app.isRemoteConnected())) {
				builder.create().show();
			}
		}
	}
}
