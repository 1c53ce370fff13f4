/*
 * Another name for the plug SDK's result callback (the project's own plug API, see
 * com.smartplug.api.PlugCallback), whose hook is named onCoapResult.
 */
package com.coap.client;

public abstract class PlugCallback extends com.smartplug.api.PlugCallback {

    public abstract void onCoapResult(int code);

    @Override
    public void onResult(int code) {
        onCoapResult(code);
    }
}
