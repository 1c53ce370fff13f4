/*
 * Deferred task that runs the Samsung prompt check for a remote. It runs only while the fragment's
 * activity exists and has not been destroyed.
 */
package com.ixtetro.icontrol;

import android.os.Build;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.remotes.RemoteUtils;

final class RemoteSaveRunnable implements Runnable {
    final RemoteMenuFragment fragment;
    final Remote remote;

    RemoteSaveRunnable(RemoteMenuFragment remoteMenuFragment, Remote remote) {
        this.fragment = remoteMenuFragment;
        this.remote = remote;
    }

    @Override
    public final void run() {
        // Activity.isDestroyed exists only from API 17, so below that level the destroyed check is
        // skipped.
        if (fragment.activity != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !fragment.activity.isDestroyed()))
            RemoteUtils.checkSamsungPrompt(fragment.activity, remote);
    }
}
