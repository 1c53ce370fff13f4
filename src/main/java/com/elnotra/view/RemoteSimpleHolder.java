package com.elnotra.view;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Row view cache for item_remote_simple; RemoteSimpleAdapter stores it as the row's tag.
 */
public final class RemoteSimpleHolder {

	final RemoteSimpleAdapter adapter;

	public ImageView machineImage;
	public TextView brandAndType;
	public TextView serialNumber;
	public RadioButton selectRadio;
	
	public RemoteSimpleHolder(RemoteSimpleAdapter adapter) {
		this.adapter = adapter;
	}
	
}
