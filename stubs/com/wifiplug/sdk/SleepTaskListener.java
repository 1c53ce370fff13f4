/*
 * Another name for the plug SDK's sleep-curve callback (the project's own plug API, see
 * com.smartplug.api.SleepCurveTasksCallback).
 */
package com.wifiplug.sdk;

import com.smartplug.api.SleepCurveTasksCallback;

public abstract class SleepTaskListener extends SleepCurveTasksCallback {
}
