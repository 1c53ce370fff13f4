/*
 * Repeats the interval countdown on a background thread; DelayedTimeTask starts it right after
 * posting the first shot. Each round resets remainingInterval from intervalSeconds, posts one 1121
 * tick per second, then posts a shot. With circulation set this repeats with arg1 0 until the task
 * is cancelled; otherwise it repeats while remainingCount stays above zero. When the count runs
 * out, finishRepeat and then finishTask are called, and one last shot carrying countSetting and
 * stepState is posted.
 */
package com.ixtetro.camera;

import android.os.AsyncTask;
import android.os.Message;

import com.ixtetro.icontrol.util.Logger;

final class IntervalTimeTask extends AsyncTask<Integer, Integer, Integer> {
    private final CameraService service;

    IntervalTimeTask(CameraService service) {
        this.service = service;
    }

    @Override
    protected final Integer doInBackground(Integer... params) {

        // With countSetting 3, the delay shot leaves remainingCount at 2. The first interval drops
        // it to 1 and posts a shot; the second drops it to 0, calls finishRepeat and leaves the
        // loop, and the final shot after the loop is the third. Starting at 0, one interval passes
        // and the count falls to -1, which ends the loop with no shot posted inside it.
        while (service.remainingCount >= 0) {

            if (this.isCancelled()) {
                Logger.d("CameraService", "IntervalTime:--------isCancelled()=" + this.isCancelled());
                break;
            }

            service.remainingInterval = service.intervalSeconds;
            while (service.remainingInterval > 0) {

                if (this.isCancelled()) {
                    Logger.d("CameraService", "interval_time:--------isCancelled()=" + this.isCancelled());
                    break;
                }
                try {
                    // An interrupt, such as cancel(true) raises, skips the decrement, and the next
                    // isCancelled check then leaves the loop.
                    Thread.sleep(1000);
                    service.remainingInterval--;

                    if (service.remainingInterval == 0)
                        break;
                    Message message = new Message();
                    message.what = 1121;
                    message.arg1 = service.remainingInterval;
                    service.handler.sendMessage(message);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (this.isCancelled()) {
                break;
            }
            Message message = new Message();
            message.what = 0;
            if (service.circulation) {
                message.arg1 = 0;
                message.arg2 = 0;
                service.handler.sendMessage(message);
            } else {
                service.remainingCount--;

                if (service.remainingCount == 0) {
                    service.finishRepeat();
                    break;
                }

                if (service.remainingCount > 0) {
                    message.arg1 = service.remainingCount;
                    message.arg2 = 0;
                    service.handler.sendMessage(message);
                    service.sendCameraState(service.delaySeconds, service.intervalSeconds, service.remainingCount, 0);
                }

            }
        }
        // A cancelled run sends no shot, as in the delay task. arg2 carries stepState as OVER.
        service.finishTask();
        if (this.isCancelled()) {
            return null;
        }
        Message message = new Message();
        message.what = 0;
        message.arg1 = service.countSetting;
        message.arg2 = service.stepState;

        service.handler.sendMessage(message);
        return null;
    }

    protected final void onProgressUpdate(Integer... progress) {
        if (!this.isCancelled()) {
            super.onProgressUpdate(progress);
        }
    }
}
