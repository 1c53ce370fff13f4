/*
 * Callback interface that receives a single integer code.
 */
package com.ixtetro.icontrol.net;

public interface CodeCallback {
    void onCode(int code);
}
