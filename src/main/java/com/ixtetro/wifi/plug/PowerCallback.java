/*
 * Callback reporting through one boolean whether a power operation succeeded.
 */
package com.ixtetro.wifi.plug;

public interface PowerCallback {
    void onPowerResult(boolean success);
}
