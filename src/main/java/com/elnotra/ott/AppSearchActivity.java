/*
 * Sets up the search screen from search_activity. The result list and its OttAppAdapter share the
 * apps field, the loading view starts hidden, and the search and back buttons get listeners that
 * each carry this activity.
 */
package com.elnotra.ott;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.IControlBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the app store by name; found apps can be installed to or opened on the box like in
 * the store tab.
 */
public class AppSearchActivity extends IControlBaseActivity {
    EditText searchInput;
    View loadingView;
    /**
     * The adapter is given this very list, so results have to be filled into it in place;
     * assigning a different list would leave the adapter showing the old one.
     */
    final List<AppInfo> apps = new ArrayList<AppInfo>();
    OttAppAdapter adapter;
    final Handler handler = new AppSearchHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        // Must run after setContentView, because initView looks up its views in that layout and
        // would otherwise get null.
        initView();
    }

    @Override
    protected final void initView() {
        searchInput = (EditText) findViewById(R.id.edittext_search_input);
        loadingView = findViewById(R.id.rlayout_loading);
        loadingView.setVisibility(View.GONE);
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new OttAppAdapter(this, apps);
        listView.setAdapter(adapter);
        findViewById(R.id.imgbtn_search_btn).setOnClickListener(new SearchClickListener(this));
        findViewById(R.id.back).setOnClickListener(new CloseClickListener(this));
    }
}
