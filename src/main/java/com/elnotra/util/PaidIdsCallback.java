package com.elnotra.util;

import java.util.List;

/**
 * 获取付费遥控器ID后的回调接口
 * 
 */
public interface PaidIdsCallback {
	
	/**
	 * 当获取付费遥控器后被调用
	 * @param ids 付费遥控器ID集合
	 */
	void onPaidIdsLoaded(List<String> ids);

}
