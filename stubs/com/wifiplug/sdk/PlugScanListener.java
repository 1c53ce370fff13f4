/*
 * Another name for the plug SDK's scan listener (the project's own plug API, see
 * com.smartplug.api.PlugScanListener).
 */
package com.wifiplug.sdk;

public interface PlugScanListener extends com.smartplug.api.PlugScanListener {
}
