/*
 * Handles a tap on a video cover, and only after a passing connection check. It fills a play bean
 * from the item plus fixed default values, then branches on the episode counts. If either count is
 * above one, it opens the detail activity through the parent activity. Otherwise it vibrates if
 * enabled, shows the adapter's header with name, starring and cover, hides the episode list and
 * starts FetchVideoInfoTask to resolve and open the video.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.ott.TuziVideoTvDetailActivity;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.util.ImageLoaderManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.DeviceUtil;

final class VideoItemClickListener extends ExclusiveOnClickListener{

	final TuziVideoListAdapter owner;
	final TuziVideoItemBean item;
	
	VideoItemClickListener(TuziVideoListAdapter owner,TuziVideoItemBean item){
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public final void onViewClick(View v){
		if (!owner.checkConnection()) {
			final TuziVideoPlayBean bean = new TuziVideoPlayBean();
			bean.setCate(item.getCategory());
			bean.setName(item.getName());
			bean.setPic(item.getCover());
			bean.setPlaytime("0");
			bean.setPlayType("0");
			bean.setScore("0");
			bean.setVid(item.getVid());
			bean.setVType("1");
			// Both counts are parsed as integers; for example, tnum 12 opens the detail screen,
			// while tnum 1 with unum 1 plays directly.
			if (Integer.valueOf(item.getTnum()) > 1
					|| Integer.valueOf(item.getUnum()) > 1) {
				Intent intent = new Intent(owner.activity.getParent(),
						TuziVideoTvDetailActivity.class);
				intent.putExtra("tuzitvbean", JSON.toJSONString(item));
				// The parent activity receives request code 12 in its result callback.
				owner.activity.getParent().startActivityForResult(intent, 12);
			} else {
				VariableManager.getInstance();
				if (VariableManager.isVibratable()) {
					DeviceUtil.vibrate(owner.context);
				}
				owner.headerView.setVisibility(View.VISIBLE);
				owner.videoNameView.setText(item.getName());
				owner.starringView.setVisibility(View.VISIBLE);
				owner.startingLayout.setVisibility(View.VISIBLE);
				owner.starringView.setText(item.getStarring());
				owner.tvList.setVisibility(View.GONE);
				ImageLoaderManager.getInstance(
						owner.context.getApplicationContext());
				ImageLoaderManager.displayImageSimple(owner.coverView, item.getCover());
				new Thread(new FetchVideoInfoTask(this, bean)).start();

			}
		}
		
		
	}
}
