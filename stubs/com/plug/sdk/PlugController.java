/*
 * Another name for the plug SDK's controller (the project's own plug API, see
 * com.smartplug.api.PlugController, which extends this).
 */
package com.plug.sdk;

public interface PlugController {
    void delAccount(String user, com.smartplug.api.PlugCallback callback);

    /** Takes the account off the plug. */
    default void removeUser(String user, PlugCallback callback) {
        delAccount(user, callback);
    }
}
