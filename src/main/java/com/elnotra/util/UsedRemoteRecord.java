/*
 * One usage record parsed from "&"-separated text; fewer than four fields leave the defaults, and
 * a non-numeric count or time throws NumberFormatException.
 */
package com.elnotra.util;

/**
 * 设备的使用记录
 *
 */
final class UsedRemoteRecord {
	String  remoteId   = null;		//设备KEY
	int		usedCount   = 0;			//设备的使用次数
	long 	lastUsedTime = 0; 			//最近一次使用的时间
	boolean valid        = false;		//此记录是否有效
	
	public UsedRemoteRecord(){}
	public UsedRemoteRecord(String data){
		String[] us = data.split("&");
		if(us==null || us.length<4)	return;
		this.remoteId      = us[0];
		this.usedCount    = Integer.parseInt(us[1]);
		this.lastUsedTime =Long.parseLong(us[2]);
		// Case-sensitive: only exactly "true" marks the record valid.
		this.valid 		    = us[3].equals("true")?true:false;
	}
}
