/*
 * Another name for the plug SDK's constant-temperature callback (the project's own plug API, see
 * com.smartplug.api.ConstTempTasksCallback).
 */
package com.plug.callback;

import com.smartplug.api.ConstTempTasksCallback;

public abstract class IrCodeResultCallback extends ConstTempTasksCallback {
}
