/*
 * Sends one channel change request to the current box over HTTP, then sends again by channel
 * number when the reply asks for it. OttManager.switchChannel creates it with the request URL, the
 * mapped channel number and the box host, and runs it on a new thread. The live TV app on the box
 * is opened first. The first line of the reply is parsed as JSON, and only a retcode of "4001"
 * leads to a second app launch, an 8000 ms pause and a direct OttManager.sendChangeChannel call.
 */
package com.elnotra.ott;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.util.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

final class ChannelChangeTask implements Runnable {
    final int channelNum;
    final String ip;
    final OttManager manager;
    final String url;

    ChannelChangeTask(OttManager manager, String url, int channelNum, String ip) {
        this.manager = manager;
        this.url = url;
        this.channelNum = channelNum;
        this.ip = ip;
    }

    @Override
    public final void run() {
        HttpURLConnection conn;
        try {
            URL uri = new URL(this.url);
            conn = (HttpURLConnection)uri.openConnection();
        } catch (Exception e) {
            // A malformed URL or a failure to open the connection ends the task with no request
            // and no log.
            return;
        }
        try {
            OttClient currentDevice = IControlApplication.getCurrentRemoteInfo();
            currentDevice.openApp("com.elinkway.tvlive2");
            conn.setConnectTimeout(8000);
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.connect();
            BufferedReader buf = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String content = buf.readLine();
            conn.disconnect();
            // Only the first line of the body is read, so the JSON object must fit on one line;
            // any parse error goes to the catch below.
            if (new JSONObject(content).getString("retcode").equals("4001")) {
                currentDevice.openApp("com.elinkway.tvlive2");
                // The pause runs on this background thread, not the UI thread, and gives the app
                // started just above time to come up before the number is sent.
                Thread.sleep(8000);
                OttManager.sendChangeChannel(this.channelNum, this.ip);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("OttManager", "changeChannel.....!!!!!!!!!!!!!!!!!!!!!!..");
        } finally {
            // Closes the connection on every path, including parse and network failures.
            conn.disconnect();
        }
    }
}
