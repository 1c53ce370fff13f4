package com.elnotra.view;

import com.elnotra.util.ToastHelper;

/**
 * Unlike the retry path, a plug failure here only shows a toast; the row keeps its progress bar.
 */
final class DeleteResultRunnable
        implements Runnable {

    final int code;
    final DeletePlugCallback owner;

    DeleteResultRunnable(DeletePlugCallback callback, int code) {
        owner = callback;
        this.code = code;
    }

    @Override
    public final void run() {
		// 0: the plug removed the user, so remove it on the server as well
		if (code == 0) {
			(new Thread(new DeleteUnshareRunnable(this))).start();
		} else {
			ToastHelper.postToast(owner.owner.owner.owner.context, "\u5220\u9664\u7528\u6237\u5931\u8d25");
		}
	}
}
