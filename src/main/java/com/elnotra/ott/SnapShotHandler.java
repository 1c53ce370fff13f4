/*
 * Shows the outcome of a snapshot request. It hides the progress bar, then toasts a failure if no
 * bitmap was obtained. Otherwise it toasts success and shows the bitmap scaled to the screen
 * width.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;

final class SnapShotHandler  extends Handler{
	final SnapShotActivity activity;

	SnapShotHandler(SnapShotActivity activity){
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg){
    	activity.progressBar.setVisibility(View.GONE);
    	if(activity.bitmap == null){
    		Toast.makeText(activity,R.string.get_snapshot_fail, Toast.LENGTH_SHORT).show();
    		return;
    	}
    	Toast.makeText(activity,R.string.get_snapshot_success, Toast.LENGTH_SHORT).show();
		activity.matrix.reset();
		// The scale is the same on both axes, which keeps the aspect ratio. For example, a
		// 1920-pixel-wide bitmap on a 1080-pixel screen gives 0.5625.
		float f = (float) activity.screenWidth / activity.bitmap.getWidth();
		activity.matrix.postScale(f, f);
		activity.imageView.setImageMatrix(activity.matrix);
		activity.imageView.setImageBitmap(activity.bitmap);
    }
}
