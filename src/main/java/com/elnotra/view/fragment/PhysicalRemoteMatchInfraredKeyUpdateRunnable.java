/*
 * Runnable that stores a fragment and an infrared key and, when run, forwards both to the static
 * doInfraredKeyUpdate method of the fragment class.
 */
package com.elnotra.view.fragment;

import com.ixtetro.icontrol.entity.remote.InfraredKey;

final class PhysicalRemoteMatchInfraredKeyUpdateRunnable implements Runnable {
  final PhysicalRemoteMatchFragment_ owner;
  final InfraredKey remote;

  PhysicalRemoteMatchInfraredKeyUpdateRunnable(PhysicalRemoteMatchFragment_ owner, InfraredKey remote) {
    this.owner = owner;
    this.remote = remote;
  }

  @Override
  public final void run() {
    PhysicalRemoteMatchFragment_.doInfraredKeyUpdate(owner, remote);
  }

}
