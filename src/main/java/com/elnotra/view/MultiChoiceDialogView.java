/*
 * Dialog content that shows a message line and a checkbox. The constructor pulls the text and
 * checkbox out of an inflated layout and makes them direct children of this view. A
 * MultiChoiceListener that receives this view is attached to the checkbox, and isChecked reports
 * the checked field, which starts false.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;

public class MultiChoiceDialogView extends RelativeLayout {
	IControlApplication app;
	private TextView infoText;
	private CheckBox notAlertCheckBox;
	boolean checked = false;

	public MultiChoiceDialogView(Context context, String info) {

		super(context, null);

		LayoutInflater inflaterr = LayoutInflater.from(context);

		app = (IControlApplication) context.getApplicationContext();

		RelativeLayout rldialogview = (RelativeLayout) inflaterr.inflate(
				R.layout.set_device_request_dialog_layout, null);

		infoText = (TextView) rldialogview
				.findViewById(R.id.textview_set_device_request_info);
		infoText.setText(info);
		notAlertCheckBox = (CheckBox) rldialogview
				.findViewById(R.id.checkbox_set_device_request_not_alert_again);
		notAlertCheckBox
				.setOnCheckedChangeListener(new MultiChoiceListener(this));
		// The two views must be detached from the inflated parent first, since a view that already
		// has a parent cannot be added to another.
		rldialogview.removeAllViews();
		this.addView(infoText);
		this.addView(notAlertCheckBox);
	}

	public final CheckBox getNotAlertCheckBox() {
		return notAlertCheckBox;
	}

	public final boolean isChecked() {
		return checked;
	}

}
