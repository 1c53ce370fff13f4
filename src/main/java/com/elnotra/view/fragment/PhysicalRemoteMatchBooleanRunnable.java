package com.elnotra.view.fragment;

/**
 * Holds the flag given at construction and passes that same value to setEnabled.
 */
final class PhysicalRemoteMatchBooleanRunnable implements Runnable {
  final PhysicalRemoteMatchFragment_ owner;
  final boolean enabled;

  PhysicalRemoteMatchBooleanRunnable(PhysicalRemoteMatchFragment_ owner, boolean enabled) {
    this.owner = owner;
    this.enabled = enabled;
  }

  @Override
  public final void run() {
    PhysicalRemoteMatchFragment_.setEnabled(owner, enabled);
  }

}
