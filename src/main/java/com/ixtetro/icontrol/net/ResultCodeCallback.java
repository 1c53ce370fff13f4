/*
 * Callback that receives a single integer result code.
 */
package com.ixtetro.icontrol.net;

public interface ResultCodeCallback {
    void onResultCode(int resultCode);
}
