package com.elnotra.util;

import com.ixtetro.icontrol.income.UserIncome;

/**
 * 获取用户金额信息后的回调接口
 * 
 */
public interface RemoteCallback {
	
	/**
	 * 当获取到用户金额信息后被调用执行
	 * @param info 用户金额信息实体
	 */
	void onInfoLoaded(UserIncome info);

}
