/*
 * Listener handed a single boolean power state by onStateResult.
 */
package com.ixtetro.wifi.plug;

public interface StateListener {
    void onStateResult(boolean poweron);
}
