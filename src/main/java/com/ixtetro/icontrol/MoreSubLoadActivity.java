/*
 * Displays the loading layout only when the inherited initialized flag is false. On back, it
 * finishes with RESULT_OK instead of the default back handling.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

public class MoreSubLoadActivity extends IControlBaseActivity {

	private ImageView loadingImage = null;
	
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
			setContentView(R.layout.layout_more_sub_load);
		}
	}

	
}
