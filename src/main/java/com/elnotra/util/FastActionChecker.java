/*
 * Rate-limits three kinds of events, each against its own static timestamp: double clicks within
 * 1000 ms, device inserts within 3000 ms and infrared broadcasts within 2000 ms. A call returns
 * true while it falls inside the window after the last accepted call, and only a call that returns
 * false moves that timestamp.
 */
package com.elnotra.util;

import com.ixtetro.icontrol.util.Logger;

/**
 * 快捷操作间隔的检查类
 *
 */
public final class FastActionChecker { 
	
	/**
	 * Starting at 0 makes the first call of each kind fall outside its window.
	 */
	private static long last_device_insert=0;
	private static long last_fast_click=0;
	private static long last_red_broadcast=0;
	
	/**
	 * 判断是否为快速双击
	 */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - last_fast_click; 
        // With an accepted click at t=0, a call at 500 returns true and leaves the stamp at 0,
        // while one at 1200 returns false and becomes the new stamp; a zero or negative gap also
        // counts as accepted.
        if ( 0 < timeD && timeD < 1000 ) { 
        	Logger.debug("TimeSpanUtils", "isFastDoubleClick.............true");
            return true;
        }
    	Logger.info("TimeSpanUtils", "isFastDoubleClick.............false");
        last_fast_click = time; 
        return false; 
    }
    
    /**
     * 判断是否为快速的设备插入
     */
    public static boolean isFastDeviceInsert(){
        long time = System.currentTimeMillis();
        long timeD = time - last_device_insert;
        if ( 0 < timeD && timeD < 3000 ) { 
        	Logger.debug("TimeSpanUtils", "isFastDeviceInsert.............true");
            return true;
        }
    	Logger.info("TimeSpanUtils", "isFastDeviceInsert.............false");
		last_device_insert = time;
        return false; 
    }

    /**
     * 判断是否为重复的红外广播
     */
    public static boolean isRepeatRedBroadcast(){
        long time = System.currentTimeMillis();
        long timeD = time - last_red_broadcast;
		Logger.verbose("TimeSpanUtils", "isRepeatRedBroadcast.....time = "+time+",checkTimeRedBroadcast = "+last_red_broadcast+", timeD = "+timeD);
        if ( 0 < timeD && timeD < 2000 ) { 
        	Logger.debug("TimeSpanUtils", "isRepeatRedBroadcast.............true");
            return true;
        }
    	Logger.info("TimeSpanUtils", "isRepeatRedBroadcast.............false");
		last_red_broadcast = time;
        return false; 
    }    
    

}
