/*
 * Keeps one row's channel-number EditText and its ChannelNum in step as focus moves.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.EditText;

import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.util.Logger;

final class NumFocusListener implements android.view.View.OnFocusChangeListener {

	final ChannelNumAdapter adapter;
	final EditText edit;
	final ChannelNum channelNum;
	final TvChannel channel;

	NumFocusListener(ChannelNumAdapter adapter, EditText edit, ChannelNum channelNum, TvChannel channel) {
		this.adapter = adapter;
		this.edit = edit;
		this.channelNum = channelNum;
		this.channel = channel;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		String num = edit.getEditableText().toString().trim();
		// On losing focus, numeric text is stored and the ChannelNum marked changed, so "12"
		// stores 12. Non-numeric or overflowing text is ignored and the old number kept. Empty
		// text becomes "0" without storing anything.
		if (!hasFocus) {
			if (num.length() > 0) {
				try {
					int channel_num = Integer.parseInt(num);
					channelNum.setNum(channel_num);
					channelNum.setChanged(true);
					Logger.i("RoomConfigChannelNumAdapter", (new StringBuilder("\u9891\u9053 -> ")).append(channel.getName()).append(" \u7684\u53F7\u7801\u914D\u7F6E\u5DF2\u7ECF\u6539\u53D8 \uFF1A").append(channelNum.getNum()).toString());
				} catch (NumberFormatException e) {
				}
			} else {
				edit.setText("0");
			}
		} else if (num.equals("0")) {
			edit.setText("");
			return;
		}
	}
}
