/*
 * Background executor task that carries a fragment and an infrared key and, when executed, passes
 * both to the static doInfraredKeyTask.
 */
package com.elnotra.view.fragment;

import com.ixtetro.icontrol.entity.remote.InfraredKey;

import org.androidannotations.api.BackgroundExecutor;

final class PhysicalRemoteMatchInfraredKeyTask extends BackgroundExecutor.Task {
  final PhysicalRemoteMatchFragment_ owner;
  final InfraredKey remoteInfo;

  PhysicalRemoteMatchInfraredKeyTask(PhysicalRemoteMatchFragment_ owner, String id, String tag, InfraredKey remoteInfo) {
    super(id, 0, tag);
    this.owner = owner;
    this.remoteInfo = remoteInfo;
  }

  @Override
  public final void execute() {
    try {
      PhysicalRemoteMatchFragment_.doInfraredKeyTask(owner, remoteInfo);
    } catch (Throwable throwable) {
      // A failure is handed to the default uncaught exception handler instead of ending silently
      // on the worker thread.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
    }
  }

}
