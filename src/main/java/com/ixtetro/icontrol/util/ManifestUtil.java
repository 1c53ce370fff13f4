package com.ixtetro.icontrol.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's <meta-data> entries from the manifest.
 */
public final class ManifestUtil {

    /**
     * The value under key as text, or null when the entry or the context is missing.
     */
    public static String getMetaData(Context context, String key) {
        if (context == null || key == null)
            return null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || !metaData.containsKey(key))
                return null;
            Object value = metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("ManifestUtil", "getMetaData......" + key + ": " + e);
            return null;
        }
    }
}
