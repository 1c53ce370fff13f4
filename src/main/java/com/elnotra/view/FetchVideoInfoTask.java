/*
 * Runs off the main thread to resolve playback details for the clicked item. It asks the video API
 * for play data, copies three JSON fields into the play bean and records the item and the current
 * time in the control cache of the current host. It then tells the current box to open the video,
 * passing the bean serialized as JSON. Any exception, including one from a missing remote, is
 * printed and dropped.
 */
package com.elnotra.view;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.impl.TuziVideoApi;

import java.util.Date;

final class FetchVideoInfoTask implements Runnable{

	final VideoItemClickListener parent;
	final TuziVideoPlayBean playBean;
	
	 FetchVideoInfoTask(VideoItemClickListener parent,TuziVideoPlayBean playBean){
		this.parent = parent;
		this.playBean = playBean;
	}
	
	@Override
	public final void run() {
		try {
			new TuziVideoApi();
			String respString = TuziVideoApi.getPlayUrl(parent.item
					.getVid(), "");

			JSONObject jsonObj = JSONObject
					.parseObject(respString);

			String tvid = jsonObj.getString("tvid");
			String source = jsonObj.getString("source");
			String num = jsonObj.getString("num");

			// Field names differ between response and bean: the response's tvid goes into sonid,
			// and its num goes into tvid.
			playBean.setSonid(tvid);
			playBean.setSource(source);
			playBean.setTvid(num);

			TuziVideoTvControlCacher cacher = new TuziVideoTvControlCacher();
			cacher.setPlaytime(new Date());
			cacher.setVideobean(parent.item);
			TuziVideosCacherManager.saveTvControlCacher(
					IControlApplication
							.getCurrentRemoteInfo().getHost(),
					cacher);
			IControlApplication
					.getCurrentRemoteInfo()
					.openVideo(JSON.toJSONString(playBean));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
