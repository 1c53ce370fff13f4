/*
 * Runs on the main looper and shows each toast that ToastHelper posts, reading "msg" and "len"
 * from the bundle. One shared toast is reused: it is cancelled and given the new text and
 * duration, or it is created from ToastHelper.context on first use.
 */
package com.elnotra.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixtetro.icontrol.util.Logger;

  final class ToastHandler extends  Handler {
		ToastHandler(android.os.Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			String msgStr = bundle.getString("msg");
			int len = bundle.getInt("len");
			if(ToastHelper.toast != null){
				ToastHelper.toast.cancel();
				ToastHelper.toast.setText(msgStr);
				ToastHelper.toast.setDuration(len);
			}else{
				ToastHelper.toast = Toast.makeText(ToastHelper.context, msgStr, len);	
			}
			Logger.info("ToastUtil", "now show the toast with msg : "+ msgStr);
			ToastHelper.toast.show();
		}
	}
