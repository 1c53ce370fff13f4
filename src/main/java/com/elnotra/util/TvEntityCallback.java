package com.elnotra.util;

import com.ixtetro.icontrol.tv.entity.UserProfile;

/**
 * 获取电视明星信息后的回调接口
 * 
 */
public interface TvEntityCallback {
	
	/**
	 * 当获取电视明星信息后被调用执行
	 * @param tvEntity 电视明星信息实体
	 */
	void onTvEntityLoaded(UserProfile tvEntity);

}
