/*
 * Task that hands one RemoteKey to the SendHelper singleton together with the adapter's remote.
 * That remote is read when run() executes, not when the task is built.
 */
package com.elnotra.view;

import com.elnotra.util.SendHelper;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

// 发送遥控器按键命令的运行线程
final class ForenoticeRemoteRunnable implements Runnable {
    final TvForenoticeGridAdapter fragment;
    final RemoteKey remote;

    ForenoticeRemoteRunnable(TvForenoticeGridAdapter fragment, RemoteKey remote) {
        this.fragment = fragment;
        this.remote = remote;
    }

    @Override
    public final void run() {
        SendHelper.getInstance().sendRemoteKey(fragment.remote, remote);
    }
}
