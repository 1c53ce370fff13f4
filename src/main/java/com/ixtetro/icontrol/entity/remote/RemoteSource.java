/*
 * Maps integer codes to where a remote came from, and back through getCode.
 */
package com.ixtetro.icontrol.entity.remote;

public enum RemoteSource {
	_default(0),				//默认
	download(1),			//下载的
	local_diy(2),				//本地diy
	short_remote(3),
	oppo_831s(4),
	oppo_831s_diy(5);
	
	private final int code;
	
	RemoteSource(int code){
		this.code = code;
	}
	
	public static RemoteSource fromCode(int code){
		RemoteSource type;
		switch(code){
		case 0:	type = RemoteSource._default; break;
		case 1:	type = RemoteSource.download; break;
		case 2:	type = RemoteSource.local_diy; break;
		case 3:	type = RemoteSource.short_remote; break;
		case 4:	type = RemoteSource.oppo_831s; break;
		case 5:	type = RemoteSource.oppo_831s_diy; break;
		// Unknown codes fall back to _default, e.g. fromCode(9) gives _default with code 0, so
		// getCode does not echo the input.
		default:	type = RemoteSource._default; break;
		}
		
		return type;
	}

	public final int getCode() {
		return code;
	}
}
