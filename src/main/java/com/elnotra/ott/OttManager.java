/*
 * Singleton that links the remote to the current box read from IControlApplication: it finds
 * boxes, answers app questions from the box's app list, and changes live TV channels. A channel
 * change maps a channel id through a fixed table to a number, drops requests that arrive within
 * 2000 ms of the last one sent, and hands the HTTP work to ChannelChangeTask on a new thread. A
 * box without the live TV app gets a toast, posted to the main looper through TvHomeTipTask,
 * instead of a request. The static helpers read only the current box, so their results change when
 * another box becomes current.
 */
package com.elnotra.ott;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.util.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OttManager implements ClassNameHolder {
    /**
     * Maps a channel id to its position-based number; filled by the constructor.
     */
    private static Map<Integer, Integer> channelIds = new HashMap<Integer, Integer>();
    private static OttManager instance ;
    /**
     * Time in ms of the last change request actually started, used to drop quick repeats.
     */
    long lastChangeTime = 0;


    private static void initChannelMap() {
        int[] channelIdsOld = new int[]{1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 398, 400, 422, 423, 888,
                399, 401, 2300, 46, 60, 44, 41, 43, 81, 34, 93, 39, 49, 47, 51, 53, 55, 70, 48, 52, 56, 31, 50, 40,
                54, 42, 58, 37, 592, 45, 35, 59, 69, 129, 558, 484, 416, 65, 38, 36, 57};
        // Entry i maps to i + 1, so 1 gives 1, 3 gives 2 and 398 (index 15) gives 16; an id not in
        // the table, such as 2, gets no number.
        for (int ii = 0; ii < channelIdsOld.length; ii++) {
            channelIds.put(channelIdsOld[ii], 1 + ii);
        }

    }

    private OttManager() {
        initChannelMap();
    }

    /**
     * Created on the first call and reused afterwards; the constructor also fills the static
     * channel table.
     */
    public static OttManager getInstance() {
        if (instance == null) {
            instance = new OttManager();
        }
        return instance;
    }

    public void scanDevices(DeviceListListener listener, Context context) {
        // A non-empty cached remote list is handed back at once on the caller's thread; otherwise
        // the scan and its callback run on a new thread.
        if (IControlApplication.getRemoteList() != null && IControlApplication.getRemoteList().size() > 0) {
            listener.onDevicesFound(IControlApplication.getRemoteList());
        } else {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // The Wi-Fi IP address comes as an int and is passed unchanged to the scan.
            int ipAddress = wm.getConnectionInfo().getIpAddress();
            Thread deviceScanThread = new Thread(new DeviceScanTask2(this, ipAddress, listener));
            deviceScanThread.start();
        }
    }

    public static AppInfo findAppByPackage(String packageName) {
        AppInfo app = null;
        // Builds a probe AppInfo whose name is the package name and tests each app with
        // matchesName. The last match wins, and null means there is no current box or no match.
        AppInfo searchedApp = new AppInfo();
        searchedApp.setName(packageName);
        if (IControlApplication.getCurrentRemoteInfo() != null) {
            for (AppInfo getApp : IControlApplication.getCurrentRemoteInfo().getApps()) {
                if (getApp.matchesName(searchedApp)) {
                    app = getApp;
                }
            }
        }
        return app;
    }

    /**
     * 直接按频道号向盒子发送换台请求，失败时忽略
     */
    static void sendChangeChannel(int channelNum, String ip) {
        // Targets port 4000 on the given host, with an empty token and the channel number inside a
        // JSON object in the params query value.
        String url = "http://" + ip + ":4000/changeChannel?params={\"token\":\"\",\"channel_num\":\"" + channelNum + "\"}";
        HttpURLConnection conn;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
        } catch (Exception e) {
            return;
        }
        try {
            conn.setConnectTimeout(3000);
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.connect();
            // The first line of the reply is read and thrown away; only finishing the request
            // matters.
            new BufferedReader(new InputStreamReader(conn.getInputStream())).readLine();
            conn.disconnect();
        } catch (Exception e) {
            // Any network error is ignored, so callers get no sign of failure.
            return;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Returns true when a request was started or was dropped as a repeat within 2000 ms. Returns
     * false when there is no current box, the id is unmapped or the live TV app is missing.
     */
    public boolean switchChannel(int channelOld) {
        if (IControlApplication.getCurrentRemoteInfo() == null) {
            Logger.error("OttManager", "switchChannel.........currentOtt == null");
            return false;
        } else {
            String ip = IControlApplication.getCurrentRemoteInfo().getHost();
            Integer id = channelIds.get(channelOld);
            if (id == null) {
                Logger.error("OttManager", "switchChannel.........id == null");
                return false;
            } else {
                Logger.debug("OttManager", "switchChannel.........changeChannel,  ip = " + ip);
                int channel = id.intValue();
                long changeTime = System.currentTimeMillis();
                // After a request sent at 10000 ms, one at 11500 ms is dropped (1500 < 2000) but
                // still returns true, while one at 12100 ms is sent.
                if (changeTime - this.lastChangeTime < 2000) {
                    return true;
                } else if (IControlApplication.getCurrentRemoteInfo() == null) {
                    return false;
                } else if (!hasLiveTvApp()) {
                    // A Toast must be shown on a looper thread, so the tip is posted to the main
                    // looper rather than run on the caller's thread.
                    Handler handler = new Handler(IControlApplication.getAppContext().getMainLooper());
                    handler.post(new TvHomeTipTask(this));
                    return false;
                } else {
                    String url = "http://" + ip + ":4000/changeChannel?params={token:abcde, channel_num:5}";
                    Log.e("OttManager", url);
                    ChannelChangeTask changeTask = new ChannelChangeTask(this, url, channel, ip);
                    new Thread(changeTask).start();
                    // The timestamp is updated only when a request actually starts.
                    this.lastChangeTime = changeTime;
                    return true;
                }
            }
        }
    }

    /**
     * Called only after the current box has been checked for null.
     */
    private static boolean hasLiveTvApp() {
        for (AppInfo app : IControlApplication.getCurrentRemoteInfo().getApps()) {
            if ("com.elinkway.tvlive2".equals(app.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsApp(AppInfo searchedApp) {
        if (IControlApplication.getCurrentRemoteInfo() == null) {
            return false;
        }
        List<AppInfo> allApps =IControlApplication.getCurrentRemoteInfo().getApps();
        // With no app list, no app counts as installed.
        if (allApps == null || allApps.size() == 0) {
            return false;
        }
        for (AppInfo app : allApps) {
            // Uses AppInfo.equals, unlike findAppByPackage, which matches by name.
            if (app.equals(searchedApp)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSupported() {
        // Always reports false.
        return false;
    }
}
