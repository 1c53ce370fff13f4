package com.elnotra.view.fragment;

/**
 * Holds the flag given at construction and passes that same value to onInfraredTestedImpl.
 */
final class PhysicalRemoteMatchBooleanRunnable implements Runnable {
  final PhysicalRemoteMatchFragment_ owner;
  final boolean valid;

  PhysicalRemoteMatchBooleanRunnable(PhysicalRemoteMatchFragment_ owner, boolean valid) {
    this.owner = owner;
    this.valid = valid;
  }

  @Override
  public final void run() {
    PhysicalRemoteMatchFragment_.onInfraredTestedImpl(owner, valid);
  }

}
