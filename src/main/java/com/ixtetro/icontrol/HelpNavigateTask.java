package com.ixtetro.icontrol;

final class HelpNavigateTask implements Runnable {
    final HelpPage page;
    final HelpActivity activity;

    HelpNavigateTask(HelpActivity activity2, HelpPage page2) {
        activity = activity2;
        page = page2;
    }

    @Override
    public final void run() {
        // Shows the page fixed at construction when run.
        activity.contentFragment.showHelp(page);
    }
}
