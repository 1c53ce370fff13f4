/*
 * Callback for a long-running operation: progress updates, then a finish signal.
 */
package com.elnotra.dev;

public interface OperationCallback {

	void onProgress(int progress);

	void onFinished();

}
