package com.elnotra.view.fragment;

import android.os.Handler;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

/**
 * Deferred step, run through a Handler, that adds the test view for one key of a remote to
 * ExactMatchTestKeysFragment and passes the same handler along.
 */
final class ExactMatchTestTask implements Runnable {
  final ExactMatchTestKeysFragment fragment;
  final Remote remote;
  final RemoteKey key;
  final Handler handler;

  ExactMatchTestTask(ExactMatchTestKeysFragment _fragment, Remote _remote, RemoteKey _key, Handler _handler) {
    fragment = _fragment;
    remote = _remote;
    key = _key;
    handler = _handler;
  }

  @Override
  public final void run() {
    // Skipped once the fragment's destroyed flag is set, so a task still queued after destruction
    // does nothing.
    if (!fragment.destroyed) {
      ExactMatchTestKeysFragment.addTestKeyView(fragment, remote, key, handler);
    }
  }
}
