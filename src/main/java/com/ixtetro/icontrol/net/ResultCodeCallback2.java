package com.ixtetro.icontrol.net;

/*
 * 需要操作结果状态码的回调接口
 */
public abstract interface ResultCodeCallback2
{
	/*
	 * 响应的回调接口
	 */
	public abstract void onResultCode(int code);
}
