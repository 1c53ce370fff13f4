/*
 * Submitted to ExecutorsManager by TestChannelClickListener; asks SendHelper to switch to the
 * clicked channel's id, using the adapter's room config and remote as they are when the task runs.
 */
package com.elnotra.view;

import com.elnotra.util.SendHelper;
import com.ixtetro.icontrol.util.Logger;

final class SendTestSignalTask implements Runnable {

	final TestChannelClickListener click;

	SendTestSignalTask(TestChannelClickListener click) {
		this.click = click;
	}

	@Override
	public final void run() {
		Logger.d("RoomConfigChannelNumAdapter",
				"getView......点击频道信息区域发送测试信号.........cNum.getChannel_id() = "
						+ click.channelNum.getChannel_id() + ",mRemote = "
						+ click.adapter.remote);
		SendHelper.getInstance().switchChannel(
				click.channelNum.getChannel_id(), click.adapter.config,
				click.adapter.remote);
	}
}
