/*
 * Lets any thread show a short toast. postToast packs the text and LENGTH_SHORT into a Message and
 * sends it to a ToastHandler bound to the main looper, which does the showing. The application
 * context is stored so the handler can create its first toast, and show only forwards to
 * postToast.
 */
package com.elnotra.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.ixtetro.icontrol.util.Logger;

/**
 * Toast显示工具类：先cancel被代替的
 *
 */
public final class ToastHelper {
	private static Object lock = new Object();
	private static Handler handler = new ToastHandler(Looper.getMainLooper());
	static Toast toast = null;
	static Context context = null;
	
	/**
	 * 显示一个Toast
	 */
	public static void show(Context context, String msg){
		ToastHelper.postToast(context, msg);
	}
	
	/**
	 * 通过主线程的Handler显示一个Toast
	 */
	public static void postToast(Context context, String msg){
		synchronized (lock) {
			Message mMsg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("len", Toast.LENGTH_SHORT);
			bundle.putString("msg", msg);
			mMsg.setData(bundle);
			ToastHelper.context = context.getApplicationContext();
			Logger.debug("ToastUtil", "will show the toast with msg : " + msg);
			handler.sendMessage(mMsg);
		}
	}
}
