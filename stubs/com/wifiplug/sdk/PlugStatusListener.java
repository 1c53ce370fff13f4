/*
 * Another name for the plug SDK's port-state callback (the project's own plug API, see
 * com.smartplug.api.DefaultPortsCallback).
 */
package com.wifiplug.sdk;

import com.smartplug.api.DefaultPortsCallback;

public abstract class PlugStatusListener extends DefaultPortsCallback {
}
