/*
 * Callback receiving one boolean power state through onStateResult.
 */
package com.ixtetro.wifi.plug;

public interface StateCallback {
    void onStateResult(boolean poweron);
}
