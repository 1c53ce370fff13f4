/*
 * Handles a tap on a channel row's info button: it toasts the channel name and number, vibrates
 * when VariableManager allows it, and hands the send to a SendTestSignalTask on ExecutorsManager.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.ExecutorsManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.util.DeviceUtil;

final class TestChannelClickListener extends ExclusiveOnClickListener {

	final ChannelNumAdapter adapter;
	final TvChannel channel;
	final ChannelNum channelNum;

	TestChannelClickListener(ChannelNumAdapter adapter,
			TvChannel channel, ChannelNum channelNum) {
		this.adapter = adapter;
		this.channel = channel;
		this.channelNum = channelNum;
	}

	@Override
	public final void onViewClick(View view) {
		// Without a remote nothing happens, not even the toast.
		if (adapter.remote == null)
			return;
		
		// 发送测试信号
		Toast.makeText(adapter.context, adapter.context.getString(R.string.txt_test_channel_num)+" "+channel.getName()+" -> "+channelNum.getNum(), Toast.LENGTH_SHORT).show();
		VariableManager.getInstance();
		if(VariableManager.isVibratable())
			DeviceUtil.vibrate(adapter.context);
		ExecutorsManager.getInstance().execute(new SendTestSignalTask(this));
	}
}
