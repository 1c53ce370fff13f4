/*
 * Callback that receives a single integer status value.
 */
package com.ixtetro.icontrol.net;

public interface StatusCallback {
    void onStatus(int status);
}
