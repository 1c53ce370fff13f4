/*
 * Stand-in for com.baidu.location.d, the shrunk name of the Baidu location SDK's
 * BDLocationListener (a vendor location service, not served on Maven Central).
 */
package com.baidu.location;

public interface d {

    /** onReceiveLocation(BDLocation). */
    void a(BDLocation location);

    /** onReceivePoi(BDLocation). */
    void b(BDLocation location);
}
