/*
 * Runnable that captures a fragment and an infrared key at construction and, when run, passes both
 * unchanged to the static doPhysicalMatch method.
 */
package com.elnotra.view.fragment;

import com.ixtetro.icontrol.entity.remote.InfraredKey;

final class PhysicalRemoteMatchInfraredKeyRunnable implements Runnable {
  final PhysicalRemoteMatchFragment_ owner;
  final InfraredKey remote;

  PhysicalRemoteMatchInfraredKeyRunnable(PhysicalRemoteMatchFragment_ owner, InfraredKey remote) {
    this.owner = owner;
    this.remote = remote;
  }

  @Override
  public final void run() {
    PhysicalRemoteMatchFragment_.doPhysicalMatch(owner, remote);
  }

}
