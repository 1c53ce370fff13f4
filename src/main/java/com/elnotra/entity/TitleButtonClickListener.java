/*
 * Forwards title-button clicks to the builder's titleButtonListener, read at click time, passing
 * the ImageButton captured in create() rather than the clicked view.
 */
package com.elnotra.entity;

import android.view.View;
import android.widget.ImageButton;

final class TitleButtonClickListener implements View.OnClickListener {
	
	final DialogBuilder builder;
	final ImageButton titleButton;

	TitleButtonClickListener(DialogBuilder builder, ImageButton button) {
		this.builder = builder;
		this.titleButton = button;
	}


	public final void onClick(View v) {
		this.builder.titleButtonListener.onClick(titleButton);
	}
}
