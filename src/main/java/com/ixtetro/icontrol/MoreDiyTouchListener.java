/*
 * Press feedback for the download row on MoreActivity. While a finger is down, the row gets the
 * list-selection background and the arrow icon shows its clicked drawable; on release or cancel,
 * both are reset.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

final class MoreDiyTouchListener implements OnTouchListener {
	final MoreActivity activity;
	
	MoreDiyTouchListener(MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		activity.appDownloadLayout.findViewById(R.id.txtview_more_diy_upload_download);
		ImageView imgView = (ImageView) (activity.appDownloadLayout.findViewById(R.id.imgview_more_go_into));
		// Other actions, such as MOVE, leave the highlight unchanged until an UP or CANCEL
		// arrives.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			imgView.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon_clicked));
			
			view.setBackgroundColor(activity.getResources().getColor(R.color.list_select_background));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackgroundColor(Color.TRANSPARENT);
			imgView.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon));
		}
		// Not consuming the touch keeps the row's normal click handling working.
		return false;
	}
}
