/*
 * Builds an in-memory map of remote usage records when constructed. It reads one string from the
 * state variable preferences, splits it into records and parses each one into a UsedRemoteRecord
 * keyed by its id.
 */
package com.elnotra.util;

import android.content.Context;

import com.ixtetro.icontrol.util.Logger;

import java.util.HashMap;
import java.util.Map;

public final class UsedRemoteLoader{
	private Context 	    context       	   	   = null;
	private Map<String, UsedRemoteRecord> usedRecords = null;
	private PrefsProvider    prefsProvider = null;
	public UsedRemoteLoader(Context context){
		this.context = context;
		prefsProvider = PrefsProvider.getInstance();
		loadUsedRecords();
	}
	/**
	 * 加载设备的使用记录
	 */
	private void loadUsedRecords(){
		Logger.verbose("ShadowUploadHelper", "initCtrUsedRecs.................");
		
		usedRecords = new HashMap<String, UsedRemoteRecord>();
		UsedRemoteRecord usedRecord = null;
		//记录表示方法为："&"分隔字段，“%”分隔记录；字段有四个：key-控制器KEY，used_count-使用次数，used_time-最近使用时间，isvalid-是否有效
		//   例如： "btn_cancel&3&12345678&false%btn_menu&1&87654321&false"
		String remotes_used = prefsProvider.getStateVariablePrefs().getString("vaiable_controller_used_record", null);
		// A missing or empty string leaves the map empty rather than null.
		if(remotes_used!=null && !remotes_used.equals("") ){
			String[] records = remotes_used.split("%");
			if(records.length>0){
				for(String record : records){
					if(record==null)	continue;
					usedRecord = new UsedRemoteRecord(record);
					// A later record with the same id replaces an earlier one, and a record with
					// fewer than four fields keeps a null id and is stored under the null key.
					usedRecords.put(usedRecord.remoteId,  usedRecord);
				}
				Logger.verbose("ShadowUploadHelper", "initCtrUsedRecs......remoteUsedRecs.size="+usedRecords.size());
			}
		}
	}	
}
