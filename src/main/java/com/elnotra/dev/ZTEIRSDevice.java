/*
 * Singleton over native calls that use one pair of SmartIr transmit and receive callbacks, created
 * with the instance. openConnection opens with both callbacks and, on failure or release, closes
 * with the same pair. receive is split in two: receiveIR starts the capture, the thread waits on
 * the static lock until notifyWaiters sets notified, and receiveData then fetches the result.
 * cancel calls c0 and then notifyWaiters, which releases a blocked receive.
 */
package com.elnotra.dev;

import android.content.Context;

import com.allefen.SmartIr;

public final class ZTEIRSDevice extends BaseIRDevice {

   private static final Object lock = new Object();
   private static ZTEIRSDevice instance;
   /**
    * Set by notifyWaiters and cleared at the start of receive; the wait loop tests it, so a notify
    * that comes before wait is not lost.
    */
   private static boolean notified;

   private final SmartIr.ReceiveCallback receiveCallback;
   private final SmartIr.TransmitCallback transmitCallback;

   private ZTEIRSDevice(final Context context) {
      super(context, DeviceType.ZTE_IRS);
      this.receiveCallback = new ZteReceiveCallback(this);
      this.transmitCallback = new ZteTransmitCallback(this);
   }

   public static synchronized ZTEIRSDevice getInstance(final Context context) {
      if (ZTEIRSDevice.instance == null) {
         ZTEIRSDevice.instance = new ZTEIRSDevice(context);
      }

      return ZTEIRSDevice.instance;
   }

   private native void c0();

   private synchronized void closeDevice2() {
      // Closes with the same callback objects that openDevice was given.
      closeDevice(this.transmitCallback, this.receiveCallback);
   }

   private native boolean openDevice(Context context,
         SmartIr.TransmitCallback transmitCallback,
         SmartIr.ReceiveCallback receiveCallback);

   private native void closeDevice(SmartIr.TransmitCallback transmitCallback, SmartIr.ReceiveCallback receiveCallback);

   public final native boolean isOpen();

   final native int encData(int dataSize, String data);

   private native boolean sendIR(int delayUs, byte[] data);

   private native boolean receiveIR(int timeout);

   @Override
   public final native String getName();

   static void notifyWaiters() {
      synchronized (ZTEIRSDevice.lock) {
         ZTEIRSDevice.notified = true;
         ZTEIRSDevice.lock.notify();
      }
   }

   private native IControlIRData receiveData();

   public final synchronized boolean openConnection() {

      boolean result = true;

      if (!openDevice(this.context, this.transmitCallback, this.receiveCallback)) {
         closeDevice2();
         result = false;
      }

      return result;
   }

   @Override
   public final boolean send(final int key, final byte[] data) {
      return sendIR(key, data);
   }

   @Override
   public final IControlIRData receive() {

      synchronized (ZTEIRSDevice.lock) {
         // Cleared before receiveIR starts, so a notify from this capture is kept even if it
         // arrives before the thread waits.
         ZTEIRSDevice.notified = false;
      }

      // The fixed value 1800 is passed as the timeout argument.
      receiveIR(1800);

      synchronized (ZTEIRSDevice.lock) {
         try {
            // No timeout. The wait ends only on notifyWaiters, such as from cancel, or on
            // interruption, and receiveData is read only after notifyWaiters.
            while (!ZTEIRSDevice.notified) {
               ZTEIRSDevice.lock.wait();
            }
         } catch (InterruptedException ex) {
            // Restores the interrupt flag and returns null without calling receiveData.
            Thread.currentThread().interrupt();
            return null;
         }
      }

      return receiveData();
   }

   @Override
   public final boolean isAvailable() {
      return isOpen();
   }

   @Override
   public final void cancel() {
      c0();
      // Wakes any thread blocked in receive after c0 returns.
      notifyWaiters();
   }

   @Override
   public final void release() {
      // Closes with the same callback pair, then drops the instance so the next getInstance builds
      // new callbacks.
      closeDevice2();
      ZTEIRSDevice.instance = null;
   }

   @Override
   public final native boolean supportLearning();
}
