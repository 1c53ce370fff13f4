/*
 * Runnable that, when run, passes its owning fragment to the static refreshState method of the
 * fragment class.
 */
package com.elnotra.view.fragment;

final class PhysicalRemoteMatchRefreshRunnable implements Runnable {
  final PhysicalRemoteMatchFragment_ owner;

  PhysicalRemoteMatchRefreshRunnable(PhysicalRemoteMatchFragment_ owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    PhysicalRemoteMatchFragment_.refreshState(owner);
  }

}
