/*
 * Callback with one method, called once an action has finished, carrying no result.
 */
package com.ixtetro.wifi.plug;

public interface ActionCallback {
    void onDone();
}
