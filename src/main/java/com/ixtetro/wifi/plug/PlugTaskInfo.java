/*
 * JSON container for a plug's schedules, under the keys timerTasks and periodicTasks. Periodic
 * entries are typed as PeriodicTask, while timer entries are held as plain Objects. Lists are
 * stored and returned as given, and either may be null.
 */
package com.ixtetro.wifi.plug;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.List;

public final class PlugTaskInfo implements IJsonable {

    @JSONField(name = "timerTasks")
    List<Object> timerTasks;

    @JSONField(name = "periodicTasks")
    List<PeriodicTask> periodicTasks;

    public final List<PeriodicTask> getPeriodicTasks() {
        return periodicTasks;
    }

    public final List<Object> getTimerTasks() {
        return timerTasks;
    }

    public final void setPeriodicTasks(List<PeriodicTask> periodicTasks) {
        this.periodicTasks = periodicTasks;
    }

    public final void setTimerTasks(List<Object> timerTasks) {
        this.timerTasks = timerTasks;
    }
}
