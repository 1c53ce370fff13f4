/*
 * Listener whose single method signals that an action finished, without a result value.
 */
package com.ixtetro.wifi.plug;

public interface ActionListener {
    void onDone();
}
