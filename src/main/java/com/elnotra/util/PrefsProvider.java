/*
 * A lazily created singleton that hands out named private SharedPreferences files, so every caller
 * reading or writing one kind of state opens the same file. The context comes from
 * IControlApplication.getAppContext() when the instance is first created, so that call must
 * already return a usable context. Each getter opens its file by a fixed name, and getPreferences
 * takes any name.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnotra.app.IControlApplication;

/**
 * SharedPreference的获取类；路径统一
 *
 */
public final class PrefsProvider {
	private static PrefsProvider instance = null;
	/**
	 * This context is captured once and is not refreshed after construction.
	 */
	private Context context = IControlApplication.getAppContext();
	private PrefsProvider(){}
	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized PrefsProvider getInstance(){
		if(instance==null){
			instance = new PrefsProvider();
		}
		return instance;
	}
	
	/**
	 * 获取特定路径的偏好数据
	 */
	public final SharedPreferences getPreferences(String path) {
		return context.getSharedPreferences(path, Context.MODE_PRIVATE);
	}
	
	/**
	 * 状态变量的存储路径
	 */
	public final SharedPreferences getStateVariablePrefs(){
		return context.getSharedPreferences("state_variable", Context.MODE_PRIVATE);
	}

	/**
	 * 遥控器的试用时间
	 */
	public final SharedPreferences getRemoteTrialPrefs(){
		return context.getSharedPreferences("remote_trial_variable", Context.MODE_PRIVATE);
	}
	
	/**
	 * 节目单的缓存路径
	 */
	public final SharedPreferences getTvShowCachePrefs(){
		return context.getSharedPreferences("tvshow_cache", Context.MODE_PRIVATE);
	}

	/**
	 * 连接设备的保存路径
	 */
	public final SharedPreferences getDevicePathPrefs(){
		return context.getSharedPreferences("device_path", Context.MODE_PRIVATE);
	}
	
	/**
	 * 收藏的缓存路径
	 */
	public final SharedPreferences getStarCachePrefs(){
		return context.getSharedPreferences("star_cache", Context.MODE_PRIVATE);
	}
	
	/**
	 * 遥控器使用记录的存储路径
	 */
	public final SharedPreferences getRemoteUsagePrefs(){
		return context.getSharedPreferences("remote_usage", Context.MODE_PRIVATE);
	}

	/**
	 * 获取消息的缓存路径
	 */
	public final SharedPreferences getMessagesPrefs(){
		return context.getSharedPreferences("ixtetro_messages", Context.MODE_PRIVATE);
	}
	
	
	/**
	 * 获取消息的缓存路径
	 */
	public final SharedPreferences getMessages2Prefs(){
		return context.getSharedPreferences("ixtetro_messages2", Context.MODE_PRIVATE);
	}

}
