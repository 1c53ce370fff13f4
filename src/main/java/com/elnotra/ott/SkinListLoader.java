/*
 * Loads the skin catalog for the detail activity on a background thread. It reads the whole JSON
 * text from the server, then waits until the image thread has published its handler. For each
 * entry whose folder matches the activity's skin type, it builds a SkinItem and queues it for a
 * preview download. The finished list goes to the activity's handler, which adds it on the UI
 * thread, and into SkinListCache.
 */
package com.elnotra.ott;

import com.ixtetro.icontrol.net.BaseService;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

final class SkinListLoader
	implements Runnable
{

  SkinListLoader(SkinTVDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    HttpURLConnection connection;      
    try {  
    	connection = (HttpURLConnection) new URL(BaseService.serverUrl("http://203.0.113.10/skinshop/skinlist.txt")).openConnection();  		
	} catch (Exception ex) {
		// If the connection can't be opened, nothing is loaded and no message is sent.
		return;
	}
	connection.setRequestProperty("connection", "close");
	try {  
		BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String responseLine;  
        StringBuilder response = new StringBuilder();  
        while ((responseLine = reader.readLine()) != null)  
            response.append(responseLine);  
        
        JSONObject object = JSONObject.parseObject(response.toString());
        JSONArray skinlist = object.getJSONArray("skinlist");
        // The image thread assigns imageHandler once its looper is ready; wait for it.
        synchronized (activity.skinLoaderThread) {
            // The loop guards against spurious wakeups, because imageHandler must be set before
            // any item is queued to it.
            while (activity.imageHandler == null) {
                activity.skinLoaderThread.wait();
            }
        }
        // Filled here and handed to the UI thread, which adds it to the list the grid reads.
        List<SkinItem> loaded = new ArrayList<SkinItem>();
        for(int i=0;i<skinlist.size();i++) {
        	JSONObject item = skinlist.getJSONObject(i);
        	int type = item.getIntValue("folder");
        	if(activity.skinType==type) {
        		SkinItem skinitem = new SkinItem();
                skinitem.setSkin(SkinType.fromCode(type));
                skinitem.setTitle(item.getString("name"));
                // The JSON fields map under other names: price becomes rank, recommend becomes
                // count and type becomes position.
                skinitem.setRank(item.getIntValue("price"));
                skinitem.setCount(item.getIntValue("recommend"));
                skinitem.setPosition(item.getIntValue("type"));
                skinitem.setImageUrl(item.getString("icon"));
                skinitem.setDescription(item.getString("description"));
                
                Message m = Message.obtain();
                m.obj = skinitem;
                // Each item is queued for its preview before the list is delivered, so images fill
                // in as they arrive.
                activity.imageHandler.sendMessage(m);
        		loaded.add(skinitem);
        	}
        }
        activity.handler.obtainMessage(0, loaded).sendToTarget();
        SkinListCache.putSkinList(activity.skinType, loaded);
	}catch(Exception e){
		// Any error, including a reply without a skinlist array, is logged with an empty message,
		// and then nothing is delivered or cached.
		Log.e("SkinTVShopActivity","");
	}finally {
		connection.disconnect();
	}
  }

  final SkinTVDetailActivity activity;
}
