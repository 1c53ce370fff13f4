/*
 * Array adapter for single-choice lists. It reuses the platform's single-choice row and restyles
 * its text on every getView call.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

public final class SingleChoiceArrayAdapter<T> extends ArrayAdapter<T> {

	private Context context;

	public SingleChoiceArrayAdapter(Context context, T[] textArray) {
		super(context, android.R.layout.simple_list_item_single_choice, textArray);
		this.context=context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// text1 is the label id in the platform row layout; setTextSize(17) is in scaled pixels.
		TextView textView=(TextView) view.findViewById(android.R.id.text1);
		textView.setTextColor(context.getResources().getColor(R.color.text_head_black));
		textView.setTextSize(17);
		return view;
	}
}
