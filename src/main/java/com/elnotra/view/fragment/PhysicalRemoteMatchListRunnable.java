/*
 * Runnable that captures a fragment, an index and a raw list at construction and, when run,
 * forwards all three to handleMatchResult.
 */
package com.elnotra.view.fragment;

import java.util.List;

final class PhysicalRemoteMatchListRunnable implements Runnable {
  final PhysicalRemoteMatchFragment_ owner;
  final int index;
  final List devices;

  PhysicalRemoteMatchListRunnable(PhysicalRemoteMatchFragment_ owner, int index, List devices) {
    this.owner = owner;
    this.index = index;
    this.devices = devices;
  }

  @Override
  public final void run() {
    PhysicalRemoteMatchFragment_.handleMatchResult(owner, index, devices);
  }

}
