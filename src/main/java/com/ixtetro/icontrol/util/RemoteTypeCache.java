package com.ixtetro.icontrol.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the machine type code of each remote downloaded from the local cloud, by remote id,
 * in its own preferences file.
 */
public final class RemoteTypeCache {

    private static RemoteTypeCache instance;

    private final SharedPreferences prefs;

    private RemoteTypeCache(Context context) {
        prefs = context.getSharedPreferences("remote_machine_types", Context.MODE_PRIVATE);
    }

    public static synchronized RemoteTypeCache getInstance(Context context) {
        if (instance == null)
            instance = new RemoteTypeCache(context.getApplicationContext());
        return instance;
    }

    public void saveMachineType(String remoteId, int machineType) {
        if (remoteId == null)
            return;
        prefs.edit().putInt(remoteId, machineType).apply();
    }
}
