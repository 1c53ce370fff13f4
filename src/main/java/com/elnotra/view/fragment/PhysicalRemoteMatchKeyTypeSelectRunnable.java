/*
 * Runnable that keeps a fragment and a key type from construction and, when run, hands both to the
 * static doKeyTypeSelect method.
 */
package com.elnotra.view.fragment;

import com.ixtetro.icontrol.entity.remote.KeyType;

final class PhysicalRemoteMatchKeyTypeSelectRunnable implements Runnable {
  final PhysicalRemoteMatchFragment_ owner;
  final KeyType remote;

  PhysicalRemoteMatchKeyTypeSelectRunnable(PhysicalRemoteMatchFragment_ owner, KeyType remote) {
    this.owner = owner;
    this.remote = remote;
  }

  @Override
  public final void run() {
    PhysicalRemoteMatchFragment_.doKeyTypeSelect(owner, remote);
  }

}
