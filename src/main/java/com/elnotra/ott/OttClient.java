/*
 * Represents one remote box by its host address and drives its connection setup. connect starts
 * port probes on background threads, then reads the server's version through the OttRemote. It
 * uses adb to connect, start or reinstall the server when no version answers or the version
 * differs from CLIENT_VERSION. Each stage is reported to a Handler as a numeric message. Most
 * other methods forward to the remote, a StbClient created for this instance. Equality and hash
 * code use only the host, so two clients with the same host count as one in sets and lists.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.ixtetro.icontrol.remotes.OttRemoteUtils;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class OttClient {

    /**
     * Version the server is expected to report. It is compared as text with the reply's first "#"
     * field and, with dots removed, as an integer.
     */
    private static String CLIENT_VERSION = "1.0.6";
    /**
     * Cached app list; setApps and refreshApps replace its contents in place, so holders of
     * getApps see later changes.
     */
    private List<AppInfo> apps;
    /**
     * Set to true by markInitialized after an adb connect or socket probe succeeds; connect resets
     * it to false on some failure paths.
     */
    boolean initialized;
    /**
     * Used for adb commands, socket probes, equals and hashCode, so it must not change while the
     * client sits in a hash-based collection.
     */
    String host;
    /**
     * Set true once a non-empty version was read, and also as soon as a differing version is seen.
     */
    private boolean serverReady;
    private String name;
    /**
     * Taken from the second "#" field of the first reply that has one.
     */
    private String mac;
    private String serverVersion;
    private boolean supportsYunos;
    private boolean supportsHw;
    private boolean supportsOther;
    private boolean reconnectable;
    private OttRemote remote;
    /**
     * Keeps the constructor's address separately from host.
     */
    private String address;

    public OttClient(String address, String name) {
        host = "";
        serverVersion = null;
        initialized = false;
        supportsYunos = false;
        supportsHw = false;
        supportsOther = false;
        serverReady = false;
        apps = new ArrayList<AppInfo>();
        reconnectable = false;
        this.host = address;
        this.name = name;
        this.address = address;
        // The remote is created last and receives this instance.
        remote = new StbClient(this);
    }

    /**
     * Asks the remote for the device name and stores it only when it is non-empty. It returns the
     * raw reply, which can be null or empty while name stays unchanged.
     */
    private String refreshName() {
        String s = remote.getDeviceName();
        if (s != null && !s.equals(""))
            name = s;
        return s;
    }


    public final String getHost() {
        return host;
    }

    private static boolean isValidHost(String h) {
        return h != null && !h.startsWith("-") && h.matches("[A-Za-z0-9._:\\[\\]-]+");
    }


    // connect
    public final void connect(Handler handler) {
        // Blocks, sleeping and waiting on the remote, so it must run off the UI thread. Messages:
        // 400 at start, 200 on success, 300 on failure, 100 when no version could be read, 500
        // before a differing server is replaced, 600 when that reconnect fails and 700 when the
        // server is newer.
        try {
            Log.e("Istb", "init istb hashcode:" + hashCode());
            // The four probes run in parallel and are not awaited. AdbConnectTask issues adb
            // disconnect and connect at the same time as the adb calls below.
            new Thread(new YunosProbeTask(this)).start();
            new Thread(new HwProbeTask(this)).start();
            new Thread(new ReachabilityChecker(this)).start();
            new Thread(new AdbConnectTask(this)).start();

            handler.sendEmptyMessage(400);
            // First read; null or empty means the server did not answer.
            serverVersion = fetchVersionAndMac(handler);
            if (serverVersion == null || serverVersion.equals("")) {
                serverReady = false;
                String adbState = StbManager.runAdb("adb get-state");
                // The reconnect is skipped when adb already reports a device, meaning the trimmed
                // state is exactly "device" or mentions "emulator-5555".
                boolean needReconnect = true;
                if (adbState != null && (adbState.trim().equals("device") || adbState.contains("emulator-5555")))
                    needReconnect = false;
                String connectReply = null;
                if (!needReconnect)
                    connectReply = "connected";
                else if (isValidHost(host))
                    connectReply = StbManager.runAdbCommand("adb connect " + host, 2000L);
                else
                    connectReply = "";
                // An invalid host yields an empty reply, which fails this check and ends with
                // message 300.
                if (!connectReply.contains("connected")) {
                    initialized = false;
                    handler.sendEmptyMessage(300);
                    return;
                } else {
                    // Starts the server over adb and waits one second before reading the version
                    // again.
                    StbManager.startIxtetroService();
                    Thread.sleep(1000L);
                    serverVersion = fetchVersionAndMac(handler);
                }

            }
            // Set when the server has to be reinstalled below.
            boolean upgrade = false;
            if (serverVersion != null && !serverVersion.equals("")) {
                // serverVersion不是空串而且换了版本
                if (!serverVersion.equals(CLIENT_VERSION)) {
                    serverReady = true;
                    Log.e("Istb", "Server version is " + serverVersion);
                    try {
                        // Versions compare as digit strings with dots removed. Server "1.1.0"
                        // gives 110 against 106, so 700 is sent and nothing is replaced. "1.0.5"
                        // gives 105 and falls through to replacement. A non-numeric part throws
                        // and ends with 200.
                        int svNumVal = Integer
                                .parseInt(serverVersion.replaceAll("[.]", ""));
                        int myNumVal = Integer.parseInt(CLIENT_VERSION.replaceAll("[.]", ""));
                        if (svNumVal > myNumVal) {
                            handler.sendEmptyMessage(700);
                            Log.e("Istb", "Server version newer, tip update mobile app");
                            refreshName();
                            return;
                        }
                    } catch (Exception ex) {
                        Logger.debug("Istb", ex.toString());
                        handler.sendEmptyMessage(200);
                        refreshName();
                        return;
                    }
                    // 版本不一致 更新服务端
                    handler.sendEmptyMessage(500);
                    Log.e("Istb", "Server version not match, replace server");
                    // Drops any current adb link and reconnects to this host before reinstalling.
                    String adbState = StbManager.runAdb("adb get-state");
                    boolean disConnectFlag = false;
                    if (adbState != null && (adbState.contains("device") || adbState.contains("emulator-5555"))) {
                        disConnectFlag = true;
                    }
                    if (disConnectFlag == true) {
                        StbManager.runAdb("adb disconnect");
                    }
                    String connectReply = isValidHost(host) ? StbManager.runAdb("adb connect " + host) : "";
                    // An invalid host gives an empty reply and takes this failure path, sending
                    // 600.
                    if (!connectReply.contains("connected")) {
                        initialized = false;
                        handler.sendEmptyMessage(600);
                        Log.i("Istb", host + ":Server version is " + serverVersion);
                        refreshName();
                        return;
                    }
                    // Only a successful reconnect leads to the reinstall below.
                    upgrade = true;
                }
            } else {
                Log.e("Istb", "Server not installed, install server");
                // Still no version after the reconnect attempts, so the server is installed from
                // scratch.
                handler.sendEmptyMessage(100);
                upgrade = true;
            }
            if (upgrade == true) {
                // Waits one second and reads the version. If reinstall reported success but the
                // read is null, it waits and reads once more; an empty string does not trigger the
                // second read.
                boolean reinstallServerFlag = StbManager.reinstallServer();
                Thread.sleep(1000L);
                serverVersion = fetchVersionAndMac(handler);
                if (reinstallServerFlag && serverVersion == null) {
                    Thread.sleep(1000L);
                    serverVersion = fetchVersionAndMac(handler);
                }
            }
            // Final check; every path that reaches it without a version ends with 300.
            if (serverVersion != null && !serverVersion.equals("")) {
                Log.i("Istb", host + ":Server version is " + serverVersion);
                serverReady = true;
                refreshName();
                handler.sendEmptyMessage(200);
                return;
            }
            Log.e("Istb", "ott init failed1!" + serverVersion);
            handler.sendEmptyMessage(300);
            return;
        } catch (Exception exception) {
            handler.sendEmptyMessage(300);
            Log.e("Istb", "ott init failed2!\r\n" + exception);
        }
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setApps(List<AppInfo> list) {
        // Null or empty input leaves the cached list untouched rather than clearing it.
        if (list != null) {
            if (list.size() > 0) {
                apps.clear();
                apps.addAll(list);
            }
        }
        return;
    }

    public final void setSupportsYunos(boolean supportsYunos) {
        this.supportsYunos = supportsYunos;
    }

    // sendKey
    public final boolean sendKey(final int keyCode) {
        return remote.sendKey(keyCode);
    }

    // sendClick
    public final boolean sendClick(int x, int y) {
        return this.remote.sendClick(x, y);
    }

    // sendCommand
    public final boolean sendCommand(final String command, final String param) {
        return remote.sendCommand(command, param);
    }

    public final String getName() {
        return name;
    }

    /**
     * Stores and returns the server version. A null reply or an exception clears it, so an old
     * version never stands for a server that did not answer.
     */
    public final String fetchVersionAndMac(Handler handler) {
        try {
            String reply = remote.getVersionAndMac();
            if (reply != null) {
                // For example, "1.0.6#aa:bb" gives version "1.0.6" and mac "aa:bb". A reply
                // without "#" sets only the version and skips the sync.
                String[] parts = reply.split("#");
                if (parts.length > 0) {
                    serverVersion = parts[0];
                }
                if (parts.length > 1) {
                    // mac is set only once; later replies keep the first value.
                    if (mac == null || mac.equals("")) {
                        Logger.debug("Istb", "mac is " + mac);
                        mac = parts[1];
                    }

                    // The sync runs on every reply that has a second field, even when mac was
                    // already set.
                    OttRemoteUtils.syncOttRemote(this, handler);

                }
            } else {
                serverVersion = null;
            }
        } catch (Exception except) {
            serverVersion = null;
            Logger.debug("Istb", "get verAndMac err!");
        }
        return serverVersion;
    }

    public final void setSupportsHw(boolean supportsHw) {
        this.supportsHw = supportsHw;
    }

    public final boolean sendDirectionKey(int keyCode) {
        return this.remote.sendDirectionKey(keyCode);

    }

    public final boolean sendSwipe(int x, int y) {
        return this.remote.sendSwipe(x, y);
    }

    public final boolean setBoxName(String s) {
        return this.remote.setBoxName(s);
    }

    public final String getAddress() {
        return address;
    }

    public final void setSupportsOther(boolean supportsOther) {
        this.supportsOther = supportsOther;
    }

    public final boolean openVideo(String s) {
        return remote.openVideo(s);
    }

    /**
     * Drops the current adb link when one is reported, connects to this host again and then
     * refreshes the name. The connect reply is not checked, so initialized is left unchanged, and
     * exceptions are only logged.
     */
    public final void reconnect() {

        try {
            String connectedFlag = StbManager.runAdb("adb get-state");
            boolean disConnectFlag = false;
            if (connectedFlag != null) {
                if (connectedFlag.contains("device"))
                    disConnectFlag = true;
                else if (connectedFlag.contains("emulator-5555"))
                    disConnectFlag = true;
            }
            if (disConnectFlag == true) {
                StbManager.runAdb("adb disconnect");
            }
            if (isValidHost(host)) {
                StbManager.runAdb("adb connect " + host);
            }
            refreshName();
        } catch (Exception e) {
            Log.e("Istb", "ott init failed2!\r\n" + e);
        }
    }

    public final void setReconnectable(boolean reconnectable) {
        this.reconnectable = reconnectable;
    }

    public final boolean isAppRunning(String s) {

        return remote.isAppRunning(s);
    }

    /**
     * Synchronized on this client. The cache is cleared before the remote's list is added, so a
     * failure while adding leaves it empty.
     */
    public final synchronized List<AppInfo> refreshApps() {
        List<AppInfo> list = remote.getAppList();
        apps.clear();
        apps.addAll(list);
        return apps;
    }

    public final boolean sendData(String s) {

        return remote.sendData(s);
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the host only; name, address, version and flags are ignored.
        if (obj instanceof OttClient) {
            OttClient ottClient = (OttClient) obj;
            if (host.equals(ottClient.host))
                return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing the host alone.
        return host.hashCode();
    }

    public final boolean isConnected() {
        return remote.isConnected();
    }

    public final boolean openApp(String s) {
        return remote.startApp(s);
    }

    public final Bitmap getScreenshot() {
        return remote.getScreenshot();
    }

    public final boolean installApp(String s) {
        return remote.installApp(s);
    }

    public final List<AppInfo> getApps() {
        return apps;
    }

    public final void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final boolean inputText(String text) {
        return remote.inputText(text);
    }

    /**
     * Called by AdbConnectTask and DeviceScanTask after a connection succeeds.
     */
    public final void markInitialized() {
        initialized = true;
    }

    public final boolean getSupportsYunos() {
        return supportsYunos;
    }

    public final boolean getSupportsHw() {
        return supportsHw;
    }

    public final boolean getSupportsOther() {
        return supportsOther;
    }

    public final boolean getServerReady() {
        return serverReady;
    }

    public final void markServerReady() {
        serverReady = true;
    }


    public final String getMac() {
        return mac;
    }
    public final boolean getReconnectable() {
        return reconnectable;
    }
}
