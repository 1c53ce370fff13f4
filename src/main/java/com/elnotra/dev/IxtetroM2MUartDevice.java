/*
 * Singleton over native UART calls. openConnection opens the device named by the inherited name
 * field and closes it again when that fails; send and receive call sendIR and receiveIR, and
 * isOpen decides availability. release closes the device and drops the instance, so the next
 * getInstance creates a new one.
 */
package com.elnotra.dev;

import android.content.Context;

public final class IxtetroM2MUartDevice extends BaseIRDevice {

   private static IxtetroM2MUartDevice instance = null;

   private IxtetroM2MUartDevice(final Context context) {
      super(context, DeviceType.IXTETRO_M2M_UART);
   }

   public static synchronized IxtetroM2MUartDevice getInstance(final Context context) {
      if (IxtetroM2MUartDevice.instance == null) {
         IxtetroM2MUartDevice.instance = new IxtetroM2MUartDevice(context);
      }

      return IxtetroM2MUartDevice.instance;
   }

   private native boolean openDevice(Context context, String deviceName);

   private native void closeDevice();

   public final native boolean isOpen();

   public final native boolean sendIR(int delayUs, byte[] data);

   public final native IControlIRData receiveIR(int delayUs);

   public final boolean openConnection() {

      boolean result = true;

      // The inherited name field, not set in this class, is passed as the device name.
      if (!openDevice(this.context, this.name)) {
         closeDevice();
         result = false;
      }

      return result;
   }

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
      closeDevice();
      IxtetroM2MUartDevice.instance = null;
   }
}
