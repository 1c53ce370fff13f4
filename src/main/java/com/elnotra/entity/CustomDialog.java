/*
 * A Dialog that always uses the R.style.Dialog theme; FeatureDialogBuilder stores the confirm
 * button in positiveButton, and both constructors end in the same setup.
 */
package com.elnotra.entity;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.ericaapps.remote.controlbj.R;

public final class CustomDialog extends Dialog{

	private Context context;
	Button positiveButton;
	private CustomDialog(Context context){
		super(context, R.style.Dialog);
		this.context = context;
	}
	public CustomDialog(Context context, byte dialogtype){
		this(context);
		this.context = context;
	}
	
}
