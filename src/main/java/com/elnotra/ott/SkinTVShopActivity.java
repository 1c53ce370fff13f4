/*
 * Shows every SkinType as a grid item, with its label as title and its URL as image source, and
 * queues each item on SkinShopImageThread. onCreate blocks until that thread has published
 * imageHandler. It then sends one message per skin with the SkinItem as obj. The apply button is
 * hidden here, and onDestroy quits the image thread's looper.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;

import com.ericaapps.remote.controlbj.R;

import java.util.ArrayList;
import java.util.List;

public class SkinTVShopActivity extends Activity {
	SkinShopAdapter shopAdapter;
	Handler imageHandler;

	private GridView skinGrid;
	private Button applyButton;
	private List<SkinItem> skins = new ArrayList<SkinItem>();

	private SkinShopImageThread imageLoaderThread = new SkinShopImageThread(this);

	Handler imageLoadHandler = new SkinShopRefreshHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin_for_tv);

		skinGrid = (GridView) findViewById(R.id.skins);
		applyButton = (Button) findViewById(R.id.apply);
		applyButton.setVisibility(View.GONE);

		shopAdapter = new SkinShopAdapter(this, this, skins);

		try {
			// The image thread assigns imageHandler once its looper is ready; wait for it.
			synchronized (imageLoaderThread) {
				// The loop guards against wakeups that come before imageHandler is set; any
				// exception, an interrupt included, skips the rest of the list but still attaches
				// the adapter.
				while (imageHandler == null) {
					imageLoaderThread.wait();
				}
			}
			SkinType[] skin_type_list = SkinType.values();
			for (SkinType type : skin_type_list) {
				SkinItem skin = new SkinItem();
				skin.setSkin(type);
				skin.setTitle(type.getLabel());
				skin.setImageUrl(type.getUrl());
				Message message = Message.obtain();
				message.obj = skin;
				imageHandler.sendMessage(message);
				// Items appear in SkinType.values() order, which is the enum's declaration order.
				skins.add(skin);
			}
		} catch (Exception e) {
			Log.e("SkinTVShopActivity", "initdata error " + e);
		}
		skinGrid.setAdapter(shopAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			imageLoaderThread.getLooper().quit();
		} catch (Exception e) {
			Log.e("SkinTVShopActivity", "quit get image thread loop ondestroy failed!");
		}
	}

}
