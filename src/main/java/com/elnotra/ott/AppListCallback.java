/*
 * Callback that receives a list of AppInfo entries through onAppsLoaded.
 */
package com.elnotra.ott;

import java.util.List;

public interface AppListCallback {

    void onAppsLoaded(List<AppInfo> apps);
}
