/*
 * The device itself lives in native methods: send and receive call sendIR and receiveIR, and
 * availability is isOpen. openConnection calls openDevice with the stored context and closes the
 * device again when that fails. release closes it and drops the instance, so a later getInstance
 * builds a new object.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * Singleton over native CIR calls. Unlike IxtetroBlueStd, it keeps the context exactly as passed
 * in.
 */
public final class IxtetroCIRDevice extends BaseIRDevice {

   private static IxtetroCIRDevice instance = null;

   private IxtetroCIRDevice(final Context context) {
      super(context, DeviceType.IXTETRO_CIR);
   }

   public static synchronized IxtetroCIRDevice getInstance(final Context context) {
      if (IxtetroCIRDevice.instance == null) {
         IxtetroCIRDevice.instance = new IxtetroCIRDevice(context);
      }

      return IxtetroCIRDevice.instance;
   }

   private synchronized void stopDevice() {
      closeDevice();
   }

   public final synchronized boolean openConnection() {

      boolean result = true;

      // On failure the device is closed before false is returned, so a later openConnection starts
      // from a closed device.
      if (!openDevice(this.context)) {
         stopDevice();
         result = false;
      }

      return result;
   }

   private native boolean openDevice(Context context);

   private native void closeDevice();

   public final native boolean isOpen();

   public final native boolean sendIR(int delayUs, byte[] data);

   public final native IControlIRData receiveIR(int delayUs);

   @Override
   public final boolean send(final int key, final byte[] data) {
      // The key argument is passed as sendIR's delayUs parameter.
      return sendIR(key, data);
   }

   @Override
   public final IControlIRData receive() {
      // The fixed value 1800 is passed as receiveIR's delayUs argument.
      return receiveIR(1800);
   }

   @Override
   public final boolean isAvailable() {
      return isOpen();
   }

   @Override
   public final native void cancel();

   @Override
   public final void release() {
      // Goes through the synchronized stopDevice, so it cannot run while openConnection holds the
      // monitor.
      stopDevice();
      IxtetroCIRDevice.instance = null;
   }

   @Override
   public final native boolean supportLearning();

   @Override
   public final native String getName();
}
