/*
 * Runnable that makes the help activity's contentFragment show the HelpPage fixed at construction,
 * each time it runs.
 */
package com.ixtetro.icontrol;

final class HelpNavigateTask implements Runnable {
    final HelpPage page;
    final HelpActivity activity;

    HelpNavigateTask(HelpActivity activity, HelpPage page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void run() {
        activity.contentFragment.showHelp(page);
    }
}
