/*
 * Search screen for TV programs: sets the input hint and wires the back area and the search button
 * to listeners that receive this activity.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;

public class TvForenoticeSearchActivity extends IControlBaseActivity {

	private RelativeLayout backLayout;
	private Button searchButton;
	/**
	 * Package-visible, unlike the other view fields.
	 */
	EditText searchInput;

	@Override
	protected final void initView() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_tv);
		backLayout = (RelativeLayout) findViewById(R.id.back);
		searchInput = (EditText) findViewById(R.id.edittext_remotes_lib_input);
		searchInput.setHint("搜索节目");
		searchButton = (Button) findViewById(R.id.btn_remotes_lib_search);

		backLayout.setOnClickListener(new TvForenoticeSearchCloseListener(this));
		searchButton.setOnClickListener(new TvForenoticeSearchClickListener(this));
	}
}
