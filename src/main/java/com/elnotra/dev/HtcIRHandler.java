/*
 * Handles messages for one device: code 1 checks a serialized result and either wakes the waiter
 * or restarts learning, while codes 5, 7 and 8 call notifyCheckDevices, with 8 also clearing
 * retryCount.
 */
package com.elnotra.dev;

import android.os.Handler;
import android.os.Message;

import java.io.Serializable;

final class HtcIRHandler extends Handler {

   final HTCIRDevice device;

   HtcIRHandler(final HTCIRDevice device) {
      super();
      this.device = device;
   }

   @Override
   public final void handleMessage(final Message msg) {

      final HTCIRDevice htcDevice = this.device;
      final int msgWhat = msg.what;

      switch (msgWhat) {

         case 1: {

            Serializable result = msg.getData().getSerializable("Result");

            // Failure means no result or encodeData returning zero or less; on success the waiter
            // is woken and the early return skips the statusCode update at the end.
            if (result == null || htcDevice.encodeData(result) <= 0) {
               if (msg.arg1 == 2) {
                  htcDevice.resetDevice();
               }

               // Retries stop once statusCode is 6 or after five retries, since retryCount goes
               // from 0 to 4 before each increment; a sixth failure wakes the waiter instead.
               if (htcDevice.statusCode != 6 && htcDevice.retryCount < 5) {
                  htcDevice.retryCount++;
                  HTCIRDevice.startLearningReceive(htcDevice);
               } else {
                  HTCIRDevice.notifyWaiter();
               }
            } else {
               HTCIRDevice.notifyWaiter();
               return;
            }

            break;
         }

         case 5: {

            htcDevice.notifyCheckDevices();

            break;
         }

         case 7: {

            htcDevice.notifyCheckDevices();

            break;
         }

         case 8: {

            htcDevice.retryCount = 0;
            htcDevice.notifyCheckDevices();

            break;
         }
      }

      // Every path except a successful code-1 result reaches here, so the message code becomes the
      // status code the retry check reads next time.
      device.statusCode = msgWhat;
   }
}
