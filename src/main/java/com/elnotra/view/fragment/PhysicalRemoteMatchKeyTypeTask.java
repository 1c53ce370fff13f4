/*
 * Background executor task that carries a fragment and a key type and, when executed, passes both
 * to the static doKeyTypeTask.
 */
package com.elnotra.view.fragment;

import com.ixtetro.icontrol.entity.remote.KeyType;

import org.androidannotations.api.BackgroundExecutor;

final class PhysicalRemoteMatchKeyTypeTask extends BackgroundExecutor.Task {
  final PhysicalRemoteMatchFragment_ owner;
  final KeyType remoteInfo;

  PhysicalRemoteMatchKeyTypeTask(PhysicalRemoteMatchFragment_ owner, String id, String tag, KeyType remoteInfo) {
    super(id, 0, tag);
    this.owner = owner;
    this.remoteInfo = remoteInfo;
  }

  @Override
  public final void execute() {
    try {
      PhysicalRemoteMatchFragment_.doKeyTypeTask(owner, remoteInfo);
    } catch (Throwable throwable) {
      // Any throwable goes to the default uncaught exception handler rather than being dropped on
      // the worker thread.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
    }
  }

}
