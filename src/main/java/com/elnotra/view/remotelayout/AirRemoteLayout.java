/*
 * Remote layout for air conditioners. After the base layout has added its views, it refreshes the
 * air status screen; on destroy it releases that screen and drops the reference.
 */
package com.elnotra.view.remotelayout;

import com.elnotra.view.AirRemoteScreen;
import com.ixtetro.icontrol.util.Logger;

/**
 * 空调布局-类
 *
 */
public class AirRemoteLayout extends RemoteLayout {

	private AirRemoteScreen airScreen;//空调屏幕

	/**
	 * 显示布局并更新空调状态屏
	 */
	@Override
	public void display() {
		Logger.e("RemoteLayout", "AirRemoteLayout...............display");
		super.display();//基本的遥控器，添加各种视图
		Logger.v("RemoteLayout", "AirRemoteLayout...............设置空调状态屏 ");
		//设置空调状态屏视图
		airScreen.updateAirScreen();
		Logger.v("RemoteLayout", "AirRemoteLayout...............display.....完成 ");
	}

	@Override
	public void destroy() {
		super.destroy();
		airScreen.release();
		airScreen = null;
	}

	/**
	 * 以空参数调用父类构造函数
	 */
	protected AirRemoteLayout(){
		// Passes null for all three base constructor arguments.
		super(null, null , null);
	}
}
