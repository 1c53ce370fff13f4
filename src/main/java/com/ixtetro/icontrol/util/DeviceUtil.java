package com.ixtetro.icontrol.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.elnotra.app.IControlApplication;

import java.lang.reflect.Method;

/**
 * Phone facts and services the app asks for: network state, model, IMEI, touch vibration and the
 * mobile data switch.
 */
public final class DeviceUtil {

    private static final String TAG = "DeviceUtil";

    /** Length of the touch vibration in ms. */
    private static final long VIBRATE_MILLIS = 30L;

    /**
     * Whether the phone has a connected network, read through the application context.
     */
    public static boolean isNetworkAvailable() {
        Context context = IControlApplication.getAppContext();
        if (context == null)
            return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Model name of the phone, e.g. "X6".
     */
    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * IMEI of the phone, or its Android id when the IMEI can't be read.
     */
    public static String getImei(Context context) {
        if (context == null)
            return "";
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null)
                imei = tm.getDeviceId();
        } catch (Exception e) {
            Logger.w(TAG, "getImei......" + e);
        }
        if (imei == null || imei.length() == 0)
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return imei == null ? "" : imei;
    }

    /**
     * The device facts reported with "app used": model, brand, maker, Android version and IMEI as
     * JSON.
     */
    public static String getDeviceDescription(Context context) {
        JSONObject desc = new JSONObject();
        desc.put("model", getDeviceModel());
        desc.put("brand", Build.BRAND);
        desc.put("manufacturer", Build.MANUFACTURER);
        desc.put("sdk", Build.VERSION.SDK_INT);
        desc.put("release", Build.VERSION.RELEASE);
        desc.put("imei", getImei(context));
        return desc.toJSONString();
    }

    /**
     * Short vibration as touch feedback; callers check the user's setting first.
     */
    public static void vibrate(Context context) {
        if (context == null)
            return;
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator())
            vibrator.vibrate(VIBRATE_MILLIS);
    }

    /**
     * Turns mobile data on or off through ConnectivityManager.setMobileDataEnabled, which only
     * phones that still have it (and allow it) carry out.
     */
    public static void setMobileDataEnabled(Context context, boolean enabled) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Method method = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
            method.setAccessible(true);
            method.invoke(cm, enabled);
        } catch (Exception e) {
            Logger.e(TAG, "setMobileDataEnabled......" + enabled + " failed: " + e);
        }
    }
}
