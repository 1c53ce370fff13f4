/*
 * Another name for the plug SDK's timer-task callback (the project's own plug API, see
 * com.smartplug.api.TimerTasksCallback).
 */
package com.wifiplug.sdk;

import com.smartplug.api.TimerTasksCallback;

public abstract class TimerTaskListener extends TimerTasksCallback {
}
