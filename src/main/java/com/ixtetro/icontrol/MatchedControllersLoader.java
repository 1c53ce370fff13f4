package com.ixtetro.icontrol;

/**
 * Loads the current page of matched remotes of AutoMatchRemoteActivity on its own thread; the
 * result reaches matchHandler.
 */
final class MatchedControllersLoader implements Runnable {
    final AutoMatchRemoteActivity activity;

    MatchedControllersLoader(AutoMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AutoMatchRemoteActivity.getCurPageMatchControllers(activity);
    }
}
