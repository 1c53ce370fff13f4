/*
 * Callback that reduces a list of AppInfo entries to an integer count.
 */
package com.elnotra.ott;

import java.util.List;

public interface AppCountFunction {

    int countApps(List<AppInfo> apps);

}
