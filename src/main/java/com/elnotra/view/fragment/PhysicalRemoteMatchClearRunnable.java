/*
 * Runnable that, when run, hands its owning fragment to the fragment class's static doClear
 * method.
 */
package com.elnotra.view.fragment;

final class PhysicalRemoteMatchClearRunnable implements Runnable {
  final PhysicalRemoteMatchFragment_ owner;

  PhysicalRemoteMatchClearRunnable(PhysicalRemoteMatchFragment_ owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    PhysicalRemoteMatchFragment_.doClear(owner);
  }

}
