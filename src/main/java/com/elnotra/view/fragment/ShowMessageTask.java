package com.elnotra.view.fragment;

/**
 * Runnable that passes a fixed fragment and message to
 * PhysicalRemoteMatchFragment_.showMessageImpl when run.
 */
final class ShowMessageTask implements Runnable {
    final String message;

    ShowMessageTask(PhysicalRemoteMatchFragment_ physicalRemoteMatchFragment_, String str) {
        fragment = physicalRemoteMatchFragment_;
        message = str;
    }

    final PhysicalRemoteMatchFragment_ fragment;

    @Override
    public final void run() {
            PhysicalRemoteMatchFragment_.showMessageImpl(fragment, message);
    }
}
