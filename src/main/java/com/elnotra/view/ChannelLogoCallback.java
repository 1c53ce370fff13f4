/*
 * Receives a loaded logo bitmap for one channel number and shows it in the matching row by
 * searching the adapter's ListView for the view tagged with that channel id as a string.
 */
package com.elnotra.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.elnotra.util.LogoCallback;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.util.Logger;

final class ChannelLogoCallback implements LogoCallback {

	final ChannelNumAdapter adapter;
	final ChannelNum channelNum;

	ChannelLogoCallback(ChannelNumAdapter adapter, ChannelNum channelNum) {
		this.adapter = adapter;
		this.channelNum = channelNum;
	}

	@Override
	public final void onLogoLoaded(Bitmap bitmap) {
		// Looking the view up by tag means a recycled row now bound to another channel carries a
		// different tag and is left alone; null when no row with this id is on screen.
		ImageView imgviewByTag = (ImageView) adapter.listView.findViewWithTag(String.valueOf(channelNum.getChannel_id()));
		Logger.w("RoomConfigChannelNumAdapter", (new StringBuilder("getView.......imgviewByTag=")).append(imgviewByTag).append(",img=").append(bitmap).toString());
		if (imgviewByTag != null) {
			imgviewByTag.setImageBitmap(bitmap);
			// Undoes the GONE set while the logo was loading.
			imgviewByTag.setVisibility(View.VISIBLE);
		}
	}
}
