/*
 * Loads one page of 21 videos for the activity's category and type on a background thread. It
 * appends them to the shared items list, advances page and sends the list to the activity's
 * handler. On an exception it sends null instead.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.impl.TuziUtils;
import com.elnotra.tuzi.impl.TuziVideoApi;

import java.util.ArrayList;

final class VideoMoreLoadRunnable implements Runnable {
	VideoMoreLoadRunnable(TuziVideoMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Message message = new Message();
		try {
			this.activity.loading = true;
			new TuziVideoApi();
			String result = TuziVideoApi.listVideos(this.activity.category,
					this.activity.page, 21, this.activity.type, this.activity);
			TuziVideoBean bean = TuziUtils.parseVideoBean(result);
			if ((bean != null) && (bean.getData().getList().size() > 0)) {
				this.activity.items.addAll(bean.getData().getList());
				// When the page just loaded equals the reply's page count, hasMore is cleared and
				// page stays. Otherwise page becomes the reply's page plus one; for example, page
				// 2 of 5 sets page to 3.
				if (this.activity.page == Integer.valueOf(bean.getData().getPages())
						.intValue())
					this.activity.hasMore = false;
				else {
					this.activity.hasMore = true;
					this.activity.page = (Integer.valueOf(bean.getData().getPage())
							.intValue() + 1);
				}
			} else if ((bean == null) && (this.activity.page == 1)) {
				this.activity.items = new ArrayList<TuziVideoItemBean>();
			}
			message.what = 0;
			message.obj = this.activity.items;
			this.activity.handler.sendMessage(message);
		} catch (Exception e) {
			message.what = 0;
			message.obj = null;
			this.activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}

	final TuziVideoMoreActivity activity;
}
