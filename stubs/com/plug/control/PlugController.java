/*
 * Another name for the plug SDK's controller (the project's own plug API, see
 * com.smartplug.api.PlugController, which extends this).
 */
package com.plug.control;

import com.plug.callback.SleepTaskListCallback;
import com.smartplug.api.SleepCurveTasksCallback;

public interface PlugController {
    void getSleepCurveTasks(SleepCurveTasksCallback callback);

    default void load(SleepTaskListCallback callback) {
        getSleepCurveTasks(callback);
    }
}
