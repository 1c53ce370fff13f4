/*
 * Process-wide holder of the last known Address, seeded from SharedPreferences when the stored
 * entry is under 12 hours old. Readers get the cached value at once. With nothing cached they get
 * null or "", and a LocateRunnable is posted to the main looper, whose callback later fills
 * cachedLocation. While a location is cached, requestLocation posts nothing.
 */
package com.ixtetro.icontrol.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.entity.Address;
import com.ixtetro.icontrol.util.JsonUtils;
import com.ixtetro.icontrol.util.Logger;

import java.util.Date;

public final class LocationProvider {
    static String logTag = "LocManager";
    /**
     * Written by LocateCallbackImpl on whatever thread the helper reports from; null means no
     * location.
     */
    Address cachedLocation;

    Context context;

    static LocationProvider instance;
    LocationManager locationManager;
    Handler handler;

    /**
     * Memo for getLocationJson: the JSON text and the Address it came from, compared by identity.
     */
    private String cachedJson;
    private Address cachedJsonSource;

    private LocationProvider(Context context) {
        this.context = context;
        locationManager = (LocationManager) this.context
                .getSystemService(Context.LOCATION_SERVICE);
        // Main-looper handler, so the helpers' locate always starts on the main thread, whatever
        // thread calls requestLocation.
        handler = new Handler(Looper.getMainLooper());
        cachedLocation = loadCachedLocation();
    }

    public static synchronized LocationProvider getInstance(Context context) {
        if (instance == null) {
            instance = new LocationProvider(context);
        }
        return instance;
    }

    /**
     * Returns null unless the entry splits into exactly two parts, the timestamp is under 12 hours
     * (43,200,000 ms) old and the JSON parses. Any parse exception also gives null; e.g. an entry
     * written 13 hours ago is ignored but not deleted.
     */
    private Address loadCachedLocation() {
        Address location = null;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    "com.ixtetro.icontrol.loc",
                    android.content.Context.MODE_PRIVATE);
            String cache_data = sharedPreferences.getString("locinfo", null);
            if (cache_data != null && !cache_data.trim().equals("")
                    && cache_data.contains("&")) {

                String[] strs = cache_data.split("&");
                if (strs != null && strs.length == 2) {

                    try {
                        final long time_stamp = Long.parseLong(strs[0]);
                        final long time_diff = new Date().getTime() - time_stamp;
                        if (time_diff < 12 * 60 * 60 * 1000) {

                            String loc_json = strs[1];
                            if (loc_json == null || loc_json.trim().equals("")) {
                                location = null;
                            } else {
                                location = JSON.parseObject(loc_json,
                                        Address.class);
                            }

                        }
                    } catch (Exception e) {
                        location = null;
                    }
                }

                Logger.info(logTag, "获取缓存的定位信息....cache_data = " + cache_data);
            }
        }
        return location;
    }

    /**
     * Returns "" and starts a request when nothing is cached. Otherwise the JSON is built once per
     * cached location and reused.
     */
    public final String getLocationJson() {
        String loc_json = "";
        Address location = cachedLocation;
        if (location != null) {
            // A new Address object triggers serialization again, even if its content is equal.
            if (cachedJson == null || cachedJsonSource != location) {
                cachedJson = JSON.toJSONString(location);
                cachedJsonSource = location;
            }
            loc_json = cachedJson;
        } else {
            requestLocation();
        }
        return loc_json;
    }

    /**
     * With an empty cache this returns null; the posted request fills the cache later, so callers
     * must ask again.
     */
    public final Address getLocation() {
        if (cachedLocation == null) {
            requestLocation();
        }
        return cachedLocation;
    }

    public final void requestLocation() {

        Logger.debug(logTag, "startLocate.........####....");

        // Pending requests are not tracked, so each call before the first result posts another
        // LocateRunnable.
        if (cachedLocation != null) {
            Logger.info(logTag, "startLocate...........已经有定位信息  -> "
                    + JsonUtils.toJson(cachedLocation));
        } else {
            handler.post(new LocateRunnable(this));
        }
    }
}
