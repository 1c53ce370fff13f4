/*
 * Receives a finished Forenotice list from a loader or filter.
 */
package com.elnotra.tv;

import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

public interface ForenoticeListCallback {

	/**
	 * 获取到数据后的回调
	 */
	void onForenoticesReady(List<Forenotice> forenotices);
	
}
