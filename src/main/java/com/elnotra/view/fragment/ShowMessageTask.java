package com.elnotra.view.fragment;

/**
 * Runnable that passes a fixed fragment and notice id to
 * PhysicalRemoteMatchFragment_.hideNoticesImpl when run.
 */
final class ShowMessageTask implements Runnable {
    final String id;

    ShowMessageTask(PhysicalRemoteMatchFragment_ fragment, String id) {
        this.fragment = fragment;
        this.id = id;
    }

    final PhysicalRemoteMatchFragment_ fragment;

    @Override
    public final void run() {
            PhysicalRemoteMatchFragment_.hideNoticesImpl(fragment, id);
    }
}
