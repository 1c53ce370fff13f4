/*
 * Stand-in for com.baidu.location.g, the shrunk name of the Baidu location SDK's LocationClient (a
 * vendor location service, not served on Maven Central). Baidu's location service is not on this
 * machine, so the client starts and stops but never gets a fix: it has no last known location and
 * a request reports nothing to the listeners. The app's platform LocationManager path
 * (GoogleLocHelper) is the one that locates.
 */
package com.baidu.location;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class g {

    private final Context context;
    private final List<d> listeners = new ArrayList<d>();
    private l option;
    private boolean started;

    public g(Context context) {
        this.context = context;
    }

    /** setLocOption(LocationClientOption). */
    public void a(l option) {
        this.option = option;
    }

    /** registerLocationListener(BDLocationListener). */
    public void b(d listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** unRegisterLocationListener(BDLocationListener). */
    public void c(d listener) {
        listeners.remove(listener);
    }

    /** isStarted(). */
    public boolean c() {
        return started;
    }

    /** start(). */
    public void e() {
        started = true;
    }

    /** stop(). */
    public void f() {
        started = false;
    }

    /** requestLocation(): there is no location service to ask, so no fix comes back. */
    public void b() {
    }

    /** getLastKnownLocation(): none, as no fix was ever made. */
    public BDLocation d() {
        return null;
    }

    /** getAccessKey(): the "com.baidu.lbsapi.API_KEY" meta-data of the application, or null. */
    public String g() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("com.baidu.lbsapi.API_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
