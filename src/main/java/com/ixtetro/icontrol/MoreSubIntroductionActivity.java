/*
 * Shows the static introduction layout only when the inherited initialized flag is false. On back,
 * it finishes with RESULT_OK.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;

import com.ericaapps.remote.controlbj.R;

public class MoreSubIntroductionActivity extends IControlBaseActivity {

	@Override
	protected final void initView() {
	}
	
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!initialized) {
			setContentView(R.layout.more_sub_introduction);
		}
	}

	
}
