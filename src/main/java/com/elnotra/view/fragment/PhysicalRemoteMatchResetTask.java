/*
 * Background executor task that, when executed, calls the static doResetTask with its fragment.
 */
package com.elnotra.view.fragment;

import org.androidannotations.api.BackgroundExecutor;

final class PhysicalRemoteMatchResetTask extends BackgroundExecutor.Task {
  final PhysicalRemoteMatchFragment_ owner;

  PhysicalRemoteMatchResetTask(PhysicalRemoteMatchFragment_ owner, String id, String tag) {
    super(id, 0, tag);
    this.owner = owner;
  }

  @Override
  public final void execute() {
    try {
      PhysicalRemoteMatchFragment_.doResetTask(owner);
    } catch (Throwable throwable) {
      // Throwables are reported through the default uncaught exception handler instead of being
      // lost on the worker thread.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
    }
  }

}
