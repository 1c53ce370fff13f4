/*
 * Callback that receives a list of OttClient entries through onDevicesFound.
 */
package com.elnotra.ott;

import java.util.List;

public interface DeviceListListener {

    void onDevicesFound(List<OttClient> list);
}
