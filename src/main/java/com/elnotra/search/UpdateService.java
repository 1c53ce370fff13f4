/*
 * Fetches update metadata and the APK over HTTP into the app cache and reports each outcome to the
 * Handler given at construction as a Message. A what of 0x1 carries version data, 0x2 carries
 * download progress in arg1, 0x3 carries the saved APK path, and negative codes report failures.
 * getNewestVersion, getApkUrl and downloadApk all go through downloadFile and copyStream. They
 * block for a one-second sleep plus network I/O, so they belong on a worker thread, since Android
 * rejects network calls on the main thread. cancel sets a volatile flag that those methods check
 * from that thread, while the static checkUpdate runs UmengUpdateAgent separately.
 */
package com.elnotra.search;

import com.ixtetro.icontrol.net.BaseService;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.FileUtils;
import com.ixtetro.icontrol.util.Logger;
import com.umeng.update.UmengUpdateAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UpdateService {

    /**
     * These fields are static, so every instance shares them; each construction overwrites both
     * according to IControlApplication.appOwner.
     */
    private static String versionUrl = "http://downloads.example/icontrol/app/version.txt";
    private static String apkUrl = "http://downloads.example/icontrol/app/apk_url.txt";
    private static String TAG = "UpdateService";

    private volatile boolean cancelled = false;
    private Handler handler;

    /**
     * Any appOwner value outside the four listed cases resets both URLs to the default paths.
     */
    public UpdateService(Handler handler) {
        this.handler = handler;

            switch (IControlApplication.appOwner) {

                case TCL:
                    versionUrl = "http://downloads.example/icontrol/app/tcl/version.txt";
                    apkUrl = "http://downloads.example/icontrol/app/tcl/apk_url.txt";
                    break;

                case ZTE_STARONE:
                    versionUrl = "http://downloads.example/icontrol/app/starone/version.txt";
                    apkUrl = "http://downloads.example/icontrol/app/starone/apk_url.txt";
                    break;

                case ZTE:
                    versionUrl = "http://downloads.example/icontrol/app/zte/version.txt";
                    apkUrl = "http://downloads.example/icontrol/app/zte/apk_url.txt";
                    break;

                case CW:
                    versionUrl = "http://downloads.example/icontrol/app/cw/version.txt";
                    apkUrl = "http://downloads.example/icontrol/app/cw/apk_url.txt";
                    break;

                default:
                    versionUrl = "http://downloads.example/icontrol/app/version.txt";
                    apkUrl = "http://downloads.example/icontrol/app/apk_url.txt";
                    break;
            }
    }

    /**
     * Saves the body of urlString, after BaseService.serverUrl, under filename and returns that
     * File. The file goes in the apk subdirectory of the cache base path, or in the app cache
     * directory when that path is null, and any earlier file there is overwritten. An IOException
     * while opening the stream becomes NetworkErrorException; later write errors propagate as
     * IOException.
     */
    private File downloadFile(String urlString, String filename, boolean progress) throws NetworkErrorException, IOException {
        try { Thread.sleep(1000); } catch (InterruptedException e) { e.printStackTrace(); }

        URL url = new URL(BaseService.serverUrl(urlString));
        Logger.debug(TAG, "create connection...");
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        conn.setRequestProperty("connection", "close");


        InputStream is;
        try {
            // Set before getInputStream, which is where the connection is made, so the 5 second
            // limit applies to it.
            conn.setConnectTimeout(5 * 1000);
            Logger.verbose(TAG, "create connection..success");
            is = conn.getInputStream();
        } catch (IOException e) {
            throw new NetworkErrorException("网络连接出错!");
        }

        File tempFile;
        try {

        String picDirString = IControlApplication.getInstance().getAppCacheBasePath();
        if (picDirString != null) {
            Logger.debug(TAG, "create file..");
            picDirString += "/apk/";
            FileUtils.createDirectory(picDirString);
            File newFile = new File(picDirString, filename);
            Logger.verbose(TAG, "create file..success");

            copyStream(is, new FileOutputStream(newFile), progress);

            // Only progress-mode downloads report completion, using code 0x3 with the full path
            // under apkPath. The fallback directory branch sends no such message.
            if (progress && !cancelled) {
                Message msgProgress = new Message();
                msgProgress.what = 0x3;
                Bundle bundle = new Bundle();
                bundle.putString("apkPath", picDirString + filename);
                msgProgress.setData(bundle);
                handler.sendMessage(msgProgress);
            }
            if (cancelled) {
                Logger.error(TAG, "用户取消了下载，删除已下载的文件");
            }
            tempFile = new File(picDirString, filename);
        } else {

            picDirString = IControlApplication.getAppContext().getCacheDir().getAbsolutePath() + "/";
            FileUtils.createDirectory(picDirString);
            File newFile = new File(picDirString, filename);

            if (!newFile.exists()) {
                newFile.createNewFile();

            }
            copyStream(is, new FileOutputStream(newFile), progress);

            if (cancelled) {
                Logger.error(TAG, "用户取消了下载，删除已下载的文件");
            }

            tempFile = new File(picDirString, filename);
        }
        } finally {
            conn.disconnect();
        }

        return tempFile;
    }

    /**
     * Limits updates to Wi-Fi, disables the automatic popup and routes the result to
     * UpdateDialogListener before starting the check, so the settings are in force for this update
     * call.
     */
    public static void checkUpdate(Context context) {
        // 设置仅wifi下更新
        UmengUpdateAgent.setUpdateOnlyWifi(true);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UpdateDialogListener());

        UmengUpdateAgent.update(context);
    }

    /**
     * Copies in 64-byte reads until end of stream or cancel. In progress mode, a 0x2 message is
     * sent each time the bytes since the last message pass 2000, and arg1 holds that chunk, not
     * the total. For example, 32 full reads make 2048 bytes, which sends one message with arg1 =
     * 2048, and the count restarts at 0. Both streams are closed, and the output is closed even if
     * closing the input throws.
     */
    private void copyStream(InputStream is, FileOutputStream fos, boolean progress) throws IOException {
        byte[] buff = new byte[64];
        int size = 0;
        int sum = 0;
        try {
        while ((size = is.read(buff)) != -1) {
            if (cancelled) {
                break;
            }
            Logger.verbose(TAG, "receive..size=" + size);
            fos.write(buff, 0, size);
            sum += size;
            if (progress && !cancelled && sum > 2000) {
                Message msgProgress = new Message();
                msgProgress.what = 0x2;
                msgProgress.arg1 = sum;
                handler.sendMessage(msgProgress);
                sum = 0;
            }
        }
        } finally {
            try {
                is.close();
            } finally {
                fos.close();
            }
        }
    }
    /**
     * Returns all lines of apk_url.txt joined with no separator. On failure it sends -1 for a
     * network error or -2 for an I/O error, then returns the empty string.
     */
    public String getApkUrl() {
        String url = "";
        try {
            File file = downloadFile(apkUrl, "apk_url.txt", false);
            BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String read;
            while ((read = bf.readLine()) != null) {
                url += read;
            }
            bf.close();

            return url;
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = -1;
            handler.sendMessage(msg);
        } catch (IOException e) {
            Message msg = new Message();
            msg.what = -2;
            handler.sendMessage(msg);
            e.printStackTrace();
        }
        return url;
    }
    /**
     * Always sends exactly one message, after the reader is closed, with arg1 = 1. A missing line
     * makes readLine return null so trim throws, and a non-numeric code or size throws
     * NumberFormatException. Both are RuntimeExceptions and end as what -2, the same code as an
     * I/O failure.
     */
    public void getNewestVersion() {
        // version.txt holds a line each: version code, version name, size in bytes, then the note
        Message msg = new Message();
        msg.arg1 = 1;
        BufferedReader bf = null;
        try {
            File file = downloadFile(versionUrl, "version.txt", false);
            bf = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            Bundle bundle = new Bundle();
            bundle.putInt("newestVersionCode", Integer.parseInt(bf.readLine().trim()));
            bundle.putString("newestVersionName", bf.readLine());
            bundle.putInt("newestVersionSize", Integer.parseInt(bf.readLine().trim()));
            String note = "";
            String read;
            while ((read = bf.readLine()) != null) {
                note += read + "\n";
            }
            bf.close();
            bundle.putString("newestVersionNote", note.trim());
            msg.what = 0x1;
            msg.setData(bundle);
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            msg.what = -1;
        } catch (IOException e) {
            e.printStackTrace();
            msg.what = -2;
        } catch (RuntimeException e) {
            e.printStackTrace();
            msg.what = -2;
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        handler.sendMessage(msg);
    }
    /**
     * Success is signalled from downloadFile with code 0x3. Here an IOException sends -1 and a
     * NetworkErrorException sends -2.
     */
    public void downloadApk(String url) {
        try {
            downloadFile(url, "icontrol.apk", true);
        } catch (IOException e) {
            Message failureMessage = new Message();
            failureMessage.what = -1;
            handler.sendMessage(failureMessage);
            e.printStackTrace();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = -2;
            handler.sendMessage(msg);
        }
    }
    /**
     * Stops only work in progress: copyStream leaves its loop after the next read, and no later
     * progress or completion messages are sent. The flag is never reset, so the instance stays
     * cancelled.
     */
    public void cancel(){
        cancelled = true;
    }

}
