/*
 * Stand-in for com.baidu.location.n, the shrunk name of the Baidu location SDK's
 * LocationClientOption.LocationMode (a vendor location service, not served on Maven Central).
 */
package com.baidu.location;

public enum n {
    Battery_Saving
}
