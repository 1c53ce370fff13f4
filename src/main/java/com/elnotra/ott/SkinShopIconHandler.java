/*
 * Runs on the image thread's looper and downloads one SkinItem's preview per message. It opens the
 * item's image URL with keep-alive turned off, decodes the stream to a bitmap and stores it on the
 * item. Whether or not the download succeeds, it then sends an empty message to the activity's
 * imageLoadHandler so the grid redraws. The one exception is a URL that can't be opened, which
 * returns early with no refresh.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

final class SkinShopIconHandler extends Handler
{

  SkinShopIconHandler(SkinShopImageThread thread)
  {
    this.thread = thread;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    SkinItem item = (SkinItem)msg.obj;
    HttpURLConnection connection;      
    try {  
    	connection = (HttpURLConnection) new URL(item.getImageUrl()).openConnection();  		
	} catch (Exception ex) {
		return;
	}
	connection.setRequestProperty("connection", "close");
	try
    {
        Log.e("SkinTVShopActivity", (new StringBuilder("get icon:")).append(item.getImageUrl()).toString());
        System.setProperty("http.keepAlive", "false");
        Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());
        connection.disconnect();
        item.setPreview(bitmap);
    } catch (Exception e) {
        Log.e("SkinTVShopActivity", (new StringBuilder("get icon failed!")).append(e).toString());
    } finally {
    	connection.disconnect();
    }
	
    thread.activity.imageLoadHandler.sendEmptyMessage(0);
  }

  final SkinShopImageThread thread;
}
