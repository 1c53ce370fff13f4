/*
 * Background loop that, every five seconds until WeakRefRecycler.stopped is set, prunes the
 * tracked references once more than five are held.
 */
package com.ixtetro.icontrol.util;

final class RecycleTask implements Runnable {
    @Override
    public final void run() {
        while (!WeakRefRecycler.stopped) {
            if (WeakRefRecycler.refs.size() > 5)
                WeakRefRecycler.recycle();

            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
