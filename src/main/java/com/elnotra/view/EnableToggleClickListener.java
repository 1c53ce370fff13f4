/*
 * Flips the enable flag of one ChannelNum in place and refreshes the whole list, whose getView
 * then redraws the button with the yes or no background.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.tv.entity.ChannelNum;

final class EnableToggleClickListener extends ExclusiveOnClickListener {

	final ChannelNumAdapter adapter;
	final ChannelNum channelNum;

	EnableToggleClickListener(ChannelNumAdapter adapter, ChannelNum channelNum) {
		this.adapter = adapter;
		this.channelNum = channelNum;
	}

	@Override
	public final void onViewClick(View view) {
		boolean old = channelNum.isEnable();
		channelNum.setEnable(!old);
		adapter.notifyDataSetChanged();
	}
}
