/*
 * Spinner adapter that restyles both the closed spinner view and its drop-down rows, with dark
 * head text, a white drop-down background and fixed padding.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

import java.util.List;

public final class StyledSpinnerAdapter<T> extends ArrayAdapter<T> {

	private Context context;
	private int textSize = 17;


	public StyledSpinnerAdapter(Context context, T[] textArray) {
		// The array constructor uses the app's own simple_spinner_item layout, while the list
		// constructor uses the platform one. Both layouts need a TextView with id text1 for the
		// styling below.
		super(context, R.layout.simple_spinner_item, textArray);
		this.context=context;
	}
	
	public StyledSpinnerAdapter(Context context, List<T> textList) {
		super(context, android.R.layout.simple_spinner_item, textList);
		this.context=context;
	}

	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		View view = super.getDropDownView(position, convertView, parent);
		view.setBackgroundColor(Color.WHITE);
		// Padding is in raw pixels: 20 on the left, top and bottom, and none on the right.
		view.setPadding(20, 20, 0, 20);
		TextView textView=(TextView) view.findViewById(android.R.id.text1);
		textView.setTextColor(context.getResources().getColor(R.color.text_head_black));
		textView.setTextSize(17);
		return view;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// With textSize at its value of 17, the closed view gets 20 px horizontal and 10 px
		// vertical padding.
		if(textSize == 17)
			view.setPadding(20, 10, 20, 10);
		TextView textView=(TextView) view.findViewById(android.R.id.text1);
		textView.setTextColor(context.getResources().getColor(R.color.text_head_black));
		textView.setTextSize(textSize);
		return view;
	}

}
