/*
 * Single-method callback through which the locate helpers deliver an Address or null.
 */
package com.ixtetro.icontrol.location;

import com.ixtetro.icontrol.entity.Address;

public interface LocateCallback {
    /**
     * 定位回调
     */
    public void onLocated(Address loc);
}
