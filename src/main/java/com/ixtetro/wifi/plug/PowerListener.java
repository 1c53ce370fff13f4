/*
 * Listener told, as a boolean, whether a power operation succeeded.
 */
package com.ixtetro.wifi.plug;

public interface PowerListener {
    void onPowerResult(boolean success);
}
