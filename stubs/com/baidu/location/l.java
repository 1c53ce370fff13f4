/*
 * Stand-in for com.baidu.location.l, the shrunk name of the Baidu location SDK's
 * LocationClientOption (a vendor location service, not served on Maven Central): the settings a
 * client is given. The shrinker folded the arguments of c() and a() into the methods; what they
 * set here is chosen by us.
 */
package com.baidu.location;

public class l {

    private n locationMode;
    private String coorType;
    private boolean openGps;
    private boolean needAddress;
    private int scanSpan = -1;

    public l() {
    }

    /** setLocationMode(LocationMode). */
    public void a(n mode) {
        locationMode = mode;
    }

    /** setCoorType(String), e.g. "bd09ll". */
    public void a(String type) {
        coorType = type;
    }

    /** setOpenGps(boolean). */
    public void a(boolean open) {
        openGps = open;
    }

    /** setIsNeedAddress(true). */
    public void c() {
        needAddress = true;
    }

    /** setScanSpan(0): one fix per request. */
    public void a() {
        scanSpan = 0;
    }
}
