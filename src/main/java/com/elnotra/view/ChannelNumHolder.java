/*
 * Caches one channel-number row's widgets so ChannelNumAdapter.getView can rebind a recycled view;
 * letterView and itemLayout are toggled to show either a header or a channel.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class ChannelNumHolder {

	final ChannelNumAdapter adapter;
	public ImageView logoView;
	public TextView nameView;
	public EditText numEdit;
	public ImageButton enableButton;
	public ImageButton infoButton;
	public TextView letterView;
	public View itemLayout;

	public ChannelNumHolder(ChannelNumAdapter adapter) {
		this.adapter = adapter;
	}
}
