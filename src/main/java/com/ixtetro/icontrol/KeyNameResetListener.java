/*
 * Click listener that resets the activity's memoryKeyName to an empty string and changes nothing
 * else.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class KeyNameResetListener implements DialogInterface.OnClickListener {

	final DiyStepTwoActivity activity;
	
	KeyNameResetListener(DiyStepTwoActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.memoryKeyName = "";
	}

}
