package com.elnotra.ott;

/**
 * Placeholder Runnable; running it has no effect.
 */
final class NoOpRunnable implements Runnable { NoOpRunnable(UninstallThread uninstallThread){outer=uninstallThread; }

  final UninstallThread outer;

  @Override
  public final void run()
  {
    // This space intentionally left blank
  }
}
