/*
 * Callback made by LocateRunnable for each request. It stores the result as the owning
 * LocationProvider's cachedLocation and, when non-null, writes it with a timestamp to
 * SharedPreferences so a later LocationProvider can reload it.
 */
package com.ixtetro.icontrol.location;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.entity.Address;
import com.ixtetro.icontrol.util.JsonUtils;
import com.ixtetro.icontrol.util.Logger;

import java.util.Date;

final class LocateCallbackImpl implements LocateCallback {
    private final LocateRunnable outer;

    LocateCallbackImpl(LocateRunnable runnable) {
        outer = runnable;
    }

    @Override
    public final void onLocated(Address loc) {

        Logger.verbose(LocationProvider.logTag,
                "startLocate........onLocated...定位回调  -> "
                        + JsonUtils.toJson(outer.outer.cachedLocation));

        // A null result also replaces the in-memory cache, while the stored preference entry is
        // left unchanged.
        outer.outer.cachedLocation = loc;
        if (loc != null) {
            android.content.SharedPreferences.Editor editor = outer.outer.context
                    .getSharedPreferences(
                            "com.ixtetro.icontrol.loc",
                            android.content.Context.MODE_PRIVATE).edit();

            final long time_stamp = new Date().getTime();
            final String loc_json = JSON.toJSONString(loc);
            // Stored as milliseconds, an ampersand, then the JSON; loadCachedLocation splits on
            // the ampersand and requires exactly two parts.
            final String cache_data = time_stamp + "&" + loc_json;

            editor.putString("locinfo", cache_data).commit();
        }
    }
}
