package com.elnotra.util;

import com.ixtetro.icontrol.tv.entity.TvShow;

/**
 * 获取电视机型信息后的回调接口
 * 
 *
 */
public interface TvModelCallback {
	
	/**
	 * 当获取电视机型信息后被调用执行
	 * @param tvModel 电视机型信息实体
	 */
	void onTvModelLoaded(TvShow tvModel);

}
