/*
 * Another name for the plug SDK's result callback (the project's own plug API, see
 * com.smartplug.api.PlugCallback).
 */
package com.plugsdk.callback;

public abstract class PlugCallback extends com.smartplug.api.PlugCallback {
}
