/*
 * Runnable that hands the fragment it holds to PhysicalRemoteMatchFragment_.resetMatchImpl each
 * time it runs.
 */
package com.elnotra.view.fragment;

final class ResetMatchTask implements Runnable {

    ResetMatchTask(PhysicalRemoteMatchFragment_ physicalRemoteMatchFragment_) {
        fragment = physicalRemoteMatchFragment_;
    }

    final PhysicalRemoteMatchFragment_ fragment;

    @Override
    public final void run() {
            PhysicalRemoteMatchFragment_.resetMatchImpl(fragment);
    }
}
