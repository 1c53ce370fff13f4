/*
 * Keyword search screen with a text box, a back area and a search icon. initView binds these and
 * places TuziSearchFragment in the fragment_search container, and onKeywordSelected replaces it
 * with a SearchResultFragment once a non-empty keyword arrives. The callback passed to
 * setSearchListener is kept in searchListener.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ott.ClearEditText;
import com.elnotra.tuzi.entity.TuziSearchCacherManager;

public class TuziVideoSearchActivity extends IControlBaseActivity implements
		SearchKeywordListener {
	private RelativeLayout backLayout;
	ClearEditText searchEdit;
	private ImageView searchButton;
	KeywordCallback searchListener;

	public final void setSearchListener(KeywordCallback callback) {
		searchListener = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_tuzivideo);

		initView();

		backLayout.setOnClickListener(new SearchBackListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
		searchEdit.setOnClickListener(new SearchClickLogListener(this));
		searchButton.setOnClickListener(new SearchButtonListener(this));

	}

	/**
	 * 根据关键字开始搜索
	 * 
	 */
	@Override
	public final void onKeywordSelected(String keyword) {

		// A null or empty keyword only shows a toast asking for input; nothing else changes.
		if (keyword != null && !"".equals(keyword)) {

			// The keyword is put on this activity's intent before the result fragment is created
			// and committed.
			getIntent().putExtra("search_text", keyword);

			TuziSearchCacherManager.addSearch(keyword);

			searchEdit.setText(keyword);
			searchEdit.clearFocus();
			// 开始搜索
			SearchResultFragment searchResultFragment = new SearchResultFragment();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_search, searchResultFragment)
					.commit();
		} else
			Toast.makeText(TuziVideoSearchActivity.this, "请输入查询条件",
					Toast.LENGTH_LONG).show();
	}

	@Override
	protected final void initView() {
		backLayout = (RelativeLayout) findViewById(R.id.back);
		searchEdit = (ClearEditText) findViewById(R.id.edittext);
		searchButton = (ImageView) findViewById(R.id.search);
		// After recreation the fragment manager restores the fragment already in the container, so
		// a new one is added only when the container is empty.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_search) == null) {
			TuziSearchFragment searchFragment = new TuziSearchFragment();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_search, searchFragment).commit();
		}
	}

}
