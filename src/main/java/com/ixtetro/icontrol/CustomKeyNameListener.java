/*
 * Confirms a custom key name typed into an EditText and stores it trimmed in the activity's
 * memoryKeyName. An empty entry becomes a single space and closes the dialog. A non-empty name is
 * checked for width and for forbidden characters before the dialog is dismissed.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.MiscUtils;
import com.ixtetro.icontrol.util.Logger;

final class CustomKeyNameListener implements android.content.DialogInterface.OnClickListener {

	final DiyStepTwoActivity activity;
	final EditText text;
	
	CustomKeyNameListener(DiyStepTwoActivity activity, EditText text){
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {

		activity.memoryKeyName = text.getText().toString().trim();
		Logger.info("DiyStepTwoActivity", "initCustomKeyDialog........memorykey_Name="+ activity.memoryKeyName);
		// An empty name is replaced by one space rather than left empty, and no width or character
		// check runs.
		if(activity.memoryKeyName==null || activity.memoryKeyName.equals("")) {//未输入按键名字时，dismiss对话框
			activity.memoryKeyName = " ";	
			dialog.dismiss();
		} else {
			// In every non-empty case, whether accepted or rejected, the listening button text is
			// reset afterwards.
			if (MiscUtils.countWidth(activity.memoryKeyName) > 60) {
				Toast.makeText(activity.getApplicationContext(),
						R.string.RecInfrareds_ChoseKeyFunctionView_input_length_notice, 1500).show();
			} else if (!activity.memoryKeyName.matches("[^\\^\"^'^|^@^&^!^%]+")) {
				Toast.makeText(activity.getApplicationContext(),
						R.string.RecInfrareds_ChoseKeyFunctionView_input_error_notice, 1500).show();
				
			} else {
				dialog.dismiss();				
			}
				
			activity.startListeningButton.setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
			Logger.info("DiyStepTwoActivity", "自定义键覆盖测试......initCustomKeyDialog....memorykey_Name="+ activity.memoryKeyName);
		}
	}

}
