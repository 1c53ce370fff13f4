/*
 * A dialog in the CustomProgressDialog style that shows the progress_loading layout; setMessage
 * replaces its text with a string resource.
 */
package com.elnotra.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

public final class LoadingDialog extends Dialog
{

	@SuppressWarnings("unused")
	private Context context = null;

	public LoadingDialog(Context context)
	{
		super(context, R.style.CustomProgressDialog);
		this.context = context;
		this.setContentView(R.layout.progress_loading);
	}

	public void setMessage(int strId)
	{
		// The constructor has already set the content view. If the layout has no txtview_loading
		// view, the call does nothing.
		TextView tv = (TextView) findViewById(R.id.txtview_loading);
		if (tv != null)
		{
			tv.setText(strId);
		}
	}

}
