/*
 * Another name for the plug SDK's result callback (the project's own plug API, see
 * com.smartplug.api.PlugCallback).
 */
package com.wifiplug.core;

public abstract class PlugCallback extends com.smartplug.api.PlugCallback {
}
