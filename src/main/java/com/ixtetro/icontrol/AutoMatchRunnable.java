package com.ixtetro.icontrol;

// 自动匹配的一个任务类
final class AutoMatchRunnable implements Runnable {
    AutoMatchRunnable(AutoMatchRemoteActivity_ activity_) {
        activity = activity_;
    }

    final AutoMatchRemoteActivity_ activity;

    /**
     * Calls superShowMatchFailed on whichever thread runs this task.
     */
    @Override
    public void run() {
        activity.superShowMatchFailed();
    }
}
