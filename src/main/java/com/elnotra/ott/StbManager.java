/*
 * Finds set-top boxes on the local WiFi network and drives them through the adb command-line tool.
 * startSearchBox checks WiFi and runs the broadcast search. When asked, it also runs SSDP, a scan
 * of every host in the /24, and scans for ports 6095 and 9001. Each box found goes to the handler
 * as message 2, and message 1 follows at the end. All searches block the calling thread, and every
 * adb call goes through runAdbCommand.
 */
package com.elnotra.ott;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.MiscUtils;
import com.ixtetro.icontrol.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 盒子连接管理类
 */
public final class StbManager {
    /**
     * 将服务端拷贝到本地
     * @return  本地应用缓存目录中服务端的路径
     */
    private static String copyServerToLocal(Context context) {
        // Returns null when the asset can't be read or the copy fails; reinstallServer then skips
        // the whole install.
        String serverPath = null;
        try (InputStream input = context.getAssets().open("Server.apk")) {
            final File tempFile = new File(context.getCacheDir(), "temp.apk");
            // The old temp.apk is removed first, so each call writes a fresh copy at the same
            // path.
            tempFile.delete();
            tempFile.createNewFile();

            try (FileOutputStream output = new FileOutputStream(tempFile)) {
                final byte[] buffer = new byte[1024];
                int len;
                while ((len = input.read(buffer)) > 0) {
                    output.write(buffer, 0, len);
                }
            }

            serverPath = tempFile.getAbsolutePath();
        } catch (IOException e) {
            Log.e("StbManager", "copyServerToLocal failed " + e);
        }
        return serverPath;
    }

    /**
     * 执行ADB命令
     * @param cmd   adb命令
     * @return 执行结果
     */
    public static String runAdb(String cmd) {
        return runAdbCommand(cmd, 3000);
    }

    /**
     * Runs cmd as a process and returns its whole standard output with "\n" after each line. It
     * returns "" when the output is not complete within timeout ms or the process can't start, so
     * the result is never null. Runtime.exec splits cmd on whitespace, so no argument can contain
     * a space.
     */
    public static String runAdbCommand(String cmd, long timeout) {
        Log.e("StbManager", "adb cmd:" + cmd);
        final Runtime runtime = Runtime.getRuntime();
        String result = "";
        Process process = null;
        try {
            process = runtime.exec(cmd);
            final InputStream inputStream = process.getInputStream();
            final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            // Reading runs on its own thread so that join can bound the wait; a blocking readLine
            // here could run past the timeout.
            final ProcessOutputReader outputReader = new ProcessOutputReader(bufferedReader);
            outputReader.start();
            outputReader.join(timeout);
            // output is set only after the reader reached end of stream, so a slow command yields
            // "" even if part of its output was read.
            if (outputReader.output != null) {
                result = outputReader.output;
            } else {
                outputReader.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            MiscUtils.checkProcess(process);
        }
        return result;
    }

    /**
     * 该方法将根据输入的ip，搜索该网段的机顶盒设备。<br>
     * 该方法为同步方法。<br>
     * 因此该方法不能在主线程中运行。<br>
     *
     * @param ip 网络地址
     * @return 返回搜索到的机顶盒对象列表
     */
    public static List<OttClient> searchBoxesByIp(int ip) {
        final int[] ips = ipToBytes(ip);
        final List<OttClient> boxList = new ArrayList<OttClient>();
        try {
            final String subnetAddress = lanAddress(ips[0] + "." + ips[1] + "." + ips[2] + ".0").replaceFirst("[0-9]+$", "");
            final ExecutorService threadPool = Executors.newFixedThreadPool(51);
            final List<DeviceScanTask> taskList = new ArrayList<DeviceScanTask>();
            // Hosts 1 to 254 each get a scan task, leaving out .0 and .255, and all tasks share
            // boxList.
            for (int i = 1; i < 255; i++) {
                final String deviceAddress = subnetAddress + i;
                taskList.add(new DeviceScanTask(deviceAddress, boxList));
            }
            try {
                // invokeAll runs up to 51 tasks at a time and returns only after all have
                // finished; on an interrupt the list keeps whatever tasks added before it.
                threadPool.invokeAll(taskList);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            threadPool.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure returns null, and callers check for null before iterating.
            return null;
        }
        return boxList;
    }

    /**
     * 该方法将根据输入的ip，搜索该网段内指定端口的机顶盒设备。<br>
     * 该方法为同步方法。<br>
     * 因此该方法不能在主线程中运行。<br>
     *
     * @param ip 网络地址
     * @param port 端口
     * @return 返回搜索到的机顶盒对象列表
     */
    private static List<OttClient> searchBoxesByPort(int ip, int port) {
        // Same /24 scan as searchBoxesByIp, except each DeviceScanTask is also given the port.
        final int[] ips = ipToBytes(ip);
        final List<OttClient> boxList = new ArrayList<OttClient>();
        try {
            final String subnetAddress = lanAddress(ips[0] + "." + ips[1] + "." + ips[2] + ".0").replaceFirst("[0-9]+$", "");
            final ExecutorService threadPool = Executors.newFixedThreadPool(51);
            final List<DeviceScanTask> taskList = new ArrayList<DeviceScanTask>();
            for (int i = 1; i < 255; i++) {
                final String deviceAddress = subnetAddress + i;
                taskList.add(new DeviceScanTask(deviceAddress, boxList, port));
            }
            try {
                threadPool.invokeAll(taskList);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            threadPool.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return boxList;
    }

    /**
     * 该方法用于SSDP协议，向局域网内发送搜索包来搜索设备。<br>
     * 该方法为同步方法，因此不能在主线程中运行。<br>
     *
     * @param handler 处理消息的Handler
     * @return 返回搜索到的盒子列表
     */
    private static List<OttClient> searchBySsdp(Handler handler) {
        SsdpMulticastClient ssdpSocket = null;
        final List<OttClient> boxList = new ArrayList<OttClient>();
        try {
            final SsdpSearchRequest request =
                    new SsdpSearchRequest("St: urn:schemas-yunos-com:device:YunOSTV:1\r\n");
            ssdpSocket = new SsdpMulticastClient();
            // The search request goes four times to the multicast group on UDP port 1900, the SSDP
            // port.
            for (int i = 0; i < 4; i++) {
                String data = request.toString();
                DatagramPacket requestPacket = new DatagramPacket(data.getBytes(), data.length(), ssdpSocket.group, 1900);
                ssdpSocket.socket.send(requestPacket);
            }

            // The loop ends only when a call inside throws. Every reply, even a repeat from the
            // same address, becomes a new OttClient that is connected over adb on its own thread
            // and sent to the handler as message 2.
            while (true) {
                byte[] buffer = new byte[1024];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdpSocket.socket.receive(packet);
                String ip = packet.getAddress().getHostAddress();
                final OttClient box = new OttClient(ip, "我的设备");
                boxList.add(box);
                new Thread(new SsdpConnectTask(ip, box)).start();
                if (handler != null) {
                    Message message = new Message();
                    message.obj = box;
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ssdpSocket != null && ssdpSocket.socket != null) {
                try {
                    ssdpSocket.socket.close();
                } catch (Exception ignored) {
                }
            }
        }
        return boxList;
    }

    public static void startIxtetroService() {
        // Needs a current box: it connects adb to that box's host, then starts the helper service
        // on it as user 0.
        OttClient box = IControlApplication.getCurrentRemoteInfo();
        runAdbCommand("adb connect " + box.getHost(), 3000);
        runAdbCommand("adb shell am startservice --user 0 -n com.ixtetro.icontrolTvHelper/com.ixtetro.icontrolTvHelper.IxtetroServiceForOtt", 3000);
    }

    public static void searchBoxes(Context context, Handler handler) {
        StbManager.startSearchBox(context, handler, true);
    }

    public static void startSearchBox(Context context, Handler handler, boolean needBroadCast) {
        // Nothing is sent, not even message 1, when handler or context is null or WiFi is off.
        if (handler == null || context == null) {
            Logger.error("StbManager", "startSearchBox:handler or context is null!");
            return;
        }

        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // getIpAddress returns 0 when the device has no address, and that case is treated like
        // WiFi being off.
        final int ip = wifiManager.getConnectionInfo().getIpAddress();
        // 检测是否连接Wi-Fi
        if (!wifiManager.isWifiEnabled() || ip == 0) {
            Logger.error("StbManager", "startSearchBox:wifi is not enabled!");
            return;
        }

        // Runs first and blocks until its listener has been idle for 5 s; with needBroadCast
        // false, it is the only search.
        searchByBroadcast(handler);

        if (needBroadCast) {
            // The returned list is dropped here, so these boxes reach the handler only through the
            // messages searchBySsdp sends itself.
            searchBySsdp(handler);
            // Boxes from the plain scan are renamed and marked initialized before sending; the
            // port scans instead set support flags.
            final List<OttClient> myBoxList = searchBoxesByIp(ip);
            if (myBoxList != null && myBoxList.size() > 0) {
                for (OttClient tempBox : myBoxList) {
                    tempBox.setName(context.getString(R.string.my_box));
                    tempBox.markInitialized();
                    final Message message = new Message();
                    message.obj = tempBox;
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }
            // 扫描小米盒子
            final List<OttClient> miList = searchBoxesByPort(ip, 6095);
            if (miList != null && miList.size() > 0) {
                for (OttClient tempBox : miList) {
                    tempBox.setName(context.getString(R.string.xiaomi_box));   //设置设备名称
                    tempBox.setSupportsOther(true);
                    final Message message = new Message();
                    message.obj = tempBox;
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }
            // 扫描华为盒子
            final List<OttClient> hwList = searchBoxesByPort(ip, 9001);
            if (hwList != null && hwList.size() > 0) {
                for (OttClient tempBox : hwList) {
                    tempBox.setName(context.getString(R.string.hw_box));   //设置设备名称
                    tempBox.setSupportsHw(true);  //设置成华为盒子
                    final Message message = new Message();
                    message.obj = tempBox;
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }
        }
        // Message 1 marks the end of the search, and StbManagerHandler stops the service when it
        // arrives.
        handler.sendEmptyMessage(1);
    }

    /**
     * 通过服务器模式发送UDP广播查找局域网内设备
     * 同步方法
     * @return 搜索到的设备列表
     */
    private static List<OttClient> searchByBroadcast(Handler handler) {
        // Two parties count this latch down: this method's finally block and ServerListenTask.
        // await returns only after the sends are done and the listener has stopped.
        final CountDownLatch countDownLatch = new CountDownLatch(2);
        final ArrayList<OttClient> boxList = new ArrayList<OttClient>();
        DatagramSocket broadCastSocket = null;
        try {
            broadCastSocket = new DatagramSocket();
            // The probe goes three times, 300 ms apart, to UDP port 7771 at the broadcast address
            // unless icontrol.lan replaces it; the listener waits for TCP replies on port 7770.
            byte[] sendData = "IxtetroTv".getBytes();
            final DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length,
                    InetAddress.getByName(lanAddress("255.255.255.255")), 7771);
            //开启接收消息线程
            new Thread(new ServerListenTask(boxList, handler, countDownLatch)).start();
            for (int i = 0; i < 3; i++) {
                broadCastSocket.send(sendPacket);
                Thread.sleep(300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (broadCastSocket != null) {
                broadCastSocket.close();
            }
            // Counting down in finally means a failed send still lets await return once the
            // listener ends.
            countDownLatch.countDown();
        }
        try {
            countDownLatch.await();
        } catch (InterruptedException ignored) {
        }
        // Returns the list the listener filled, though startSearchBox ignores it and relies on the
        // handler messages.
        return boxList;
    }

    public static boolean reinstallServer() {
        boolean changed = false;
        try {
            // With no local copy, no adb command runs and false is returned.
            String serverPath = copyServerToLocal(IControlApplication.getAppContext());
            if (serverPath != null) {
                runAdbCommand("adb uninstall com.example.teststbserver", 3000);
                runAdbCommand("adb uninstall com.ixtetro.icontrolTvHelper", 3000);
                // The install gets 70 s instead of the usual 3 s; a timeout returns "", which
                // counts as failure.
                String result = runAdbCommand("adb install " + serverPath, 70000);
                Log.e("StbManager", "install result:" + result);
                String res = runAdbCommand("adb shell am startservice --user 0 -n com.ixtetro.icontrolTvHelper/com.ixtetro.icontrolTvHelper.IxtetroServiceForOtt", 3000);
                // When starting the service prints Error, the helper's main activity is started
                // instead.
                if (res.contains("Error")) {
                    runAdbCommand("adb shell am start -n com.ixtetro.icontrolTvHelper/com.ixtetro.icontrolTvHelper.MainActivity", 3000);
                }
                try {
                    File apkFile=new File(serverPath);
                    // deleteOnExit only marks the copy for removal when the JVM ends; until then
                    // it stays in the cache, and the next copy replaces it.
                    apkFile.deleteOnExit();
                } catch (Exception ignored) {
                }
                // The result is true only when the install output contains "Success"; the service
                // start does not affect it.
                changed = result.contains("Success");
            }
        } catch (Exception e) {
            Log.e("StbManager","reinstall server failed!");
        }
        return changed;
    }
    /**
     * The address the search goes to in place of the given LAN address (the broadcast address,
     * the SSDP group or the subnet to scan): the system property icontrol.lan when set, e.g.
     * 127.0.0.1 for a run whose boxes are on this machine, else the given one.
     */
    static String lanAddress(String address) {
        return System.getProperty("icontrol.lan", address);
    }

    static int scanRound = 0;
    static boolean adbAvailable = true;
    static boolean wifiReady = true;

    /**
     * 将ip由int型转为字节数组
     * @param ip 由int型表示的ip
     * @return 返回字节数组
     */
    private static int[] ipToBytes(int ip) {
        final int[] ips = new int[4];
        ips[0] = ip & 0xFF;
        ips[1] = (ip >> 8) & 0xFF;
        ips[2] = (ip >> 16) & 0xFF;
        ips[3] = (ip >> 24) & 0xFF;
        return ips;
    }
}
