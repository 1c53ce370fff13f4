/*
 * Operations a remote-control transport offers for one box: input events, app launch and install,
 * screenshots and status queries. OttClient forwards most of its calls to an implementation of
 * this interface.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;

import java.util.List;

public interface OttRemote {


    String getDeviceName();

    boolean sendKey(final int keyCode);

    boolean sendClick(int x, int y);

    /**
     * OttClient splits this reply on "#" into version and mac, and treats null as no answer.
     */
    String getVersionAndMac();

    boolean startApp(final String appId);

    boolean openVideo(final String video);

    boolean isConnected();

    Bitmap getScreenshot();

    List<AppInfo> getAppList();

    boolean inputText(final String text);

    boolean isAppRunning(String packageName);


    boolean installApp(String filePath);

    boolean sendDirectionKey(int keyCode);

    /**
     * 发送命令
     *
     * @param command 命令
     * @param param   命令附带的参数
     */
    boolean sendCommand(final String command, final String param);


    boolean sendSwipe(int x, int y);

    boolean setBoxName(String name);

    boolean sendData(String mac);
}
