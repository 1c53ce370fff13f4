/*
 * Hides the add icon while the add cell is pressed, and shows it again on release or cancel.
 */
package com.elnotra.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class ImageVisibilityTouchListener implements View.OnTouchListener {
    final FavoriteChannelAdapter adapter;
    final ImageView imageView;

    ImageVisibilityTouchListener( FavoriteChannelAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
    public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			imageView.setVisibility(View.GONE);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
			imageView.setVisibility(View.VISIBLE);
		}
		// Returns false so the event is not consumed and the cell's click listener still fires.
		return false;
	}
}
