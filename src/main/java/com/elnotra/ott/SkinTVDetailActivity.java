/*
 * Grid of skins for one skin type, read from the "type" extra (default 0), with the type's label
 * as title. When SkinListCache holds a non-empty list for that type it is copied in. Otherwise
 * SkinListLoader runs on a worker thread. The apply view goes to SkinApplyClickListener, and
 * onDestroy quits the image thread's looper.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

import java.util.ArrayList;
import java.util.List;

public class SkinTVDetailActivity extends Activity {
	SkinDetailAdapter adapter;
	Handler		imageHandler;

	private GridView skinGrid;
	List<SkinItem> skins = new ArrayList<SkinItem>();

	/**
	 * Created with the activity, so onDestroy can quit its looper; a failure there is only logged.
	 */
	SkinDetailImageThread skinLoaderThread = new SkinDetailImageThread(this);
	
	int skinType = 0;
	
	Handler handler = new SkinDetailRefreshHandler(this);
	
	private TextView titleView, applyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin_for_tv);
		
		skinGrid = (GridView)findViewById(R.id.skins);
		
		titleView = (TextView)findViewById(R.id.title);
		applyView = (TextView)findViewById(R.id.apply);
		
		skinType = getIntent().getIntExtra("type", 0);
		titleView.setText(SkinType.fromCode(skinType).getLabel());
		
		// The adapter shares the skins list, so filling it and sending message 0 refreshes the
		// grid; the loader's message 0 carries its skins, which the handler adds first.
		adapter = new SkinDetailAdapter(this, this, skins);
		
		if (SkinListCache.getSkinList(skinType) != null && SkinListCache.getSkinList(skinType).size() != 0) {
			Log.e("SkinTVShopActivity", "use cache skins");
			skins.clear();
			skins.addAll(SkinListCache.getSkinList(skinType));
			// Sent before setAdapter below, but the handler was created on the main thread, so the
			// message runs only after onCreate returns and the adapter is attached.
			handler.sendEmptyMessage(0);
		} else {
			new Thread(new SkinListLoader(this)).start();
		}
		skinGrid.setAdapter(adapter);
		applyView.setOnClickListener(new SkinApplyClickListener(this));
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			skinLoaderThread.getLooper().quit();
		}catch(Exception e){
			Log.e("SkinTVShopActivity", "ondestroy failed!");
		}
	}
	
	

}
